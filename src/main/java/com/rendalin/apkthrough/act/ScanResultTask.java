/*
 * Runs on the UI thread with the list ApkScanner has built so far. The adapter receives a copy,
 * and while search mode is on, the toolbar's current input text is applied again so new items
 * follow the active filter.
 */
package com.rendalin.apkthrough.act;

import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.miiread.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ScanResultTask extends CommonUtils.Action {
    final ApkScanner owner;
    final List scannedApps;

    ScanResultTask(ApkScanner owner, List scannedApps) {
        this.owner = owner;
        this.scannedApps = scannedApps;
    }

    @Override
    public void execute() {
        // A copy is taken because ApkScanner keeps appending to the same list on its thread.
        this.owner.owner.backedAdapter.setItems(new ArrayList(this.scannedApps));

        if (this.owner.owner.activity.searchActive.get()) {
            TextView input = this.owner.owner.toolbar.findViewById(R.id.input);
            this.owner.owner.backedAdapter.filter(input.getText().toString());
        }
    }
}
