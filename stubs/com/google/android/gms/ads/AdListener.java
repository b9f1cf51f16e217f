// Stand-in for Google Mobile Ads' listener: no ad loads, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
