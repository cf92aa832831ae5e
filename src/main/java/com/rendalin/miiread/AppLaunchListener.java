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
    final ApkListAdapter self;


    AppLaunchListener(ApkListAdapter self, AppInfo appInfo) {
        this.self = self;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        PackageManager packageManager = self.activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(appInfo.getPackageName());
        // No launch intent for a package that is not installed or has no launcher activity.
        if (intent == null) {
            return;
        }
        self.activity.startActivity(intent);
        // Slide animation for the launch; overridePendingTransition affects only the startActivity
        // call just before it, so keep the two together.
        self.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
