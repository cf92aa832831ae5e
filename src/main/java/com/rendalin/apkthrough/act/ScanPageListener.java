/*
 * Watches the ViewPager and, each time page 2 is selected, starts a new ApkScanner thread that
 * fills backedAdapter. If a previous thread exists, it is sent an interrupt and its reference is
 * dropped before the new one starts. The other two callbacks do nothing.
 */
package com.rendalin.apkthrough.act;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rendalin.miiread.ApkListAdapter;

class ScanPageListener implements ViewPager.OnPageChangeListener {
    final ActApkMng activity;
    final ApkListAdapter backedAdapter;
    Thread scanThread;
    final View toolbar;

    ScanPageListener(ActApkMng activity, ApkListAdapter backedAdapter, View toolbar) {
        this.activity = activity;
        this.backedAdapter = backedAdapter;
        this.toolbar = toolbar;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 2 is the page titled with backed_app in AppPagerAdapter.
        if (position == 2) {
            if (this.scanThread != null) {
                this.scanThread.interrupt();
                this.scanThread = null;
            }
            this.scanThread = new Thread(new ApkScanner(this));
            this.scanThread.start();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
