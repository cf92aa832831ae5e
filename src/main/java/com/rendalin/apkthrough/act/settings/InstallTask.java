/*
 * Deferred step from the update receiver: when run, it asks the receiver's owning ActSettings to
 * show the update dialog built from the success broadcast's intent.
 */
package com.rendalin.apkthrough.act.settings;

import android.content.Intent;

import com.rendalin.miiread.CommonUtils;

class InstallTask extends CommonUtils.Action {
    final Intent intent;
    final ActSettings.UpdateReceiver updateReceiver;

    InstallTask(ActSettings.UpdateReceiver updateReceiver, Intent intent) {
        this.updateReceiver = updateReceiver;
        this.intent = intent;
    }

    @Override
    public void execute() {
        this.updateReceiver.getActivity().showUpdateDialog(this.intent);
    }
}
