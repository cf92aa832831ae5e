/*
 * Forwards each warning it receives to two list adapters, calling showToast on the first and then
 * on the second with the same text.
 */
package com.rendalin.apkthrough.act;

import com.rendalin.miiread.ApkListAdapter;

class DualSink implements ApkListAdapter.MessageListener {
    final ActApkMng activity;
    final ApkListAdapter firstSink;
    final ApkListAdapter secondSink;

    DualSink(ActApkMng activity, ApkListAdapter firstSink, ApkListAdapter secondSink) {
        this.activity = activity;
        this.firstSink = firstSink;
        this.secondSink = secondSink;
    }

    @Override
    public void onWarning(String warning) {
        this.firstSink.showToast(warning);
        this.secondSink.showToast(warning);
    }
}
