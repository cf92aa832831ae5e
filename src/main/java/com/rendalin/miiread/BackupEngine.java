/*
 * Singleton coordinator for scanning and for copying app APKs into the backup folder. scan resets
 * state and runs ScanTask, restore passes a list to BackupDispatcher on a new thread, and
 * backupApp starts a SingleBackupTask. The tasks run on the shared pool, read the cancelled flag,
 * and write the status fields and listener callbacks back into this object. setListener must be
 * called before scan or restore, because both call the listener without a null check.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.rendalin.apkthrough.AppMain;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BackupEngine {
    public static boolean enabled;

    /**
     * Shared by every task that BackupDispatcher and ScanTask submit; a CPU count of 4 gives 9
     * threads.
     */
    ExecutorService executor = Executors.newFixedThreadPool(CommonUtils.getCpuCount() * 2 + 1);

    private static BackupEngine instance;

    final ReentrantLock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();

    /**
     * Written by the tasks on pool threads and read through the getters below.
     */
    EngineState scanStatus = EngineState.Invalid;
    EngineState backupStatus = EngineState.Invalid;
    EngineState restoreStatus = EngineState.Invalid;

    EngineListener listener;


    /**
     * Reset to false at the start of scan and restore so an earlier cancel does not stop the new
     * run.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * Callbacks arrive on whatever thread runs the task, for example a pool thread when
     * BackupFileTask reports an error.
     */
    public interface EngineListener {
        /**
         * 开始扫描安装包
         */
        void onStart();

        void onScanResult(Map<String, AppInfo> list);

        void onAppScanned(AppInfo item);

        void onScanProgress(int progress);

        void onRestoreComplete();

        void onBackupComplete();

        void onBackupProgress(int progress);

        void onRestoreStart();

        void onRestoreResult(Map<String, AppInfo> list);

        void onWarning(String message);

        void onScanItem(int count, String absolutePath);

        void onPause();

        void onResume();

        void onError(String error);

        void onCancelled();


    }

    public EngineState getScanStatus() {
        return scanStatus;
    }

    public EngineState getBackupStatus() {
        return backupStatus;
    }

    /**
     * Over only when both scan and backup are Over; scan Over with backup Invalid still yields
     * Running.
     */
    public EngineState getStatus() {
        return backupStatus == EngineState.Over && scanStatus == EngineState.Over ? EngineState.Over : EngineState.Running;
    }

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static BackupEngine getInstance() {
        if (instance == null)
            instance = new BackupEngine();
        return instance;
    }

    public void scan(Context context){
        synchronized (this){
            synchronized (this) {
                cancelled.set(false);
                scanStatus = EngineState.Running;
                restoreStatus = EngineState.Invalid;
                backupStatus = EngineState.Running;

                listener.onStart();
                PackageManager packageManager = context.getPackageManager();
                int mode = AppMain.getInstance().getSettings()
                        .getInt("scanMode", 0);
                // run() executes ScanTask on the calling thread, so scan returns only after
                // ScanTask has submitted its pool tasks.
                Thread thread = new Thread(new ScanTask(this,  packageManager, context, mode));
                thread.run();
            }
        }
    }


    public EngineState getRestoreStatus() {
        return restoreStatus;
    }

    /*
     * Cancel all current tasks
     */
    public void cancel() {
        Log.e("TAG", "cancel Engine");
        // Only sets the flag: tasks already handed to the pool are not removed, and the dispatch
        // loops simply stop submitting more.
        cancelled.set(true);
    }

    /**
     * @param list restore item
     */
    public void restore(List<AppInfo> list) {
        synchronized (this){
            synchronized (this) {
                cancelled.set(false);
                restoreStatus = EngineState.Running;
                // An empty list completes at once without a thread: restore becomes Over, scan and
                // backup Invalid, and onBackupComplete fires.
                if (list.size() != 0) {
                    // 说明还有需要备份的数据
                    Thread bt = new Thread(new BackupDispatcher(this, list));
                    // Dispatching runs on its own thread so restore returns immediately.
                    bt.start();
                } else {
                    restoreStatus = EngineState.Over;
                    scanStatus = EngineState.Invalid;
                    backupStatus = EngineState.Invalid;
                    listener.onBackupComplete();
                }
            }
        }
    }

    /**
     * Each call starts a new thread; progress goes to the given listener, while errors go to the
     * engine listener.
     */
    public synchronized void backupApp(Context context, AppInfo app, ProgressListener listener) {
        Thread bt = new Thread(new SingleBackupTask(this, app, listener));
        bt.start();
    }

    public void setListener(EngineListener listener) {
        this.listener = listener;
    }

    public enum EngineState {
        Running,
        Over,
        Invalid
    }

    public void reset() {
    }


    /**
     * SingleBackupTask calls onTotal first, then onProgress with cumulative bytes, and onStart
     * last after a successful finish.
     */
    public interface ProgressListener {
        void onStart();

        void onTotal(long total);

        void onProgress(long progress);
    }
}
