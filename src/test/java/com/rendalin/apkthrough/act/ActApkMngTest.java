/*
 * Tests the app manager screen through its real views. Each test puts AppInfo entries into
 * AppMain's packageMap through put(), or writes real archives into the backup folder with
 * StandInPhone, then builds ActApkMng. Lists are read through their adapters with names() and
 * row(), without laying out the views. Work the screen does off the main thread is waited for with
 * await(). setUp() empties the backup folder and the map, so each test starts from only what it
 * adds.
 */
package com.rendalin.apkthrough.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.StandInPhone;
import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.UpdateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The app manager screen's jobs: pages, search, sort, open and install. */
@RunWith(RobolectricTestRunner.class)
public class ActApkMngTest {
    private File backupDir;

    @Before
    public void setUp() {
        // APK_DIR is fixed when UpdateUtils loads; keep the phone's storage where it points.
        ShadowEnvironment.setExternalStorageDirectory(new File(UpdateUtils.APP_DIR).getParentFile().toPath());
        // Only files directly in the folder are deleted; listFiles() is not null here because
        // mkdirs() ran first.
        backupDir = new File(UpdateUtils.APK_DIR);
        backupDir.mkdirs();
        for (File f : backupDir.listFiles()) {
            f.delete();
        }
        AppMain.getInstance().packageMap.clear();
    }

    /**
     * The user flag picks the page: false lands on systemList and true on userList, as the first
     * test checks.
     */
    private static AppInfo put(String pkg, String name, long size, boolean user, String path) {
        AppInfo app = new AppInfo(pkg, path, 1);
        app.setAppName(name);
        app.setApkSizeLong(size);
        app.setUserApp(user);
        AppMain.getInstance().packageMap.put(pkg, app);
        return app;
    }

    /**
     * Joins the app names of the adapter's items with commas, for example "Clock,Notes", and gives
     * "" for an empty list.
     */
    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(((AppInfo) list.getAdapter().getItem(i)).getAppName());
        }
        return sb.toString();
    }

    /**
     * Builds a row view straight from the adapter so its buttons can be clicked without a layout
     * pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Up to 100 rounds of a 50 ms sleep followed by a looper idle, about 5 s in all; the final
     * assert fails the test on a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pagesShowSystemUserAndBackedUpApps() throws Exception {
        put("com.example.phone", "Phone", 1, false, "/system/phone.apk");
        put("org.example.notes", "Notes", 1, true, "/data/notes.apk");
        StandInPhone.makeApk(backupDir, "Clock.apk", "org.example.clock", 3, "Clock");
        ActApkMng screen = Robolectric.buildActivity(ActApkMng.class).setup().get();

        // Page 1, the user apps, opens first, and the backup page stays empty until it is
        // selected; it then fills later, hence await.
        assertEquals(1, screen.pager.getCurrentItem());
        assertEquals("Phone", names(screen.systemList));
        assertEquals("Notes", names(screen.userList));
        assertEquals("", names(screen.backedList));
        screen.pager.setCurrentItem(2);
        await(() -> screen.backedList.getAdapter().getCount() == 1);
        assertEquals("Clock", names(screen.backedList));
    }

    @Test
    public void searchFiltersAllPagesAndBackClosesIt() {
        put("com.example.phone", "Phone", 1, false, "/system/phone.apk");
        put("org.example.notes", "Notes", 1, true, "/data/notes.apk");
        put("org.example.clock", "Clock", 1, true, "/data/clock.apk");
        ActApkMng screen = Robolectric.buildActivity(ActApkMng.class).setup().get();
        EditText input = screen.findViewById(R.id.input);

        screen.findViewById(R.id.action1).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        // "no" matches "Notes" despite the capital N, so the filter ignores case; it matches
        // neither "Phone" nor "Clock".
        input.setText("no");
        assertEquals("Notes", names(screen.userList));
        assertEquals("", names(screen.systemList));

        // Back first closes the search box without finishing the screen, and the full list returns
        // sorted by name.
        screen.onBackPressed();
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.VISIBLE, ((TextView) screen.findViewById(R.id.title)).getVisibility());
        assertEquals("Clock,Notes", names(screen.userList));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void sortBySizePutsLargestFirstAndIsKept() {
        put("a.alpha", "Alpha", 10, true, "/data/a.apk");
        put("b.beta", "Beta", 30, true, "/data/b.apk");
        put("c.gamma", "Gamma", 20, true, "/data/c.apk");
        ActApkMng screen = Robolectric.buildActivity(ActApkMng.class).setup().get();
        assertEquals("Alpha,Beta,Gamma", names(screen.userList));

        screen.findViewById(R.id.action2).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.size));
        // Sizes 10, 30 and 20 give Beta (30), Gamma (20), Alpha (10); a newly built screen shows
        // the same order, so the choice is stored.
        assertEquals("Beta,Gamma,Alpha", names(screen.userList));

        ActApkMng again = Robolectric.buildActivity(ActApkMng.class).setup().get();
        assertEquals("Beta,Gamma,Alpha", names(again.userList));
    }

    @Test
    public void openStartsTheAppsLaunchIntent() throws Exception {
        // Notes is really installed and has a launch intent; Gone exists only in packageMap.
        File apk = StandInPhone.makeApk(Files.createTempDirectory("app").toFile(), "notes.apk", "org.example.notes", 7, "Notes");
        StandInPhone.install(AppMain.getInstance().getPackageManager(), apk, false);
        put("org.example.notes", "Notes", apk.length(), true, apk.getPath());
        put("org.example.gone", "Gone", 1, true, "/data/gone.apk");
        ActApkMng screen = Robolectric.buildActivity(ActApkMng.class).setup().get();

        // Gone is no longer installed, so it has no launch intent: its open does nothing.
        for (int i = 0; i < screen.userList.getAdapter().getCount(); i++) {
            row(screen.userList, i).findViewById(R.id.action1).performClick();
        }
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("org.example.notes", started.getComponent().getPackageName());
        // Exactly one start proves Gone's open button started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void installOfBackedUpApkStartsTheInstaller() throws Exception {
        StandInPhone.makeApk(backupDir, "Clock.apk", "org.example.clock", 3, "Clock");
        ActApkMng screen = Robolectric.buildActivity(ActApkMng.class).setup().get();
        screen.pager.setCurrentItem(2);
        await(() -> screen.backedList.getAdapter().getCount() == 1);

        // A backed-up archive is handed to the installer where it lies, and the file is kept.
        row(screen.backedList, 0).findViewById(R.id.action2).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertTrue(started.getData().toString().endsWith("/Clock.apk"));
        assertTrue(new File(backupDir, "Clock.apk").exists());
    }

    @Test
    public void installOfInstalledAppCopiesItAndResumeDeletesTheCopy() throws Exception {
        File apk = StandInPhone.makeApk(Files.createTempDirectory("app").toFile(), "notes.apk", "org.example.notes", 7, "Notes");
        put("org.example.notes", "Notes", apk.length(), true, apk.getPath());
        ActivityController<ActApkMng> controller = Robolectric.buildActivity(ActApkMng.class).setup();
        ActApkMng screen = controller.get();

        // For an installed app, action2 shows a progress dialog and copies the archive into the
        // backup folder under the app name off the main thread before starting the installer.
        row(screen.userList, 0).findViewById(R.id.action2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertTrue(started.getData().toString().endsWith("/Notes.apk"));
        File copy = new File(backupDir, "Notes.apk");
        assertEquals(apk.length(), copy.length());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The dismissed dialog is still the latest one, so its final "100%" text can be read.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());

        // Resuming the screen deletes the temporary copy made for that install.
        controller.pause().resume();
        assertFalse(copy.exists());
    }
}
