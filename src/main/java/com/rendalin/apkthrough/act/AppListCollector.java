/*
 * Appends each AppInfo reported through the adapter's AppListener callback to the activity's
 * pendingDeletes collection.
 */
package com.rendalin.apkthrough.act;

import com.rendalin.miiread.ApkListAdapter;
import com.rendalin.miiread.AppInfo;

class AppListCollector implements ApkListAdapter.AppListener {
    final ActApkMng activity;

    AppListCollector(ActApkMng activity) {
        this.activity = activity;
    }

    @Override
    public void onAppScanned(AppInfo info) {
        this.activity.pendingDeletes.add(info);
    }
}
