/*
 * When the spinner selection changes, saves the chosen pair's id as the scanMode setting. If
 * needScan is false and the engine's status is Over, it starts a rescan and shows the refresh
 * spinner. The adapter is told to redraw in every case so the check mark moves to the new mode.
 */
package com.rendalin.apkthrough.act;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.miiread.BackupEngine;

class ScanModeSelectedListener implements AdapterView.OnItemSelectedListener {
    final ActHome home;
    final Pair[] modes;

    ScanModeSelectedListener(ActHome home, Pair[] modes) {
        this.home = home;
        this.modes = modes;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppMain.getInstance().getSettings().putInt("scanMode", (Integer) this.modes[position].first);

        if (!this.home.needScan && this.home.backupTask.getStatus() == BackupEngine.EngineState.Over) {
            this.home.backupTask.scan(this.home);
            this.home.swipeRefresh.setRefreshing(true);
        }

        ((BaseAdapter) this.home.modeSpinner.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
