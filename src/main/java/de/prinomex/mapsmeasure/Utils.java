/*
 * Holds one static string constant and no behaviour.
 */
package de.prinomex.mapsmeasure;

public class Utils {

    // Ad unit id of the nearby screen's interstitial.
    public static final String Inter_Add = "ca-app-pub-0000000000000000/0000000000";
}
