/*
 * Long-click listener for the license screen; returning true marks each long press as handled, so
 * the view's default long-press handling does not run.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.View;

class LicenseLongClickListener implements View.OnLongClickListener {
    final ActSettingsLicense activity;

    LicenseLongClickListener(ActSettingsLicense activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // 禁止长按的弹出式菜单
        return true;
    }
}
