/*
 * Adds up Location.distanceTo over each pair of neighbouring fixes without a leg back to the
 * start, so fewer than two fixes show 0.0 m.
 */
package de.prinomex.mapsmeasure;

import android.location.Location;

import java.util.ArrayList;

/**
 * Measures the walked route: the sum of the distances between consecutive GPS fixes, in metres.
 */
public class MapsActivity extends MeasureActivity {

    @Override
    String measure(ArrayList<Location> fixes) {
        double metres = 0;
        for (int i = 1; i < fixes.size(); i++) {
            metres += fixes.get(i - 1).distanceTo(fixes.get(i));
        }
        return String.format("%.1f m", metres);
    }
}
