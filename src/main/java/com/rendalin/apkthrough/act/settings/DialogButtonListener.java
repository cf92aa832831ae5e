/*
 * Handles the update dialog's second button: on a forced update it shuts the app down through
 * exitApp, and otherwise it just cancels the dialog that the activity holds.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.View;

class DialogButtonListener implements View.OnClickListener {
    final ActSettings activity;
    final boolean forceUpdate;

    DialogButtonListener(ActSettings actSettings, boolean forceUpdate) {
        this.activity = actSettings;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(View view) {
        if (this.forceUpdate) {
            this.activity.exitApp();
        } else {
            this.activity.updateDialog.cancel();
        }
    }
}
