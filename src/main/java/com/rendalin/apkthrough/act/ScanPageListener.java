package com.rendalin.apkthrough.act;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rendalin.miiread.ApkListAdapter;

class ScanPageListener implements ViewPager.OnPageChangeListener {
    final ActApkMng activity;
    final ApkListAdapter statusSink;
    Thread scanThread;
    final View pageView;

    ScanPageListener(ActApkMng activity, ApkListAdapter statusSink, View pageView) {
        this.activity = activity;
        this.statusSink = statusSink;
        this.pageView = pageView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 2 is the backed-up tab. Each visit interrupts any previous scan thread and starts a
        // fresh scan.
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
