/*
 * Splash screen kept for at least 1.5 s before the home screen opens; it measures its own setup
 * time and waits only for the rest. On first run it stores ThemeLight1 as both the current and the
 * light theme. When started only to bring an existing task to the front, it finishes at once.
 */
package com.rendalin.apkthrough.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.SettingsPreferences;

public class LoadingAct extends HandlerActEx {
    private LoadingTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loading);
        CommonUtils.setFullScreen(this,false,true);

        ImageView img = findViewById(R.id.img);

        long start = System.currentTimeMillis();

        // The existing task already holds the app's screens, so no second home screen is opened.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        initFirstUseTheme();

        long end = System.currentTimeMillis();

        final long delay = 1500;

        // Home is opened only by LoadingTimer. If setup alone took 1.5 s or more, it opens home at
        // once.
        if (end - start >= delay) {
            new LoadingTimer(this, 0, 1).onFinish();
        } else {
            // Example: setup took 300 ms, so the timer runs 1200 ms with 240 ms ticks.
            long rest = delay - (end - start);
            timer = new LoadingTimer(this, rest, rest / 5);

            timer.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Back during the splash closes it without home opening later.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initFirstUseTheme() {
        SettingsPreferences settings = AppMain.getInstance().getSettings();
        // The flag is set after the themes are saved, so the defaults are written only once.
        boolean used = settings.getBoolean("APP_EVER_USED", false);
        if (!used) {
            saveThemeId(R.style.ThemeLight1);
            saveLightThemeId(R.style.ThemeLight1);
            settings.putBoolean("APP_EVER_USED", true);
        }
    }
}
