/*
 * Callback interface receiving the typed view on attach and detach.
 */
package com.rendalin.miiread;

import android.view.View;

public interface ViewAttachListener<T extends View> {
    void onAttached(T view);

    void onDetached(T view);
}
