package com.rendalin.miiread;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

/**
 * Callback for the result of loading a font asynchronously.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontCallback {

    /**
     * @param typeface The loaded Typeface.
     * @param fontWeightAdjusted Whether the font weight was adjusted on the returned Typeface.
     */
    public abstract void onLoaded(Typeface typeface, boolean fontWeightAdjusted);

    /**
     * @param reason The failure reason.
     */
    public abstract void onFailure(int reason);


}
