/*
 * Handles a choice from the sort popup. It maps the chosen item to a SortMode, updates the sort
 * icon, saves the mode's value under AppMangSortMode and sorts all three list adapters again.
 */
package com.rendalin.apkthrough.act;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.miiread.CommonUtils;

class SortMenuListener implements PopupMenu.OnMenuItemClickListener {
    final SortPopupListener owner;

    SortMenuListener(SortPopupListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Starts from the owner's mode, which is final and set at construction. An item id other
        // than name, size or time keeps that mode but still updates the icon, the setting and the
        // sort.
        CommonUtils.SortMode sortMode = this.owner.sortMode;
        switch (item.getItemId()) {
            case R.id.name:
                sortMode = CommonUtils.SortMode.name;
                break;
            case R.id.size:
                sortMode = CommonUtils.SortMode.size;
                break;
            case R.id.time:
                sortMode = CommonUtils.SortMode.time;
                break;
        }

        this.owner.sortIcon.setImageResource(sortMode.getIcon());
        AppMain.getInstance().getSettings().putInt("AppMangSortMode", sortMode.getValue());
        this.owner.firstFilter.sort(sortMode);
        this.owner.secondFilter.sort(sortMode);
        this.owner.thirdFilter.sort(sortMode);
        // Returning true marks the click as handled.
        return true;
    }
}
