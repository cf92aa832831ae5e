/*
 * Applies the color theme tied to one swatch when that swatch becomes checked; unchecking does
 * nothing.
 */
package com.rendalin.apkthrough.act.settings;

import android.widget.CompoundButton;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.CommonUtils.ColorTheme;

class ThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActSettings activity;
    final ColorTheme theme;

    ThemeCheckListener(ActSettings actSettings, ColorTheme colorTheme) {
        this.activity = actSettings;
        this.theme = colorTheme;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // night_auto counts as on when unset. If it is on during night time, it is switched
            // off first, which stores false and changes no theme, and then the chosen theme is
            // applied.
            if (AppMain.getInstance().getSettings().getBoolean("night_auto", true) && CommonUtils.isNightTime(System.currentTimeMillis())) {
                this.activity.applyNightMode(false);
            }
            this.activity.changeTheme(this.theme);
        }
    }
}
