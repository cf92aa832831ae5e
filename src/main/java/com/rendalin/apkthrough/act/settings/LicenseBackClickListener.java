/*
 * Click listener that sends a tap to ActSettingsLicense's onBackPressed, so an on-screen control
 * goes through the activity's own back handling.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.View;

class LicenseBackClickListener implements View.OnClickListener {
    final ActSettingsLicense activity;

    LicenseBackClickListener(ActSettingsLicense activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
