/*
 * Shows a grid of place categories and opens the Google Maps app with a search for the category
 * the user taps. onCreate loads a banner ad and sets up an interstitial. It then fills
 * QUERY_TITLE, builds the parallel name and icon lists through prepareList, and hands them to a
 * GridviewAdapter. A tap shows the interstitial if one is ready, then looks up QUERY_TITLE by grid
 * position and passes the result to StartMapsQuery. The grid size comes from listPlace, so every
 * position must also be a valid index into QUERY_TITLE and listIcon. All three hold 29 entries.
 */
package de.prinomex.mapsmeasure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class GridViewExampleActivity extends AppCompatActivity {
    public static final String ARG_ITEM_ID = "product_list";

    /**
     * Filled by prepareList and passed by reference to the adapter, so it must be built before the
     * adapter is created.
     */
    private ArrayList<String> listPlace;
    private ArrayList<Integer> listIcon;
    
    AppLocationService appLocationService;
    /**
     * Reloaded by its own listener after each close, so later taps can find a new ad ready.
     */
    private InterstitialAd mInterstitialAd;
 private GridviewAdapter  mAdapter;

    // Search queries, in the same order as the grid items
  private static String[] QUERY_TITLE ;

    private GridView gridView;

    /**
     * Suppresses lint's API-level warning for this method only.
     */
    @SuppressLint("NewApi")
    public void StartMapsQuery(String query) {
        // The query is appended as is; for example, a query "hospital" gives the Uri
        // geo:0,0?q=hospital.
        Intent maps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query));
        // Limits the intent to the Google Maps app, so no other map app is offered. Without that
        // package, startActivity throws ActivityNotFoundException.
        maps.setPackage("com.google.android.apps.maps");
        startActivity(maps);
    }
private SharedPreferences sharedPref;
    private SharedPreferences.Editor prefEditor;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // The banner loads on its own, apart from the interstitial set up below.
        AdView mAdView = findViewById(R.id.add);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home, which
        // finishes this screen.
        getSupportActionBar().setTitle("GPS Area Calculator");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before any grid tap, because the item listener calls mInterstitialAd.isLoaded()
        // and the field is null until this creates it.
        InterstitialAdmob();

        appLocationService = new AppLocationService(this);
        // getLocation may return null; the check below leaves lat and lng at 0.0 in that case.
        Location gpsLocation = appLocationService.getLocation(LocationManager.GPS_PROVIDER);

        Double lat = 0.0;
        Double lng = 0.0;
        if (gpsLocation != null) {
            lat = gpsLocation.getLatitude();
            lng = gpsLocation.getLongitude();
        }

		// Filled here rather than at declaration because getResources needs a live Context. The
		// static array is rebuilt on every onCreate.
		QUERY_TITLE = new String[]{
    getResources().getString(R.string.querya) ,
    getResources().getString(R.string.queryb) ,
    getResources().getString(R.string.queryc) ,
    getResources().getString(R.string.queryd) ,
    getResources().getString(R.string.querytemple) ,
    getResources().getString(R.string.querye) ,
    getResources().getString(R.string.queryf) ,
    getResources().getString(R.string.queryg) ,
    getResources().getString(R.string.queryh), 
    getResources().getString(R.string.queryi) ,
    getResources().getString(R.string.queryj) ,
    getResources().getString(R.string.queryk) ,
    getResources().getString(R.string.queryl) ,
    getResources().getString(R.string.querym), 
    getResources().getString(R.string.queryn), 
    getResources().getString(R.string.queryo), 
    getResources().getString(R.string.queryp) ,
    getResources().getString(R.string.queryq) ,
    getResources().getString(R.string.queryr) ,
    getResources().getString(R.string.querys) ,
    getResources().getString(R.string.queryt) ,
    getResources().getString(R.string.queryu) ,
    getResources().getString(R.string.queryv) ,
    getResources().getString(R.string.queryw) ,
    getResources().getString(R.string.queryx) ,
    getResources().getString(R.string.queryy), 
    getResources().getString(R.string.queryz), 
    getResources().getString(R.string.querylast), 
    getResources().getString(R.string.querypiz) };

    
    	// Must come before the adapter is built. The adapter's constructor logs listIcon.size()
    	// and listPlace.size(), so null lists would throw there.
    	prepareList();
		mAdapter = new GridviewAdapter(GridViewExampleActivity.this,listPlace,listIcon);
        // Set custom adapter (GridAdapter) to gridview
        gridView = findViewById(R.id.gridView1);
        // The adapter reports listPlace.size() items, 29 here.
        gridView.setAdapter(mAdapter);

        // Implement On Item click listener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				 // Shows the ad only when it has finished loading. A tap before then goes straight
				 // to Maps with no ad.
				 if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					  }
                 // The tapped position indexes the query directly; for example, the fifth cell,
                 // position 4, uses the querytemple string.
                 GridViewExampleActivity.this.StartMapsQuery(QUERY_TITLE[position]);

			}
		});
    }
    
    
    
    /**
     * Builds the two parallel lists that feed the adapter. The adapter takes its count from
     * listPlace and reads listIcon at the same index, so a new category needs an entry in both
     * lists and in QUERY_TITLE, all in the same slot.
     */
    public void prepareList(){	
		// Builds new lists on each call instead of adding to the old ones, so calling it again
		// does not double the grid.
		listPlace = new ArrayList<String>();
		listPlace.add( getResources().getString(R.string.querya));
		listPlace.add( getResources().getString(R.string.queryb));
		listPlace.add(getResources().getString(R.string.queryc));
		listPlace.add( getResources().getString(R.string.queryd));
		listPlace.add(getResources().getString(R.string.querytemple));
		listPlace.add( getResources().getString(R.string.querye));
		listPlace.add(getResources().getString(R.string.queryf));
		listPlace.add( getResources().getString(R.string.queryg));
		listPlace.add(getResources().getString(R.string.queryh));
		listPlace.add( getResources().getString(R.string.queryi));
		listPlace.add( getResources().getString(R.string.queryj));
        listPlace.add( getResources().getString(R.string.queryk));
		listPlace.add( getResources().getString(R.string.queryl));
        listPlace.add( getResources().getString(R.string.querym));
		listPlace.add( getResources().getString(R.string.queryn));
		listPlace.add(getResources().getString(R.string.queryo));
		listPlace.add( getResources().getString(R.string.queryp));
		listPlace.add( getResources().getString(R.string.queryq));
		listPlace.add( getResources().getString(R.string.queryr));
		listPlace.add(getResources().getString(R.string.querys));
        listPlace.add( getResources().getString(R.string.queryt));
		listPlace.add(getResources().getString(R.string.queryu));
		listPlace.add( getResources().getString(R.string.queryv));
		listPlace.add( getResources().getString(R.string.queryw));
		listPlace.add(getResources().getString(R.string.queryx));
		listPlace.add(getResources().getString(R.string.queryy));
        listPlace.add( getResources().getString(R.string.queryz));
        listPlace.add(getResources().getString(R.string.querylast));
        listPlace.add(getResources().getString(R.string.querypiz));



		
	////////////////	Icon	///////////
	listIcon = new ArrayList<Integer>();
	// Icons are paired with names by index; for example, index 4 pairs querytemple with the temple
	// drawable.
	listIcon.add(R.drawable.hospital);
	listIcon.add(R.drawable.mall);
	listIcon.add(R.drawable.mosque);
	listIcon.add(R.drawable.hotel);
	listIcon.add(R.drawable.temple);
	listIcon.add(R.drawable.airport);
    listIcon.add(R.drawable.atm);
	listIcon.add(R.drawable.bank);
	listIcon.add(R.drawable.fire);
    listIcon.add(R.drawable.park);
    listIcon.add(R.drawable.police);
	listIcon.add(R.drawable.post);
    listIcon.add(R.drawable.school);
	listIcon.add(R.drawable.subway);
	listIcon.add(R.drawable.pharmacy);
	listIcon.add(R.drawable.university);
	listIcon.add(R.drawable.zoo);
    listIcon.add(R.drawable.bakery);
    listIcon.add(R.drawable.bus_stop);
    listIcon.add(R.drawable.cafe);
    listIcon.add(R.drawable.church);
    listIcon.add(R.drawable.cloth);
    listIcon.add(R.drawable.gas_station);
    listIcon.add(R.drawable.diamond);
    listIcon.add(R.drawable.pet);
    listIcon.add(R.drawable.salon);
    listIcon.add(R.drawable.service);
    listIcon.add(R.drawable.shoe);
    listIcon.add(R.drawable.pizza);


	
	}
    
    
    /**
     * Creates the interstitial, adds a listener that reloads it after each close, and starts the
     * first load at once.
     */
    public void  InterstitialAdmob()
    {
        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Utils.Inter_Add);
        // Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Loads a new ad after the user closes one, so the next grid tap can show an ad
                // again.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    protected void requestNewInterstitial() {
        // A plain request with no extra targeting; each call builds a new one.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items beside
        // the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing returns to the screen that started this one, Home_Activity's nearby
                // button.
                this.finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
         // Default back handling, which also finishes this screen.
         super.onBackPressed();
    }
}
