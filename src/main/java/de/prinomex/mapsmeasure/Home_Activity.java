/*
 * Runs the home screen. It asks for location permission, plays an animated background, loads ads,
 * and routes six buttons through one onClick switch. The route, area and nearby buttons start
 * their screens, show the interstitial if it is ready, and then create a new one. The photo and
 * GPS buttons open DetailActivity with "clicked" set to 1 or 2. The share button confirms first,
 * then sends a map link built by shareloc from a GPS reading. The options menu opens store pages
 * or a share text. Back opens a custom exit dialog, and only its Yes button closes the screen.
 */
package de.prinomex.mapsmeasure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Home_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Buttons of the exit dialog; onexit reassigns them each time it inflates a new dialog view.
     */
    Button noButton, rateUsButton, yesButton;
    
    /**
     * Replaced by InterstitialAdmob after each show attempt, so it always holds the newest
     * request.
     */
    PublisherInterstitialAd interstitialAd;
    /**
     * Start at 0.0 and change only when shareloc gets a non-null fix. A later null fix keeps the
     * previous values.
     */
    double latitude, longitude;
    /**
     * Request code passed to requestPermissions for the location permission request.
     */
    int PERMISSION_ALL = 1;
    Button route, area, share, nearby, photoAdd, gpsAdd;

    /**
     * Returns true below API 23, when context or permissions is null, or when the array is empty.
     * Otherwise it returns false at the first permission that is not granted; for example, fine
     * granted and coarse denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION};
        // requestPermissions is asynchronous, so onCreate goes on to set up the screen whether or
        // not the user grants access.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);

        }

        setContentView(R.layout.home_activity);

/////////////////////Background///////
        LinearLayout rootLayout = findViewById(R.id.root_layout);
//Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable animationDrawable = (AnimationDrawable) rootLayout.getBackground();
//Fade-in duration when switching frames.
        animationDrawable.setEnterFadeDuration(2000);

//Fade-out duration when switching frames.
        animationDrawable.setExitFadeDuration(4000);
//Start the animation (looped playback by default).
        animationDrawable.start();
  ///////////////////////////////////////////   

        route = findViewById(R.id.route);
        area = findViewById(R.id.area);
        share = findViewById(R.id.share);
        nearby = findViewById(R.id.nearby);
        photoAdd = findViewById(R.id.photoAdd);
        gpsAdd = findViewById(R.id.gpsAdd);


        /////////////////InterstitialAdmob
        InterstitialAdmob();
        // All six buttons share this activity's onClick, which tells them apart by view id.
        route.setOnClickListener(this);
        area.setOnClickListener(this);
        share.setOnClickListener(this);
        nearby.setOnClickListener(this);
        photoAdd.setOnClickListener(this);
        gpsAdd.setOnClickListener(this);

        AdView mAdView1 = findViewById(R.id.add11);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);


    }

    //////////////////InterstitialAd Add////////////////////////////////
    public void InterstitialAdmob() {


        // A new instance is created on each call. loadAd only starts loading, so isLoaded stays
        // false until the load finishes.
        interstitialAd = new PublisherInterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());


    }


    @Override
    public void onClick(View v) {


        // One switch handles every button, keyed by the view id.
        switch (v.getId()) {

            case R.id.route:
                Intent in = new Intent(Home_Activity.this, MapsActivity.class);
                startActivity(in);
                // The ad is shown after the next screen has been launched, and only if it has
                // finished loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                // Replaces the interstitial whether or not it was shown, so the next click starts
                // from a new load.
                InterstitialAdmob();


                break;

            case R.id.area:
                Intent intent = new Intent(Home_Activity.this, Map.class);
                startActivity(intent);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                InterstitialAdmob();
                break;

            case R.id.share:
                // The Yes button calls shareloc. The No listener does nothing, and the dialog
                // still closes because AlertDialog buttons dismiss it.
                new AlertDialog.Builder(this).setTitle("Share Your Location").setMessage("Location will be Shared through SMS\nCharges may Apply, Share ?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //GOTO SHARE METHOD
                                shareloc();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {


                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert).show();


                break;
            case R.id.nearby:
                Intent place = new Intent(Home_Activity.this, GridViewExampleActivity.class);
                startActivity(place);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                InterstitialAdmob();

                break;
            case R.id.photoAdd:

                Intent photoApp = new Intent(Home_Activity.this, DetailActivity.class);
                // 1 matches the first case of DetailActivity's switch; the GPS button below sends
                // 2 for the second case.
                photoApp.putExtra("clicked",1);
                startActivity(photoApp);


                break;
            case R.id.gpsAdd:

                Intent gpsApp = new Intent(Home_Activity.this, DetailActivity.class);
                gpsApp.putExtra("clicked",2);
                startActivity(gpsApp);


                break;


            default:
                break;

        }


    }

    ///////////////////Add Option Menu////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the items handled in onOptionsItemSelected: more_app, rate and share.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    ////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.more_app:
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(moreAppsIntent);
                break;

            case R.id.rate:
                // Uses the market scheme with no browser fallback, unlike the Rate Us button in
                // onexit.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivity(rateIntent);
                break;
            // The same R.id.share constant also names the share button in onClick. Each callback
            // only receives its own kind of view, so the two do not clash.
            case R.id.share:

                Intent shareit = new Intent(Intent.ACTION_SEND);
                shareit.setType("text/plain");
                // Marks the share target to be cleared from the task when the task is reset.
                shareit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                // The text is the app name, a colon and a line break, then the store link built
                // from this package name.
                shareit.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(shareit);
                break;


            default:
                return super.onOptionsItemSelected(item);
        }

        // Handled items return true so the menu stops there; others go to the superclass above.
        return true;
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so Back alone never leaves this screen; only the dialog's Yes
        // button finishes it.
        onexit();
    }


    public void onexit() {

        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated with a null root, so the dialog's size comes from the setLayout call before
        // show.
        View exitView = factory.inflate(R.layout.applciationexitdialog, null);
        AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
        exitBuilder.setView(exitView);
        // Declared final so the three button listeners can dismiss it.
        final AlertDialog exitDialog = exitBuilder.create();
        noButton = exitView.findViewById(R.id.no);
        rateUsButton = exitView.findViewById(R.id.rateuuus);
        yesButton = exitView.findViewById(R.id.yes);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the store app first. If startActivity throws, it tries the web page, and
                // if that throws too it shows a toast. Either way, the dialog closes afterward.
                try {
                    Intent mintent = new Intent(Intent.ACTION_VIEW);
                    mintent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(mintent);

                } catch (Exception e) {
                    try {
                        Uri uriUrl = Uri.parse("https://market.android.com/details?id=" + getPackageName());
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);

                    } catch (Exception e1) {
                        Toast.makeText(getApplicationContext(), "No Application Found to open link", Toast.LENGTH_SHORT).show();
                    }

                }
                exitDialog.dismiss();
            }
        });


        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();
                // Finishes the activity after closing the dialog, which ends the screen that Back
                // was pressed on.
                Home_Activity.this.finish();
            }
        });

        // Sets the window size after create, once the dialog has a window, and before show.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.show();
    }


    /**
     * Builds a map link from latitude and longitude; for example, 12.5 and 77.1 give "maps?q=12.5,77.1".
     */
    private void shareloc() {
        // A new AppLocationService is created for each share.
        AppLocationService gps = new AppLocationService(this);
        Location here = gps.getLocation(LocationManager.GPS_PROVIDER);
        if (here != null) {
            latitude = here.getLatitude();
            longitude = here.getLongitude();
        }
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");

            i.putExtra(Intent.EXTRA_SUBJECT, "My Current Location is");
            String sAux = "\n" + " I am Here..\n\n";

            sAux = sAux + "http://maps.google.com/maps?q=";
            // Doubles are joined with Double.toString; for example, a latitude of 0.0001 is
            // written as 1.0E-4.
            sAux = sAux + latitude + "," + longitude;

            i.putExtra(Intent.EXTRA_TEXT, sAux);
            // createChooser makes the system show an app picker every time instead of using a
            // saved default.
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
    }

}
