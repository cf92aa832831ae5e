/*
 * On each click, builds a new PopupMenu from R.menu.apk_mng, anchored to the sort icon, and shows
 * it. A SortMenuListener on the menu reads this listener's icon, starting mode and three adapters.
 * The starting sortMode is fixed at construction, so every popup created by this listener starts
 * from the same mode.
 */
package com.rendalin.apkthrough.act;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.rendalin.apkthrough.R;
import com.rendalin.miiread.ApkListAdapter;
import com.rendalin.miiread.CommonUtils;

class SortPopupListener implements View.OnClickListener {
    final ActApkMng activity;
    final ImageView sortIcon;
    final CommonUtils.SortMode sortMode;
    final ApkListAdapter firstFilter;
    final ApkListAdapter secondFilter;
    final ApkListAdapter thirdFilter;

    SortPopupListener(ActApkMng activity, ImageView sortIcon, CommonUtils.SortMode sortMode, ApkListAdapter firstFilter, ApkListAdapter secondFilter, ApkListAdapter thirdFilter) {
        this.activity = activity;
        this.sortIcon = sortIcon;
        this.sortMode = sortMode;
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
        this.thirdFilter = thirdFilter;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.activity, this.sortIcon);
        popupMenu.inflate(R.menu.apk_mng);
        popupMenu.setOnMenuItemClickListener(new SortMenuListener(this));
        popupMenu.show();

        // PopupMenu.setGravity exists only from API 23, hence the version check; older versions
        // keep the default placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu.setGravity(Gravity.TOP | Gravity.END);
        }
    }
}
