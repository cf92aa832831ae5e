/*
 * Opens the license screen on the service agreement page when the agreement entry is tapped,
 * ignoring taps that come within 1200 ms of the last accepted one.
 */
package com.rendalin.apkthrough.act.settings;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.rendalin.apkthrough.R;

class LicenseClickListener implements View.OnClickListener {
    final ActSettingsAbout activity;
    /**
     * Starts at -1, so the first tap always passes the gap check.
     */
    long lastClickTime = -1;

    LicenseClickListener(ActSettingsAbout actSettingsAbout) {
        this.activity = actSettingsAbout;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastClickTime >= 1200) {
            this.lastClickTime = currentTimeMillis;
            Intent intent = new Intent(this.activity, ActSettingsLicense.class);
            intent.putExtra("type", "service_agreement");
            // On API 21 and up, a scene transition from the back view pairs with
            // finishAfterTransition in the license screen; older versions use fade animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this.activity, this.activity.findViewById(R.id.back), "").toBundle());
            } else {
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.re_in_alpha, R.anim.re_out_alpha);
            }
        }
    }
}
