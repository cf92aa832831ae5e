/*
 * A click handler whose effect is fixed when it is built, because forceUpdate is final. In the
 * non-forced case, ActHome must have created updateDialog before the click happens.
 */
package com.rendalin.apkthrough.act;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final ActHome home;
    final boolean forceUpdate;

    UpdateCancelListener(ActHome home, boolean forceUpdate) {
        this.home = home;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onClick(View v) {
        // On a forced update the click exits the app; otherwise it only cancels the update
        // dialog.
        if (this.forceUpdate) {
            this.home.exitApp();
        } else {
            this.home.updateDialog.cancel();
        }
    }
}
