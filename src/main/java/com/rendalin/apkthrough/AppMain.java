/*
 * Application subclass that holds process-wide state: a static reference to itself, the settings
 * store, a backup manager, a package map and a shared thread pool. The constructor publishes the
 * instance and creates the settings object. onCreate then initializes settings, analytics, the
 * backup manager, the directories and the crash handler, and starts a background thread. Other
 * code reaches this state through getInstance(), so every accessor depends on the Application
 * having been constructed first.
 */
package com.rendalin.apkthrough;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.rendalin.miiread.AnalyticsHelper;
import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.BackupManager;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.CrashHandler;
import com.rendalin.miiread.SettingsPreferences;
import com.rendalin.miiread.UpdateUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppMain extends Application {
    public static final String LAST_RUN_TIME_KEY = "LAST_APP_RUN_TIME";
    private static AppMain instance;
    private BackupManager backupManager;
    public static boolean debugMode = false;
    private SettingsPreferences settings;
    public Map<String, AppInfo> packageMap = new TreeMap();
    /**
     * The pool size is twice the CPU count plus one, capped at 100. With 4 CPUs that is min(9,
     * 100) = 9 threads. Field initializers run before the constructor body, so the pool exists
     * before onCreate.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(Math.min(CommonUtils.getCpuCount() * 2 + 1, 100));

    public AppMain() {
        // The instance is published in the constructor rather than in onCreate, so getInstance()
        // is non-null as soon as the Application object exists.
        instance = this;
        this.settings = new SettingsPreferences();
    }

    public static AppMain getInstance() {
        return instance;
    }

    public void ensureDirectories() {
        File appDir = new File(UpdateUtils.APP_DIR);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File crashDumpDir = new File(CrashHandler.CRASH_DUMP_DIR);
        if (crashDumpDir.exists()) {
            return;
        }
        crashDumpDir.mkdirs();
    }

    public BackupManager getBackupManager() {
        return this.backupManager;
    }

    public ExecutorService getThreadPool() {
        return this.threadPool;
    }

    public SettingsPreferences getSettings() {
        return this.settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.settings.init();
        this.settings.putLong(LAST_RUN_TIME_KEY, 0L);
        try {
            AnalyticsHelper.initAnalytics(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.backupManager = new BackupManager(this);
        // This runs before the crash handler is installed and the named background thread starts,
        // so both directories exist by then. The results of mkdirs are not checked.
        ensureDirectories();
        CrashHandler.getInstance().install();
        new ConfigLoadThread(this, "CrashDumpUploadThread").start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AnalyticsHelper.onEvent(getApplicationContext(), "App_Shutdown");
        this.settings.release();
        // backupManager is still null if onCreate never reached its assignment.
        if (this.backupManager != null) {
            this.backupManager.shutdown();
        }
    }

    public static boolean isServiceRunning(String serviceName) {
        // Only the first 30 running services are examined, and a match needs the exact fully
        // qualified class name.
        List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(30);
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
