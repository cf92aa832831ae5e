/*
 * Routes a click on a dialog's positive or negative button to the matching ConfirmCallback method;
 * a view with any other id does nothing.
 */
package com.rendalin.miiread;

import android.view.View;

import com.rendalin.apkthrough.R;

/**
 * The confirm dialog's buttons: positive reports onConfirm, negative onCancel.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final DialogUtils.ConfirmCallback callback;

    ConfirmClickListener(DialogUtils.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.positive) {
            callback.onConfirm();
        } else if (id == R.id.negative) {
            callback.onCancel();
        }
    }
}
