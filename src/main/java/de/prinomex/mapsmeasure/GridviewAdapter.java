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
	
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private Activity activity;

	/**
	 * Keeps the caller's lists by reference, without copying them; listFlag must be at least as
	 * long as listCountry.
	 */
	public GridviewAdapter(Activity act,ArrayList<String> listCountryname,ArrayList<Integer> listFlags ){
		listCountry = listCountryname;
		listFlag = listFlags;
		activity=act;
		 Log.d("##############", "FLAG: "+listFlag.size()+"Country: "+listCountry.size());
	}
	
	
	@Override
	public int getCount() {
		// The item count follows the names only; any position past the end of listFlag would throw
		// in getView.
		return listCountry.size();
	}

	@Override
	public String getItem(int position) {
		return listCountry.get(position);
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
		holder.txtViewTitle = (TextView) vi.findViewById(R.id.textView1);
		holder.imgViewFlag = (ImageView) vi.findViewById(R.id.imageView1);
		vi.setTag(holder);
		// Set Image
		holder.imgViewFlag.setImageResource(listFlag.get(position));
		final ViewHolder mHolder = (ViewHolder) vi.getTag();
	
		return vi;
	}
	 
	 static public class ViewHolder {
		 public TextView txtViewTitle;
		 public ImageView imgViewFlag;
		}
	
}
