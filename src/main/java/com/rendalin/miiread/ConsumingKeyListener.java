/*
 * Swallows every key event, including back, so keys never reach or dismiss the dialog.
 */
package com.rendalin.miiread;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConsumingKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
