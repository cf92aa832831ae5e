package com.rendalin.apkthrough.act;

import android.content.Intent;

import com.rendalin.miiread.CommonUtils;

/**
 * Deferred action carrying an update-success broadcast; when the handler runs it, it shows the
 * update dialog on the home screen that owns the receiver.
 */
class UpdateBroadcastTask extends CommonUtils.Action {
    final ActHome.AppUpdateBroadcastReceiver receiver;
    final Intent intent;

    UpdateBroadcastTask(ActHome.AppUpdateBroadcastReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void execute() {
        receiver.getHome().showUpdateDialog(intent);
    }
}
