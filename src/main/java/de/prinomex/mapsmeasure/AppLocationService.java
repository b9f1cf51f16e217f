/*
 * Ties one owner Context to the system LocationManager. The constructor takes the manager from
 * that context. getLocation checks permission and provider, registers this object for updates only
 * when the owner is a LocationCallback, and returns the cached fix. onLocationChanged then
 * forwards every later fix to the owner. The registration lasts until stop, so an owner that calls
 * getLocation must call stop when it is done.
 */
package de.prinomex.mapsmeasure;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Fetches fixes from Android's LocationManager and hands each new one to its owner, when the owner
 * is a LocationCallback.
 */
public class AppLocationService implements LocationListener {

    /**
     * Serves three roles: source of the manager, subject of the permission check and receiver of
     * forwarded fixes.
     */
    private final Context context;
    private final LocationManager locationManager;

    public AppLocationService(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns the provider's last known fix, which may be null, and asks for updates when the owner
     * is a LocationCallback that takes them; without the location permission, or with the provider
     * off, it asks nothing and returns null.
     */
    public Location getLocation(String provider) {
        // Only fine location is checked, so a grant of coarse location alone still yields null and
        // no updates.
        if (!Home_Activity.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || !locationManager.isProviderEnabled(provider)) {
            return null;
        }
        if (context instanceof LocationCallback) {
            // Zero minimum time and distance forward every fix the provider reports; this call
            // must come from a thread with a Looper, such as the main thread.
            locationManager.requestLocationUpdates(provider, 0, 0, this);
        }
        return locationManager.getLastKnownLocation(provider);
    }

    public void stop() {
        // Undoes the registration made in getLocation; without it the manager keeps the listener
        // and keeps passing fixes to the owner.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (context instanceof LocationCallback) {
            ((LocationCallback) context).gotLocation(location);
        }
    }

    // Below API 30 these three have no default body.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
