/*
 * Serves a fixed array of prebuilt page views to a ViewPager. instantiateItem attaches the view
 * for a position and returns that same view as the page key, destroyItem detaches it, and
 * isViewFromObject compares by identity, so each view is reused rather than rebuilt.
 */
package com.rendalin.apkthrough.act;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rendalin.apkthrough.R;

class AppPagerAdapter extends PagerAdapter {
    final ActApkMng activity;
    final View[] pages;

    AppPagerAdapter(ActApkMng activity, View[] pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(this.pages[position]);
    }

    @Override
    public int getCount() {
        return this.pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0, 1 and 2 take their titles from three string resources, the last being
        // backed_app, the page ScanPageListener scans for; any other position gets an empty title.
        switch (position) {
            case 0:
                return this.activity.getResources().getString(R.string.mode_sys_app);
            case 1:
                return this.activity.getResources().getString(R.string.mode_cus_app);
            case 2:
                return this.activity.getResources().getString(R.string.backed_app);
            default:
                return "";
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = this.pages[position];
        // A view that still has a parent cannot be added again, so this depends on destroyItem
        // having removed the view before its position is instantiated again.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
