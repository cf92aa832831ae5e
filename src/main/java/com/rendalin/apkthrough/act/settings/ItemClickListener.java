/*
 * Reacts to taps on the settings list: the update row checks connectivity and then starts the
 * check either directly or through ActSettings' receiver, and the other handled row opens the
 * about screen with a plain startActivity.
 */
package com.rendalin.apkthrough.act.settings;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.NetworkUtils;
import com.rendalin.miiread.UpdateUtils;

/**
 * Position 0 is the update check, position 1 opens the about page.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ActSettings activity;
    long lastClickTime = -1;

    ItemClickListener(ActSettings actSettings) {
        this.activity = actSettings;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rows 0 and 1 pass straight through; any higher position needs at least 1200 ms since the
        // last accepted tap, and each accepted tap resets lastClickTime.
        if (position <= 1 || currentTimeMillis - this.lastClickTime >= 1200) {
            this.lastClickTime = currentTimeMillis;
            switch (position) {
                case 0:
                    if (NetworkUtils.getNetworkType(this.activity) == -1) {
                        this.activity.showToast("无网络，请稍后重试!");
                        return;
                    } else if (CommonUtils.isGoogleChannel()) {
                        UpdateUtils.checkAndUpdate(this.activity);
                        return;
                    } else {
                        // When the channel check in CommonUtils is false, the receiver is
                        // registered first and registerUpdateReceiver then starts the check
                        // itself, so results come back as broadcasts.
                        this.activity.registerUpdateReceiver();
                        return;
                    }
                case 1:
                    this.activity.startActivity(new Intent(this.activity, ActSettingsAbout.class));
                    return;
            }
        }
    }
}
