/*
 * Opens each secondary screen the way a user would: it clicks a Home button, builds the target
 * with the intent Home started, then checks what the screen shows. GPS input comes from the shadow
 * LocationManager. gps grants permission and enables the provider, fix places a point on a 100 m
 * grid around 50° N, 8° E and delivers it, and shown parses the number at the start of the result
 * text.
 */
package de.prinomex.mapsmeasure;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    // 100 m on the sphere the area screen projects onto.
    private static final double STEP = Math.toDegrees(100 / 6371009.0);

    /** Taps a Home button and starts the screen that Home asked for, with Home's intent. */
    private static <T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Fails the test when Home routes the button to any other class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs onCreate, where measuring screens read the last known fix and register for
        // updates.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The provider is enabled either way, so gps(false) isolates the missing permission.
     */
    private static LocationManager gps(boolean permitted) {
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        }
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    private static void fix(LocationManager lm, double north, double east) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // STEP degrees of latitude are 100 m. Dividing the longitude step by cos 50° makes an east
        // step 100 m too, since Map multiplies by the cosine of the first fix's latitude: east 1
        // gives x = 100.
        fix.setLatitude(50 + north * STEP);
        fix.setLongitude(8 + east * STEP / Math.cos(Math.toRadians(50)));
        // Sets the last known fix and calls every registered listener; idling then runs whatever
        // the main looper has queued.
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static double shown(Activity screen) {
        // Keeps the number before the space and drops the unit, m or m².
        return Double.parseDouble(((TextView) screen.findViewById(R.id.result)).getText().toString().split(" ")[0]);
    }

    @Test
    public void routeSumsTheDistancesBetweenFixes() {
        LocationManager lm = gps(true);
        // Injected before the screen opens, so onCreate takes it as the first point. Two 100 m
        // steps north then give 200, within 2 m, since distanceTo measures on an ellipsoid rather
        // than on the test's sphere.
        fix(lm, 0, 0);
        MapsActivity route = open(R.id.route, MapsActivity.class).get();
        fix(lm, 1, 0);
        fix(lm, 2, 0);
        assertEquals(200, shown(route), 2);
    }

    @Test
    public void areaOfTheClosedPolygonAndZeroBelowThreeFixes() {
        LocationManager lm = gps(true);
        // Opened before any fix, so the first point arrives through gotLocation; two points still
        // give area 0, and the 100 m square gives 10000 m² within 100.
        ActivityController<Map> controller = open(R.id.area, Map.class);
        Map area = controller.get();
        fix(lm, 0, 0);
        fix(lm, 0, 1);
        assertEquals(0, shown(area), 0);
        fix(lm, 1, 1);
        fix(lm, 1, 0);
        assertEquals(10000, shown(area), 100);

        // Destroying stops the updates, so a later fix leaves the shown area unchanged.
        controller.destroy();
        fix(lm, 5, 5);
        assertEquals(10000, shown(area), 100);
    }

    @Test
    public void withoutPermissionTheScreensShowZero() {
        LocationManager lm = gps(false);
        // Without permission neither screen gets a first fix or a listener, so both keep their
        // empty result of 0.
        Map area = open(R.id.area, Map.class).get();
        MapsActivity route = open(R.id.route, MapsActivity.class).get();
        fix(lm, 0, 0);
        fix(lm, 1, 0);
        assertEquals(0, shown(area), 0);
        assertEquals(0, shown(route), 0);
    }

    @Test
    public void nearbyGridSearchesTheTappedCategoryAndUpCloses() {
        LocationManager lm = gps(true);
        ActivityController<GridViewExampleActivity> controller = open(R.id.nearby, GridViewExampleActivity.class);
        GridViewExampleActivity nearby = controller.get();
        // The grid takes no fixes, so it must leave no GPS listener behind.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        GridView grid = nearby.findViewById(R.id.gridView1);
        // Twenty-nine categories; position 4 shows the temple image and, when tapped, opens a geo
        // search for Temple in the Maps app package.
        assertEquals(29, grid.getAdapter().getCount());
        ImageView temple = (ImageView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.imageView1);
        assertEquals(R.drawable.temple, shadowOf(temple.getDrawable()).getCreatedFromResId());

        grid.performItemClick(null, 4, 0);
        Intent search = shadowOf(nearby).getNextStartedActivity();
        assertEquals("geo:0,0?q=Temple", search.getDataString());
        assertEquals("com.google.android.apps.maps", search.getPackage());

        // The up button, android.R.id.home, finishes the screen.
        nearby.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(nearby.isFinishing());
    }

    @Test
    public void promotedAppsShowTheirImageAndOpenTheirStorePage() {
        // Buttons and images pair by index; each detail screen shows its image, and its download
        // button opens a store page ending with that app's id.
        int[] buttons = {R.id.photoAdd, R.id.gpsAdd};
        int[] images = {R.drawable.photoaddbtn, R.drawable.gps_screen};
        for (int i = 0; i < 2; i++) {
            DetailActivity detail = open(buttons[i], DetailActivity.class).get();
            ImageView image = detail.findViewById(R.id.detail);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            detail.findViewById(R.id.dwnload).performClick();
            assertTrue(shadowOf(detail).getNextStartedActivity().getDataString()
                    .endsWith(i == 0 ? "otherapp.one" : "otherapp.two"));
        }

        // Built without Home's intent, the detail screen starts nothing on download.
        DetailActivity bare = Robolectric.buildActivity(DetailActivity.class).setup().get();
        bare.findViewById(R.id.dwnload).performClick();
        assertNull(shadowOf(bare).getNextStartedActivity());
    }
}
