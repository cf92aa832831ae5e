/*
 * Returns the home screen to its idle state. It re-enables the mode spinner and the folder view,
 * restores normal touches on the refresh layout through PassThroughTouchListener, stops the
 * refresh spinner and hides the progress panel.
 */
package com.rendalin.apkthrough.act;

import android.view.View;

import com.rendalin.apkthrough.R;
import com.rendalin.miiread.CommonUtils;

class ScanReadyTask extends CommonUtils.Action {
    final ActApkScanListener state;

    ScanReadyTask(ActApkScanListener state) {
        this.state = state;
    }

    @Override
    public void execute() {
        this.state.activity.modeSpinner.setEnabled(true);
        this.state.activity.openFolderText.setEnabled(true);
        this.state.activity.swipeRefresh.setOnTouchListener(new PassThroughTouchListener(this));
        this.state.activity.swipeRefresh.setRefreshing(false);

        // The bar's maximum becomes the app count, so 37 apps give a maximum of 37; an empty list
        // gets 100 instead of 0.
        if (this.state.activity.apps.size() != 0) {
            this.state.activity.progressBar.setMax(this.state.activity.apps.size());
        } else {
            this.state.activity.progressBar.setMax(100);
        }

        this.state.activity.progressBar.setProgress(0);
        this.state.activity.findViewById(R.id.checkingProgress).setVisibility(View.INVISIBLE);
    }
}
