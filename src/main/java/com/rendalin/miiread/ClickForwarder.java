/*
 * Adapts a view click into a DialogUtils.ActionCallback by calling onAction on the stored
 * listener.
 */
package com.rendalin.miiread;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {

    final DialogUtils.ActionCallback listener;

    ClickForwarder(DialogUtils.ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onAction();
    }
}
