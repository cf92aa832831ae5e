/*
 * Click listener that opens ActSettingsLicense with the extra "type" set to "service_disclaimer",
 * after the same 1200 ms tap throttle used on the about page.
 */
package com.rendalin.apkthrough.act.settings;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.rendalin.apkthrough.R;

class AboutDisclaimerClickListener implements View.OnClickListener {
    final ActSettingsAbout activity;

    long lastClickTime = -1;

    AboutDisclaimerClickListener(ActSettingsAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 防止快速连续点击
        long currentTs = System.currentTimeMillis();
        // The window counts from the last accepted tap: with taps at 10000, 10800 and 11300 ms,
        // the second is dropped and the third passes, since 11300 - 10000 = 1300.
        if (currentTs - lastClickTime < 1200L) {
            return;
        }
        lastClickTime = currentTs;

        Intent intent = new Intent(this.activity, ActSettingsLicense.class);
        intent.putExtra("type", "service_disclaimer");
        // From API 21 the launch uses a scene transition with the view R.id.back as the shared
        // element; older versions start plainly and apply the re_in_alpha and re_out_alpha
        // animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(this.activity, this.activity.findViewById(R.id.back), "");
            this.activity.startActivity(intent, activityOptions.toBundle());
        } else {
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.re_in_alpha, R.anim.re_out_alpha);
        }
    }
}
