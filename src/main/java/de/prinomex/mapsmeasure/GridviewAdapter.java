package de.prinomex.mapsmeasure;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over two parallel lists that shows one image per grid cell.
 */
public class GridviewAdapter extends BaseAdapter{
	
	private ArrayList<String> listPlace;
	private ArrayList<Integer> listIcon;
	private Activity activity;

	/**
	 * Keeps the caller's lists by reference, without copying them; listIcon must be at least as
	 * long as listPlace.
	 */
	public GridviewAdapter(Activity act,ArrayList<String> listPlaceNames,ArrayList<Integer> listIcons ){
		listPlace = listPlaceNames;
		listIcon = listIcons;
		activity=act;
		 Log.d("##############", "FLAG: "+listIcon.size()+"Country: "+listPlace.size());
	}
	
	
	@Override
	public int getCount() {
		// The item count follows the names only; any position past the end of listIcon would throw
		// in getView.
		return listPlace.size();
	}

	@Override
	public String getItem(int position) {
		return listPlace.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	
	
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 
		// Declair Inflate 
		LayoutInflater inflater = activity.getLayoutInflater();
		// Set Viewholder
		final ViewHolder holder = new ViewHolder();
		View vi = inflater.inflate(R.layout.gridview_row, null);
		holder.txtViewTitle = vi.findViewById(R.id.textView1);
		holder.imgViewIcon = vi.findViewById(R.id.imageView1);
		vi.setTag(holder);
		// Set Image
		holder.imgViewIcon.setImageResource(listIcon.get(position));
	
		return vi;
	}
	 
	 static public class ViewHolder {
		 public TextView txtViewTitle;
		 public ImageView imgViewIcon;
		}
	
}
