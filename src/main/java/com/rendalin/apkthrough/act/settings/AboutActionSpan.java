/*
 * Clickable text span that asks ActSettingsAbout to send a feedback email, ignoring taps that come
 * within 1200 ms of the last accepted one.
 */
package com.rendalin.apkthrough.act.settings;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class AboutActionSpan extends ClickableSpan {
    final ActSettingsAbout activity;

    /**
     * Starts at -1 so the first tap always passes; ignored taps do not move it.
     */
    long lastClickTime = -1L;

    AboutActionSpan(ActSettingsAbout activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // 防止快速连续点击
        long currentTs = System.currentTimeMillis();
        if (currentTs - lastClickTime < 1200L) {
            return;
        }
        lastClickTime = currentTs;

        this.activity.sendFeedbackEmail();
    }
}
