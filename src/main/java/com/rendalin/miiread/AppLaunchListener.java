/*
 * Click handler that opens an installed app. It asks the adapter's activity for the app's launch
 * intent, starts it with a slide-in-from-right transition, and does nothing when the package has
 * no such intent.
 */
package com.rendalin.miiread;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.rendalin.apkthrough.R;

/**
 * App启动监听器
 */

class AppLaunchListener implements View.OnClickListener {
    final AppInfo appInfo;
    final ApkListAdapter adapter;


    AppLaunchListener(ApkListAdapter adapter, AppInfo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        PackageManager packageManager = adapter.activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(appInfo.getPackageName());
        // No launch intent for a package that is not installed or has no launcher activity.
        if (intent == null) {
            return;
        }
        adapter.activity.startActivity(intent);
        // This must run right after startActivity so the custom animation applies to that
        // transition.
        adapter.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
