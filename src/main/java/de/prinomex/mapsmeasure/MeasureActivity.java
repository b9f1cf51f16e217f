/*
 * Subclasses supply only measure. onCreate passes this activity to AppLocationService as owner, so
 * that service both returns the first fix and forwards later ones to gotLocation, which grows the
 * shared list and redraws. onDestroy ends the updates.
 */
package de.prinomex.mapsmeasure;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gathers the GPS fixes for the measuring screens: the last known fix, if any, is the first
 * point, each fix handed to gotLocation the next, and the result is shown again after each one.
 */
public abstract class MeasureActivity extends AppCompatActivity implements LocationCallback {

    /**
     * Kept in arrival order and never cleared; measure reads it in place.
     */
    final ArrayList<Location> fixes = new ArrayList<Location>();
    AppLocationService appLocationService;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        result = findViewById(R.id.result);
        appLocationService = new AppLocationService(this);
        // Null when fine location is not granted or GPS is off, and then no updates are registered
        // either, so the screen stays at the empty result.
        Location first = appLocationService.getLocation(LocationManager.GPS_PROVIDER);
        if (first != null) {
            fixes.add(first);
        }
        result.setText(measure(fixes));
    }

    @Override
    public void gotLocation(Location location) {
        fixes.add(location);
        result.setText(measure(fixes));
    }

    @Override
    protected void onDestroy() {
        // Stopped before the super call, so no fix reaches gotLocation after the screen is gone.
        appLocationService.stop();
        super.onDestroy();
    }

    /** Returns the text shown for the fixes gathered so far. */
    abstract String measure(ArrayList<Location> fixes);
}
