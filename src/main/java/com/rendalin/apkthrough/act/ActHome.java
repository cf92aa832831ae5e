/*
 * Drives the main screen, which scans installed apps and checks for app updates. Each resume first
 * asks for storage permission and does nothing more until it is held. After that it creates the
 * APK directories, registers a receiver for update-check results, starts an update check and, when
 * needed, starts a scan through the shared BackupEngine, whose listener reports back to this
 * activity. The scan mode comes from a three-item spinner restored from the "scanMode" setting. An
 * update success is posted through the handler inherited from HandlerActEx, so the dialog is built
 * only while this activity is neither finishing nor destroyed.
 */
package com.rendalin.apkthrough.act;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.widget.UINumberProgressbar;
import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.BackupEngine;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.DrawableHelper;
import com.rendalin.miiread.PermissionHelper;
import com.rendalin.miiread.UpdateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActHome extends HandlerActEx {
    /**
     * Request code that ties onRequestPermissionsResult to the storage requests made in onResume
     * and in the retry below.
     */
    static final int STORAGE_PERMISSION_REQUEST = 124;
    private TextView countAllText;
    ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * Pool size is twice the CPU count plus one, e.g. 4 cores give 9 threads; onDestroy shuts it
     * down.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(CommonUtils.getCpuCount() * 2 + 1);
    BackupEngine backupTask;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Starts true, so the first resume that holds permission always scans; onStop sets it again
     * when a scan was cut off.
     */
    boolean needScan = true;
    TextView openFolderText;
    UINumberProgressbar progressBar;
    private AppUpdateBroadcastReceiver updateReceiver;
    Dialog updateDialog;
    /**
     * Decides whether "already newest" and "check failed" toasts are shown; the receiver clears it
     * after the first result it handles, so only later results show those toasts.
     */
    private boolean checkUpdateWhenResume;
    AppCompatSpinner modeSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra this defaults to true, which keeps the first update result after
        // launch quiet.
        checkUpdateWhenResume = getIntent().getBooleanExtra("fstCheckUpdateWhenResume", true);
        setContentView(R.layout.act_main);
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        openFolderText = findViewById(R.id.openFolder);
        progressBar = findViewById(R.id.progress);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        countAllText = findViewById(R.id.countAll);
        // Placeholder text until showBackupResult replaces it with real counts.
        countAllText.setText(String.format(getString(R.string.app_installed), getString(R.string.is_checking), ""));

        HomeActionListener listener = new HomeActionListener(this);
        findViewById(R.id.action).setOnClickListener(listener);
        findViewById(R.id.openFolder).setOnClickListener(listener);
        findViewById(R.id.setting).setOnClickListener(listener);
        ((TextView) findViewById(R.id.folderPath)).setText(UpdateUtils.APK_DIR);
        showLastBackupTime();
        // The done line and path title stay hidden until showBackupResult reports at least one
        // finished app.
        findViewById(R.id.doneAll).setVisibility(View.GONE);
        findViewById(R.id.filePathTitle).setVisibility(View.GONE);

        modeSpinner = findViewById(R.id.mode);

        // The first element of each pair equals its spinner position, and the saved "scanMode" is
        // used directly as the selection, so this order must match the stored values.
        Pair<Integer, String>[] modes = new Pair[]{
                Pair.create(0, getResources().getString(R.string.mode_cus_app)),
                Pair.create(1, getResources().getString(R.string.mode_sys_app)),
                Pair.create(2, getResources().getString(R.string.mode_all_app))};

        modeSpinner.setOnItemSelectedListener(new ScanModeSelectedListener(this,
                modes));

        modeSpinner.setAdapter(new ScanModeAdapter(this, modes));

        // Stored value 0 to 2 selects the matching mode; with nothing saved, the first mode is
        // chosen.
        int mode = AppMain.getInstance().getSettings().getInt("scanMode", 0);
        modeSpinner.setSelection(mode);

        // The engine is a singleton shared by every instance, so its listener is pointed at this
        // activity on each create.
        backupTask= BackupEngine.getInstance();
        backupTask.setListener(new ActApkScanListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shutdownExecutor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST:
                // permissions[i] and grantResults[i] describe the same permission, so one index
                // walks both arrays.
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    // Read after the system dialog has closed, so it reflects the choice the user
                    // just made.
                    boolean permRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 用户选择了拒绝
                        if (permRationale) {
                            // 用户没有选择不再提醒
                            PermissionHelper.create(this).requestPermissions(STORAGE_PERMISSION_REQUEST, new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            });
                        } else {
                            // 用户选择了不再提醒
                            PermissionHelper.create(this).showSettingsDialog();
                        }
                    }
                }
                break;
            default:
                // Other request codes are left to the base class.
                super. onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing below runs while a settings round-trip is pending or while requestPermissions
        // returns false. The screen stays idle on each resume until storage permission is held.
        if(PermissionHelper.isSettingsPending()||!PermissionHelper.create(this).requestPermissions(STORAGE_PERMISSION_REQUEST, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        })){
            return;
        }
        // Reached only once storage permission is held, so creating directories cannot fail for
        // lack of it.
        AppMain.getInstance().ensureDirectories();
        // Runs on every permitted resume, so a new update check starts each time the screen
        // returns.
        registerUpdateReceiver();

        // && binds tighter than ||: it scans when needScan is set, or when the engine is Over and
        // no restore is running. Example: needScan false, status Over, restore Running gives no
        // scan.
        if (needScan
                || backupTask.getStatus() == BackupEngine.EngineState.Over
                && backupTask.getRestoreStatus() != BackupEngine.EngineState.Running) {
            backupTask.scan(this);
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    protected void onStop() {
        // Unregistering a receiver that is not registered throws, so failures here are swallowed
        // and the scan state below is still handled.
        try {
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
                updateReceiver = null;
            }
        } catch (Exception ignored) {

        }
        // Any scan still running is cancelled when the screen leaves the foreground.
        if(backupTask!=null){
            // A scan cut off here never reaches Over, so the next resume starts it again.
            needScan |= backupTask.getStatus() != BackupEngine.EngineState.Over;
            backupTask.cancel();
        }
        super.onStop();
    }

    @Override
    public void recreate() {
        // ActivityEx.recreate keeps this instance alive for about a second after starting the new
        // one, so the receiver is removed first to keep both instances from handling the same
        // result.
        if(updateReceiver!=null){
            unregisterReceiver(updateReceiver);
            updateReceiver=null;
        }
        super.recreate();
    }

    /**
     * Drops any earlier receiver so at most one is registered, then listens for the three update
     * results. RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach it.
     */
    private void registerUpdateReceiver() {
        try {
            if (updateReceiver != null) {
                unregisterReceiver(updateReceiver);
                updateReceiver = null;
            }

            updateReceiver = new AppUpdateBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();

            intentFilter.addAction("com.rendalin.apkthrough.APP_UPDATE_ACTION_SUCCESS");
            intentFilter.addAction("com.rendalin.apkthrough.APP_UPDATE_ACTION_NO_NEED");
            intentFilter.addAction("com.rendalin.apkthrough.APP_UPDATE_ACTION_FAILED");

            ContextCompat.registerReceiver(this, updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        } catch (Exception ignored) {

        }

        // Starts the check even if registration threw, since the try only covers the receiver.
        UpdateUtils.checkAndUpdate(this);
    }

    /**
     * finish closes the screen, and killing the process ends the app.
     */
    final void exitApp() {
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    private void shutdownExecutor() {
        if (executor == null) {
            return;
        }
        executor.shutdown();
    }

    /**
     * A stored value of -1 means no backup yet, which hides the label but keeps its space;
     * otherwise the time is formatted in the device time zone with ASCII digits from Locale.US.
     */
    final void showLastBackupTime() {
        TextView lastTime = findViewById(R.id.lastTime);
        long time = AppMain.getInstance().getSettings().getLong("lastTime", -1L);
        if (time == -1) {
            lastTime.setVisibility(View.INVISIBLE);
        } else {
            String time_str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
            lastTime.setText(String.format(getString(R.string.last_backup_time), time_str));
            lastTime.setVisibility(View.VISIBLE);
        }
    }

    public boolean isCheckUpdateWhenResume() {
        return checkUpdateWhenResume;
    }

    @SuppressWarnings("ConstantConditions")
    void showUpdateDialog(Intent intent) {
        // Any earlier dialog is closed first, so at most one update dialog is shown.
        if (updateDialog != null) {
            updateDialog.cancel();
            updateDialog = null;
        }

        updateDialog = new CommonUtils.SafeDialog(this, R.style.NormalDialog);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_update, null);
        TextView tag = view.findViewById(R.id.tag);
        TextView title = view.findViewById(R.id.title);
        TextView confirm = view.findViewById(R.id.confirm);
        TextView cancel = view.findViewById(R.id.cancel);

        // The night theme uses fixed ARGB colours; the other themes take colours from
        // DrawableHelper by index.
        boolean night = getCurrentThemeId() == R.style.ThemeNightAbs;
        int bg = night ? -13619152 : DrawableHelper.getThemeColor(13);
        int titleColor = night ? -11184811 : DrawableHelper.getThemeColor(30);
        int tagColor = night ? Color.DKGRAY : DrawableHelper.getThemeColor(31);

        int confirmColor = DrawableHelper.getThemeColor(10);

        DrawableHelper.ColorUtils.compositeColors(0x42000000, bg);
        int cancelColor = night ? Color.DKGRAY : DrawableHelper.getThemeColor(14);

        // The background colour is handed to a layout listener, which acts once the dialog view
        // has been laid out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BackgroundLayoutListener(this, view, bg));
        title.setTextColor(titleColor);
        tag.setTextColor(tagColor);
        confirm.setTextColor(confirmColor);
        cancel.setTextColor(cancelColor);

        // Extras come from the success broadcast: the APK path for the confirm button, an HTML
        // change log, and whether the update is forced.
        String path = intent.getStringExtra("apkPath");
        String log = intent.getStringExtra("apkLog");
        boolean force = intent.getBooleanExtra("apkForceUpdate", false);

        title.setText(getResources().getString(R.string.found_new_version));
        tag.setText(Html.fromHtml(log));
        confirm.setText(getResources().getString(R.string.action_update));
        // A forced update cannot be dismissed by touching outside, and the cancel listener
        // receives the same flag.
        if (force) {
            cancel.setText(getResources().getString(R.string.action_update));
            updateDialog.setCanceledOnTouchOutside(false);
        } else {
            cancel.setText(getResources().getString(R.string.action_update_not_now));
            updateDialog.setCanceledOnTouchOutside(true);
        }
        cancel.setOnClickListener(new UpdateCancelListener(this, force));
        confirm.setOnClickListener(new PathConfirmListener(this, path));

        // Fixed width from resources; height follows the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.dialog_normal_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        updateDialog.setContentView(view, params);

        updateDialog.show();
    }

    /**
     * Fills the installed-app line with both counts. The done line appears only when something
     * finished and shows the progress bar's value, e.g. finishedCount 5, needCount 20 and progress
     * 25 show "25".
     */
    void showBackupResult(int finishedCount, int needCount) {
        countAllText.setText(String.format(getString(R.string.app_installed), String.valueOf(finishedCount), String.valueOf(needCount)));
        TextView done = findViewById(R.id.doneAll);
        if (finishedCount != 0) {
            done.setVisibility(View.VISIBLE);
            done.setText(String.format(getString(R.string.app_backup_done), String.valueOf(progressBar.getProgress())));
            findViewById(R.id.filePathTitle).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通知升级检查结果的广播接收者
     */
    public class AppUpdateBroadcastReceiver extends BroadcastReceiver {
        /**
         * Reports results only for intents that carry an action; otherwise the toast flag stays
         * unchanged.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.rendalin.apkthrough.APP_UPDATE_ACTION_SUCCESS":
                        // Only success needs the dialog, and it is built later through the
                        // activity's handler.
                        post(new UpdateBroadcastTask(this, intent));
                        break;
                    case "com.rendalin.apkthrough.APP_UPDATE_ACTION_NO_NEED":
                        if (!checkUpdateWhenResume)
                            showToast(getResources().getString(R.string.cur_is_newest));
                        break;
                    case "com.rendalin.apkthrough.APP_UPDATE_ACTION_FAILED":
                        if (!checkUpdateWhenResume)
                            showToast(getResources().getString(R.string.check_update_failed));
                        break;
                }
                // Cleared after any result with an action, so later manual checks report no-update
                // and failure results.
                checkUpdateWhenResume = false;
            }
        }

        /**
         * Lets UpdateBroadcastTask reach the activity that owns this receiver.
         */
        ActHome getHome() {
            return ActHome.this;
        }
    }
}
