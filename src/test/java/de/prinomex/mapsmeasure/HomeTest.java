/*
 * Drives Home_Activity under Robolectric. Each test gets a freshly set up activity, presses its
 * buttons, menu items or the back key, and inspects what the shadows recorded: requested
 * permissions, started intents, dialogs and toasts. The share test also injects a GPS fix through
 * the shadow LocationManager. The rating test turns on activity checking so that intents with no
 * handler fail.
 */
package de.prinomex.mapsmeasure;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * JUnit builds a new test instance per method, so every test starts from its own
     * Home_Activity, already taken through create, start and resume by setup().
     */
    private final Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();

    @Test
    public void startAsksForLocationAndShowsAnimatedButtonsAndBanner() {
        // The shadow keeps only the latest permission request, so this checks that Home asks for
        // fine and then coarse location together, in that order.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertTrue(((AnimationDrawable) home.findViewById(R.id.root_layout).getBackground()).isRunning());
        // Each of the six buttons must carry a non-empty label.
        for (int id : new int[]{R.id.route, R.id.area, R.id.share, R.id.nearby, R.id.photoAdd, R.id.gpsAdd}) {
            assertFalse(((Button) home.findViewById(id)).getText().toString().isEmpty());
        }
        // isShown is true only when the view and all its parents are visible.
        assertTrue(home.findViewById(R.id.add11).isShown());
    }

    @Test
    public void shareSendsTheCurrentFixOnYesAndNothingOnNo() {
        // Granting both permissions and enabling GPS before injecting the fix lets Home read 52.5,
        // 13.25 as the current position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = home.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.25);
        shadowOf(lm).simulateLocation(fix);
        // Drops whatever setup started, so getNextStartedActivity below sees only what the share
        // dialog starts.
        shadowOf(home).clearNextStartedActivities();

        home.findViewById(R.id.share).performClick();
        // The negative answer must start nothing; idling the main looper first runs any work Home
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The positive answer wraps an ACTION_SEND in a chooser; its text ends with a maps query
        // built from the fix's latitude and longitude.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("maps?q=52.5,13.25"));
        // Home must leave no location listener registered after sharing.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void menuItemsOpenMoreAppsRateAndShare() {
        RoboMenu menu = new RoboMenu(home);
        // Inflating into a RoboMenu gives a real menu to count and search, here three items.
        home.onCreateOptionsMenu(menu);
        assertEquals(3, menu.size());

        home.onOptionsItemSelected(menu.findItem(R.id.more_app));
        // Each onOptionsItemSelected starts one intent, read back in order: the developer page,
        // the store page by package id, then a share text ending with the store link.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("developer?id="));
        home.onOptionsItemSelected(menu.findItem(R.id.rate));
        assertEquals("market://details?id=de.prinomex.mapsmeasure", shadowOf(home).getNextStartedActivity().getDataString());
        home.onOptionsItemSelected(menu.findItem(R.id.share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=de.prinomex.mapsmeasure"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back shows a dialog instead of finishing; each press makes a new one, so getLatestDialog
        // always reads the newest.
        home.onBackPressed();
        android.app.Dialog dialog = ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        // No dismisses the dialog and keeps Home open.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.rateuuus).performClick();
        assertEquals("market://details?id=de.prinomex.mapsmeasure", shadowOf(home).getNextStartedActivity().getDataString());
        // Rating opens the store page but leaves Home running; only yes finishes it.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateUsFallsBackToTheWebLinkThenToAToast() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the market link fails and Home must fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home).clearNextStartedActivities();
        Intent web = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("https://market.android.com/details?id=de.prinomex.mapsmeasure"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a handler for exactly the web link, so only that fallback can start.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);

        home.onBackPressed();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.rateuuus).performClick();
        // The market attempt failed, and the started intent carries the web link.
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());

        // With the browser gone both links fail: nothing starts and Home shows a toast instead.
        shadowOf(home.getPackageManager()).removeResolveInfosForIntent(web, "browser");
        home.onBackPressed();
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.rateuuus).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
    }
}
