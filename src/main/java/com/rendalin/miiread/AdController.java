/*
 * Contract for one ad source: it loads an ad, shows it in a given format, and is paused or
 * destroyed.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface AdController {

    void load();

    void show(Context context, AdFormat format, AdCallback callback, View skipView, ViewGroup... container);

    int getPriority();

    void destroy();

    void pause();
}
