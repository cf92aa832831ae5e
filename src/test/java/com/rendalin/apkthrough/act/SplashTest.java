/*
 * Drives SlapActivity under Robolectric's paused main looper, moving virtual time forward with
 * idleFor and reading launched activities through the shadow. The ads_on setting picks the path.
 * When it is off, the splash makes a plain timed hop to ActHome. When it is on, the splash asks
 * for four permissions and then fetches an ad, retrying after failures. Each test sets ads_on
 * before building the activity, and tearDown puts it back to false, the value the first test
 * relies on.
 */
package com.rendalin.apkthrough.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash screen, with and without its ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Granting these on the application lets the ad test get past the permission check; the
     * refused-permission test grants nothing, so setup asks for them.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @After
    public void tearDown() {
        AppMain.getInstance().getSettings().putBoolean("ads_on", false);
    }

    /**
     * Advances the main looper's virtual clock and runs every task due within the window; no real
     * time passes.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the next launched intent. An explicit intent gives its class name, an implicit one such
     * as a settings action gives its action, and no intent gives null. Each call consumes one
     * intent, so two calls in a row check for a second launch.
     */
    private static String started(SlapActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void withoutAdsOpensHomeAfterOneSecond() {
        SlapActivity splash = Robolectric.buildActivity(SlapActivity.class).setup().get();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.skip_view).getVisibility());
        // Nothing has started at 900 ms, but ActHome has by 1100 ms in total, which brackets the
        // one-second delay.
        idleFor(900);
        assertNull(started(splash));
        idleFor(200);
        assertEquals(ActHome.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tenFailedAdFetchesEndOnHome() {
        AppMain.getInstance().getSettings().putBoolean("ads_on", true);
        shadowOf(AppMain.getInstance()).grantPermissions(PERMISSIONS);
        SlapActivity splash = Robolectric.buildActivity(SlapActivity.class).setup().get();
        // Running everything already queued lets the failing fetches play out; the counter stops
        // at ten and no launch has happened yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, splash.retryCount.get());
        assertNull(started(splash));
        // One second after the last failure, well before the five-second timeout.
        idleFor(1100);
        assertEquals(ActHome.class.getName(), started(splash));
        // Exactly one ActHome launch: the second pop finds nothing.
        assertNull(started(splash));
    }

    @Test
    public void refusedPermissionOpensAppSettingsInsteadOfHome() {
        AppMain.getInstance().getSettings().putBoolean("ads_on", true);
        SlapActivity splash = Robolectric.buildActivity(SlapActivity.class).setup().get();
        assertEquals(4, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // Drops anything launched during setup, so the next pop reflects only the permission
        // result.
        shadowOf(splash).clearNextStartedActivities();
        // Request code 1024 with only the second permission denied; one denial is enough to send
        // the user to the app's details screen instead of home.
        splash.onRequestPermissionsResult(1024, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(splash));
        assertTrue(splash.isFinishing());
        // Six seconds covers the five-second timeout, yet the finishing splash starts nothing
        // more.
        idleFor(6000);
        assertNull(started(splash));
    }
}
