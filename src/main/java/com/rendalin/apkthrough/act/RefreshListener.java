/*
 * On a pull-to-refresh, empties the home activity's app list before asking the backup engine to
 * scan again, so the scan starts from an empty list.
 */
package com.rendalin.apkthrough.act;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActHome home;

    RefreshListener(ActHome home) {
        this.home = home;
    }

    @Override
    public void onRefresh() {
        this.home.apps.clear();
        this.home.backupTask.scan(this.home);
    }
}
