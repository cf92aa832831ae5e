package com.rendalin.apkthrough.act.settings;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable text span that passes a fixed group key to joinQQGroup. Taps within 1200 ms of the last
 * accepted one are ignored.
 */
class AboutLinkSpan extends ClickableSpan {
    final ActSettingsAbout activity;

    long lastClickTime = -1L;

    AboutLinkSpan(ActSettingsAbout activity) {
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

        // The key is passed exactly as written.
        this.activity.joinQQGroup("6LY-2T40ZFPS5MJ_vbzcrXOhl-wSAUCR");
    }
}
