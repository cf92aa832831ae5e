/*
 * Sends a click on the about screen's back view to ActSettingsAbout.onBackPressed, so it acts like
 * the system back key.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.View;

class AboutBackListener implements View.OnClickListener {
    final ActSettingsAbout activity;

    AboutBackListener(ActSettingsAbout actSettingsAbout) {
        this.activity = actSettingsAbout;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
