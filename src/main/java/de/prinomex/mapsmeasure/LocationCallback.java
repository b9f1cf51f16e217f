package de.prinomex.mapsmeasure;

import android.location.Location;

/**
 * Callback interface used to notify callers when locations are fetched.
 *
 */
public interface LocationCallback {

    /**
     * Called when the location is fetched from its source.
     *
     * @param location The current location
     */
    public void gotLocation(Location location);

}
