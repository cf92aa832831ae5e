/*
 * Sends a click on the settings toolbar's back view to ActSettings.onBackPressed, so it behaves
 * like the system back key.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActSettings activity;

    BackClickListener(ActSettings actSettings) {
        this.activity = actSettings;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
