/*
 * Routes clicks from a dialog's exit and setting views to a ConfirmCallback and then cancels the
 * shared DialogUtils.dialog.
 */
package com.rendalin.miiread;

import android.view.View;

import com.rendalin.apkthrough.R;

final class DialogClickListener implements View.OnClickListener {
    final DialogUtils.ConfirmCallback handler;

    DialogClickListener(DialogUtils.ConfirmCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.exit) {
            // The handler runs before the cancel; clicks on any other view are ignored.
            handler.onConfirm();
            DialogUtils.dialog.cancel();
        } else if (id == R.id.setting) {
            handler.onCancel();
            DialogUtils.dialog.cancel();
        }
    }
}
