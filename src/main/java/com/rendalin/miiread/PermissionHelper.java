/*
 * Wraps one ActivityEx for permission requests. requestPermissions records the code of the last
 * request that had to ask; showSettingsDialog copies that code into pendingRequest while the
 * dialog is up and clears it on either button, so isSettingsPending tells callers a settings trip
 * is under way. Both codes are static and shared by all helpers.
 */
package com.rendalin.miiread;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rendalin.apkthrough.act.ActivityEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of one screen, and sends the user to this app's system
 * settings page once a permission has been refused for good.
 */
public class PermissionHelper {
    /**
     * The request code while the settings dialog is up, 0 otherwise.
     */
    public static int pendingRequest = 0;
    /**
     * The code of the last request that had to ask, used by the settings dialog.
     */
    private static int lastRequest = 0;
    private final ActivityEx activity;

    private PermissionHelper(ActivityEx activity) {
        this.activity = activity;
    }

    public static PermissionHelper create(ActivityEx activity) {
        return new PermissionHelper(activity);
    }

    public static boolean isSettingsPending() {
        return pendingRequest != 0;
    }

    /**
     * Returns true when every permission is held; otherwise asks for the missing ones and returns
     * false.
     */
    public boolean requestPermissions(int requestCode, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked on its own; e.g. asking for camera and storage with
            // camera already granted requests storage alone.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Set only when something is asked for, so a fully granted call keeps the previous code.
        lastRequest = requestCode;
        // The request is asynchronous: the answer arrives later through the activity's
        // permission-result callback.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * "setting" opens this app's page in the system settings, "exit" finishes the screen.
     */
    public void showSettingsDialog() {
        // Set before the dialog shows, so isSettingsPending is already true while it is on screen.
        pendingRequest = lastRequest;
        // onConfirm is the exit path and onCancel is the settings path.
        DialogUtils.showPermissionDialog(activity, new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                pendingRequest = 0;
                activity.finish();
            }

            @Override
            public void onCancel() {
                pendingRequest = 0;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                // The screen stays open behind the settings page, and pendingRequest is already 0
                // when the user comes back.
                activity.startActivity(intent);
            }
        });
    }
}
