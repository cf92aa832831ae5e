/*
 * Drives a whole app start from the command line. main() stores its arguments as the apks property
 * and runs start() under JUnit. start() installs those archives, follows the launcher screen to
 * the screen it opens next, grants storage if that screen asked, and polls until the home scan
 * settles before printing four fields. Each step needs the one before it: the loading activity's
 * started intent names the home screen class.
 */
package com.rendalin.apkthrough;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/**
 * The host's part of a start on Robolectric's stand-in phone: installs the APK files named in
 * -Dapks (comma separated) as apps, starts the launcher intent, waits out the loading screen,
 * allows storage when the app asks, and prints what the home screen shows.
 * Run through main (see README); surefire does not pick it up as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneHost {

    public static void main(String[] args) {
        // The property is read inside start(), which JUnitCore runs in the same JVM.
        System.setProperty("apks", String.join(",", args));
        Result result = new JUnitCore().run(PhoneHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when start() passed, so scripts can test it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // An unset property gives one empty element, and ",," leaves empty entries; isEmpty skips
        // both.
        for (String path : System.getProperty("apks", "").split(",")) {
            if (!path.isEmpty()) {
                StandInPhone.install(app.getPackageManager(), new File(path).getAbsoluteFile(), false);
            }
        }
        // This is the launcher intent of the app under test itself, not of any installed archive.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity loading = Robolectric.buildActivity(launcher, launch).setup().get();
        // Advancing the main looper by two seconds lets the loading screen's delayed start of its
        // next activity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(loading).getNextStartedActivity();
        Class<? extends Activity> homeClass = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> home = Robolectric.buildActivity(homeClass, next).setup();
        if (shadowOf(home.get()).getLastRequestedPermission() != null) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // Running pause and resume again gives the home screen an onResume in which the
            // storage grant is already in place.
            home.pause().resume();
        }
        Activity screen = home.get();
        TextView count = screen.findViewById(R.id.countAll);
        View checking = screen.findViewById(R.id.checkingProgress);
        // At most 200 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms, which
        // is 20 s of looper time or about 10 s of real time; the loop ends once the progress view
        // is hidden and the count no longer says checking.
        for (int i = 0; i < 200 && (checking.getVisibility() == View.VISIBLE
                || String.valueOf(count.getText()).contains(screen.getString(R.string.is_checking))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Spinner mode = screen.findViewById(R.id.mode);
        TextView modeText = mode.getSelectedView().findViewById(R.id.text1);
        System.out.println("count:  " + count.getText());
        System.out.println("folder: " + ((TextView) screen.findViewById(R.id.folderPath)).getText());
        // Falls back to the selected item when the spinner row has no text1 view.
        System.out.println("mode:   " + (modeText != null ? modeText.getText() : mode.getSelectedItem()));
        System.out.println("action: " + ((TextView) screen.findViewById(R.id.action)).getText());
    }
}
