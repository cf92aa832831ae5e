/*
 * Swallows every key event when the dialog is not cancelable, and passes all keys on when it is.
 */
package com.rendalin.miiread;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class InvertedKeyListener implements DialogInterface.OnKeyListener {

    final boolean cancelable;

    InvertedKeyListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return !cancelable;
    }
}
