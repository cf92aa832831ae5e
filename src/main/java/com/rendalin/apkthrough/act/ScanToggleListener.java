package com.rendalin.apkthrough.act;

import android.view.View;

class ScanToggleListener implements View.OnClickListener {
    final ActHome home;
    final boolean startScan;

    ScanToggleListener(ActHome home, boolean startScan) {
        this.home = home;
        this.startScan = startScan;
    }

    @Override
    public void onClick(View v) {
        // With startScan true the click exits the app; otherwise it only cancels the update
        // dialog.
        if (this.startScan) {
            this.home.exitApp();
        } else {
            this.home.updateDialog.cancel();
        }
    }
}
