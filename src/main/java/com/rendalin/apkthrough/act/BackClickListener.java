/*
 * Routes a tap on its view to the activity's onBackPressed, so the tap acts like the system back
 * key.
 */
package com.rendalin.apkthrough.act;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ActApkMng activity;

    BackClickListener(ActApkMng activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
