package com.rendalin.apkthrough.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.StandInPhone;
import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.BackupEngine;
import com.rendalin.miiread.CrashHandler;
import com.rendalin.miiread.PermissionHelper;
import com.rendalin.miiread.SettingsPreferences;
import com.rendalin.miiread.UpdateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

/** The start, loading, home scan, one-key backup and permission jobs, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private AppMain app;
    private File apkDir;

    @Before
    public void setUp() throws Exception {
        app = AppMain.getInstance();
        apkDir = new File(UpdateUtils.APK_DIR);
        File[] old = apkDir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // Clears a permission request left over from an earlier test.
        PermissionHelper.pendingRequest = 0;
        // Robolectric ends every test's app with onTerminate, which stops the shared engine.
        Field engine = BackupEngine.class.getDeclaredField("instance");
        engine.setAccessible(true);
        engine.set(null, null);
    }

    /** Runs posted work until done holds, while the engine's threads work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Both conditions must hold: the engine can report Over before the screen has hidden its
     * progress view.
     */
    private static boolean scanned(ActHome home) {
        return home.backupTask.getStatus() == BackupEngine.EngineState.Over
                && home.findViewById(R.id.checkingProgress).getVisibility() != View.VISIBLE;
    }

    private File phoneApp(String pkg, int version, String label, boolean system) throws Exception {
        // Each app gets its own temp folder, so every archive can be named base.apk.
        File apk = StandInPhone.makeApk(Files.createTempDirectory("phone").toFile(), "base.apk", pkg, version, label);
        StandInPhone.install(app.getPackageManager(), apk, system);
        return apk;
    }

    private ActivityController<ActHome> startHome() throws Exception {
        // Granting first means ActHome starts without asking for permission and goes straight into
        // its scan.
        shadowOf(app).grantPermissions(STORAGE);
        ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
        await(() -> scanned(controller.get()));
        return controller;
    }

    private static boolean listed(ActHome home, String pkg) {
        for (AppInfo info : home.apps) {
            if (info.getPackageName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startMakesFoldersInstallsCrashHandlerAndLoadsConfig() throws Exception {
        // These folders and the debug flag come from the app start that ran before the test.
        assertTrue(new File(UpdateUtils.APP_DIR).isDirectory());
        assertTrue(new File(CrashHandler.CRASH_DUMP_DIR).isDirectory());
        assertTrue(AppMain.debugMode);
        // config_json is filled asynchronously, so the test waits for it.
        await(() -> !app.getSettings().getString("config_json", "").isEmpty());

        Throwable[] handedOn = new Throwable[1];
        // The recorder is installed first, so CrashHandler must pass the crash on to it and also
        // write a dump file that contains the message.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
        CrashHandler.getInstance().install();
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, handedOn[0]);
        boolean dumped = false;
        for (File dump : new File(CrashHandler.CRASH_DUMP_DIR).listFiles()) {
            dumped |= new String(Files.readAllBytes(dump.toPath())).contains("boom");
        }
        assertTrue(dumped);
        // The next app start installs the crash handler again, without the recorder behind it.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void loadingStoresFirstThemeThenOpensHome() {
        LoadingAct loading = Robolectric.buildActivity(LoadingAct.class).setup().get();
        // Setup alone writes ThemeLight1 under both theme keys; two seconds of looper time then
        // fire the start of ActHome.
        assertEquals(R.style.ThemeLight1, app.getSettings().getInt("THEME_ID", 0));
        assertEquals(R.style.ThemeLight1, app.getSettings().getInt("LIGHT_THEME_ID", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ActHome.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void slowSetupStillOpensHome() throws Exception {
        SettingsPreferences settings = app.getSettings();
        Field field = SettingsPreferences.class.getDeclaredField("preferences");
        field.setAccessible(true);
        SharedPreferences real = (SharedPreferences) field.get(settings);
        // The first-use check takes longer than the loading screen's 1.5 s.
        field.set(settings, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SharedPreferences.class},
                (proxy, method, args) -> {
                    if ("APP_EVER_USED".equals(args == null ? null : args[0])) {
                        Thread.sleep(1600);
                    }
                    return method.invoke(real, args);
                }));
        // No idling follows setup here, so the start of ActHome must already be recorded when
        // setup returns, even with the check delayed by 1.6 s.
        LoadingAct loading = Robolectric.buildActivity(LoadingAct.class).setup().get();
        assertEquals(ActHome.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void scanListsAppsWithoutCurrentBackupAndModeChangeRescans() throws Exception {
        phoneApp("org.example.notes", 2, "Notes", false);
        phoneApp("org.example.maps", 3, "Maps", false);
        phoneApp("org.example.clock", 5, "Clock", true);
        // Other names than the backup test's: the stand-in phone keeps parsed archives by path.
        StandInPhone.makeApk(apkDir, "notes-1.apk", "org.example.notes", 1, "Notes");
        StandInPhone.makeApk(apkDir, "maps-3.apk", "org.example.maps", 3, "Maps");
        ActHome home = startHome().get();

        // Notes is installed at version 2 with a version 1 backup, so it is listed; Maps is
        // installed and backed up at version 3, so it is not; Clock is a system app, which mode 0
        // leaves out.
        assertTrue(listed(home, "org.example.notes"));
        assertFalse(listed(home, "org.example.maps"));
        assertFalse(listed(home, "org.example.clock"));
        String count = ((TextView) home.findViewById(R.id.countAll)).getText().toString();
        assertEquals(String.format(home.getString(R.string.app_installed), "2", "3"), count);
        assertEquals(UpdateUtils.APK_DIR, ((TextView) home.findViewById(R.id.folderPath)).getText().toString());
        assertFalse(home.swipeRefresh.isRefreshing());

        // Mode 1 is stored as scanMode 1 and lists only the system app Clock.
        home.modeSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> scanned(home));
        assertEquals(1, app.getSettings().getInt("scanMode", 0));
        assertEquals(1, home.apps.size());
        assertTrue(listed(home, "org.example.clock"));
        app.getSettings().putInt("scanMode", 0);
    }

    @Test
    public void oneKeyBackupCopiesApksAndShowsTime() throws Exception {
        File jotter = phoneApp("org.example.jotter", 2, "Jotter", false);
        ActivityController<ActHome> controller = startHome();
        ActHome home = controller.get();
        assertTrue(listed(home, "org.example.jotter"));
        TextView action = home.findViewById(R.id.action);
        assertEquals(home.getString(R.string.app_one_key_backup), action.getText().toString());

        // The first click backs up every listed app under its label, byte for byte, and turns the
        // button into refresh; a second click rescans, and Jotter now has a current backup, so it
        // drops out.
        action.performClick();
        await(() -> action.getText().toString().equals(home.getString(R.string.refresh)));
        assertArrayEquals(Files.readAllBytes(jotter.toPath()),
                Files.readAllBytes(new File(apkDir, "Jotter.apk").toPath()));
        TextView lastTime = home.findViewById(R.id.lastTime);
        assertEquals(View.VISIBLE, lastTime.getVisibility());
        // Only the part of the format string before its first placeholder is compared.
        assertTrue(lastTime.getText().toString().startsWith(home.getString(R.string.last_backup_time).split("%")[0]));
        assertTrue(app.getSettings().getLong("lastTime", -1) > 0);

        action.performClick();
        await(() -> scanned(home));
        assertFalse(listed(home, "org.example.jotter"));

        for (File backup : apkDir.listFiles()) {
            backup.delete();
        }
        // Back from the backup folder screen with every backup deleted: all are listed again.
        controller.pause().resume();
        await(() -> scanned(home));
        assertTrue(listed(home, "org.example.jotter"));
    }

    @Test
    public void oneKeyBackupEndsWhenAnAppCannotBeCopied() throws Exception {
        File quill = phoneApp("org.example.quill", 1, "Quill", false);
        phoneApp("org.example.rook", 1, "Rook", false);
        ActHome home = startHome().get();
        // Quill's APK is gone; every other app's temp file is a folder that cannot be deleted.
        quill.delete();
        for (AppInfo info : home.apps) {
            if (!info.getPackageName().equals("org.example.quill")) {
                assertTrue(new File(apkDir, info.getAppName() + ".apk.temp/keep").mkdirs());
            }
        }
        TextView action = home.findViewById(R.id.action);

        // The run must still reach refresh even though copies fail, and Rook.apk must not appear.
        action.performClick();
        await(() -> action.getText().toString().equals(home.getString(R.string.refresh)));
        assertFalse(new File(apkDir, "Rook.apk").exists());
    }

    @Test
    public void scanEndsWhenTheLastAppCannotBeParsed() throws Exception {
        File apk = StandInPhone.makeApk(Files.createTempDirectory("phone").toFile(), "base.apk", "org.example.zither", 1, "Zither");
        File broken = new File(apk.getParentFile(), "broken.apk");
        Files.write(broken.toPath(), "not an archive".getBytes());
        // The installed app's public archive path now points at a file that is not an archive.
        StandInPhone.install(app.getPackageManager(), apk, false).applicationInfo.publicSourceDir = broken.getPath();
        // One worker, so the apps are taken in turn and Zither comes last.
        engineField("executor").set(BackupEngine.getInstance(), Executors.newSingleThreadExecutor());
        ActHome home = startHome().get();
        // startHome() waited for the scan to end, so an app that cannot be parsed must leave the
        // scan finished, just without that app.
        assertFalse(listed(home, "org.example.zither"));
    }

    private static Field engineField(String name) throws Exception {
        Field field = BackupEngine.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void refreshAfterDeletedBackupListsTheAppAgain() throws Exception {
        phoneApp("org.example.atlas", 3, "Atlas", false);
        // Atlas has a backup of the same version, so it starts unlisted; Gone has two backups and
        // no installed app.
        File atlasBackup = StandInPhone.makeApk(apkDir, "atlas-3.apk", "org.example.atlas", 3, "Atlas");
        StandInPhone.makeApk(apkDir, "gone-1.apk", "org.example.gone", 1, "Gone");
        StandInPhone.makeApk(apkDir, "gone-2.apk", "org.example.gone", 2, "Gone");
        ActHome home = startHome().get();
        assertFalse(listed(home, "org.example.atlas"));

        atlasBackup.delete();
        // One worker that takes the installed apps before the backup folder's last file, so
        // they are reported before this scan's backup-folder map.
        engineField("executor").set(home.backupTask, new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(8, Comparator.comparing(task -> task.getClass().getSimpleName()))));
        ReentrantLock lock = (ReentrantLock) engineField("lock").get(home.backupTask);
        lock.lock();
        try {
            // onRefresh runs with the engine's lock held by this thread; after Atlas's backup is
            // deleted, the rescan must list Atlas again.
            new RefreshListener(home).onRefresh();
        } finally {
            lock.unlock();
        }
        await(() -> scanned(home));
        assertTrue(listed(home, "org.example.atlas"));
    }

    @Test
    public void scanCutOffByStopRunsAgainOnResume() throws Exception {
        phoneApp("org.example.kite", 4, "Kite", false);
        shadowOf(app).grantPermissions(STORAGE);
        BackupEngine engine = BackupEngine.getInstance();
        ReentrantLock lock = (ReentrantLock) engineField("lock").get(engine);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) engineField("executor").get(engine);
        // The scan starts while the test holds the engine lock, and the screen is stopped before
        // the lock is released; once the pool is idle, restart and resume must run a new scan that
        // lists Kite and clears the checking text.
        lock.lock();
        ActivityController<ActHome> controller;
        try {
            controller = Robolectric.buildActivity(ActHome.class).setup();
            controller.pause().stop();
        } finally {
            lock.unlock();
        }
        await(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        ActHome home = controller.get();
        controller.restart().resume();
        await(() -> scanned(home));
        assertTrue(listed(home, "org.example.kite"));
        String count = ((TextView) home.findViewById(R.id.countAll)).getText().toString();
        assertFalse(count.contains(home.getString(R.string.is_checking)));
    }

    @Test
    public void managerInstallsOneKeyBackedAppFromItsBackupAndKeepsIt() throws Exception {
        // APK_DIR is fixed when UpdateUtils loads; keep the phone's storage where it points.
        ShadowEnvironment.setExternalStorageDirectory(apkDir.getParentFile().getParentFile().toPath());
        phoneApp("org.example.banjo", 2, "Banjo", false);
        ActHome home = startHome().get();
        TextView action = home.findViewById(R.id.action);
        action.performClick();
        await(() -> action.getText().toString().equals(home.getString(R.string.refresh)));
        home.findViewById(R.id.openFolder).performClick();
        // openFolder starts the manager screen, and that exact intent is used to build it.
        ActivityController<ActApkMng> manager = Robolectric.buildActivity(ActApkMng.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ListView users = manager.get().userList;
        int banjo = 0;
        while (!((AppInfo) users.getAdapter().getItem(banjo)).getAppName().equals("Banjo")) {
            banjo++;
        }

        users.getAdapter().getView(banjo, null, users).findViewById(R.id.action2).performClick();
        Intent install = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The backup is offered to the installer through the app's file provider, and unlike a
        // temporary copy, it is still there after the manager resumes.
        assertTrue(install.getDataString().startsWith("content://com.rendalin.apkthrough.fileprovider/"));
        assertTrue(install.getDataString().endsWith("/Banjo.apk"));
        manager.pause().resume();
        assertTrue(new File(apkDir, "Banjo.apk").exists());
    }

    @Test
    public void refusedPermissionAsksAgainThenOffersSettings() {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
        assertEquals(STORAGE, first.requestedPermissions[0]);
        PackageManager pm = app.getPackageManager();

        shadowOf(pm).setShouldShowRequestPermissionRationale(STORAGE, true);
        // A denial while the rationale flag is set leads to a new request.
        home.onRequestPermissionsResult(first.requestCode, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotSame(first, shadowOf(home).getLastRequestedPermission());

        shadowOf(pm).setShouldShowRequestPermissionRationale(STORAGE, false);
        // A denial without the rationale flag leaves a settings request pending and shows a
        // dialog; its setting button opens this package's details page and clears the pending
        // flag.
        home.onRequestPermissionsResult(first.requestCode, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(PermissionHelper.isSettingsPending());
        ShadowDialog.getLatestDialog().findViewById(R.id.setting).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(PermissionHelper.isSettingsPending());
    }
}
