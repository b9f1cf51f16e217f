/*
 * Projects each fix onto flat metres east and north of the first fix, then applies the shoelace
 * formula to that closed ring and shows half its absolute sum.
 */
package de.prinomex.mapsmeasure;

import android.location.Location;

import java.util.ArrayList;

/**
 * Measures the area of the polygon that the GPS fixes make, closed back to the first fix, in
 * square metres.
 */
public class Map extends MeasureActivity {

    /**
     * Mean earth radius in metres; ScreensTest derives its 100 m step from the same value.
     */
    private static final double EARTH_RADIUS = 6371009;

    @Override
    String measure(ArrayList<Location> fixes) {
        int n = fixes.size();
        double[] x = new double[n], y = new double[n];
        for (int i = 0; i < n; i++) {
            // Metres east and north of the first fix, on a sphere of the earth's mean radius.
            x[i] = Math.toRadians(fixes.get(i).getLongitude() - fixes.get(0).getLongitude())
                    * Math.cos(Math.toRadians(fixes.get(0).getLatitude())) * EARTH_RADIUS;
            y[i] = Math.toRadians(fixes.get(i).getLatitude() - fixes.get(0).getLatitude()) * EARTH_RADIUS;
        }
        // Shoelace formula; with fewer than three fixes its terms cancel to 0.
        double twice = 0;
        for (int i = 0; i < n; i++) {
            // The modulo pairs the last point with the first, closing the ring: for a 100 m square
            // (0,0),(100,0),(100,100),(0,100) the terms are 0, 10000, 10000 and 0, so twice is
            // 20000 and the area 10000.
            twice += x[i] * y[(i + 1) % n] - x[(i + 1) % n] * y[i];
        }
        // The absolute value makes clockwise and counterclockwise walks give the same area; with
        // no fixes both loops are skipped, get(0) is never read and 0.0 is shown.
        return String.format("%.1f m²", Math.abs(twice) / 2);
    }
}
