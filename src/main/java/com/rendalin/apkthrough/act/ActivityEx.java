/*
 * Base activity for every screen. In onCreate it sets how the window treats a display cutout, then
 * sets the theme and locale. On each resume it compares the theme it was built with against
 * getCurrentThemeId and recreates when they differ, so a day/night switch takes effect when a
 * screen comes back. Theme ids are kept in settings under "THEME_ID" and "LIGHT_THEME_ID".
 * recreate starts a fresh instance of the same class and finishes this one a second later.
 */
package com.rendalin.apkthrough.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.miiread.AnalyticsHelper;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.NotchUtils;
import com.rendalin.miiread.SettingsPreferences;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 扩展Activity:
 * <p/>
 * 1、统一管理主题风格
 * <p/>
 * 2、应用统计
 */
@SuppressLint("Registered")
public abstract class ActivityEx extends AppCompatActivity {
    /**
     * While true, showToast shows nothing.
     */
    private boolean paused = false;
    private String language;
    /**
     * A single Toast shared by all screens; its text is replaced, so a new message takes over the
     * visible toast instead of queueing behind it.
     */
    private static Toast toast;
    /**
     * Shared by all screens, and set to the current time on every pause.
     */
    private static AtomicLong pauseTime = new AtomicLong(System.currentTimeMillis());

    /**
     * "en" and "zh" map to English and Simplified Chinese; any other tag falls back to the default
     * locale.
     */
    private void applyLanguage(String tag) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        switch (tag) {
            case "en":
                config.locale = Locale.ENGLISH;
                break;
            case "zh":
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            default:
                config.locale = Locale.getDefault();
                break;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void recordPauseTime() {
        pauseTime.set(System.currentTimeMillis());
    }

    /**
     * On Android P and later, content is kept out of the cutout area. On KitKat up to O, a notched
     * device with a positive status-bar height gets a translucent status bar covered by a black
     * view of that height at the top of the decor view.
     */
    private void applyDisplayCutout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            final int statusHeight = CommonUtils.getStatusBarHeight(getWindow().getContext());
            if (statusHeight > 0 && NotchUtils.hasNotch(this)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup decorViewGroup = (ViewGroup) getWindow().getDecorView();
                View statusBarView = new View(getWindow().getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        statusHeight);
                lp.gravity = Gravity.TOP;
                statusBarView.setLayoutParams(lp);
                statusBarView.setBackgroundColor(Color.BLACK);

                decorViewGroup.addView(statusBarView);
            }
        }
    }

    /**
     * -1 until applyTheme runs; onResume compares it with the current theme to decide on
     * recreating.
     */
    private int themeId = -1;

    private void initTheme() {
        applyDisplayCutout();
        applyTheme();
    }

    private void applyTheme() {
        int themeId = getCurrentThemeId();
        this.themeId = themeId;
        setTheme(themeId);

        // The system language is reduced to "en" or "zh" when its code contains them, so "fr"
        // stays "fr" and applyLanguage then uses the default locale. A saved "LANGUAGE" other than
        // "system" overrides it.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        String lang = locale.getLanguage();
        if (lang.contains("en")) {
            lang = "en";
        } else if (lang.contains("zh")) {
            lang = "zh";
        }
        language = SettingsPreferences.getInstance().getString("LANGUAGE", "system");
        if (language.equals("system")) {
            language = lang;
        }
        applyLanguage(language);
    }

    public int getLightThemeId() {
        return AppMain.getInstance().getSettings().getInt("LIGHT_THEME_ID", R.style.ThemeLight1);
    }

    public void saveThemeId(int themeId) {
        AppMain.getInstance().getSettings().putInt("THEME_ID", themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before subclasses call setContentView, so their views use the chosen theme.
        initTheme();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without an action starts a fresh instance with no animation and closes this
        // one.
        if (intent.getAction() == null) {
            startActivity(new Intent(this, this.getClass()));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (AppMain.debugMode) {
            AnalyticsHelper.pageEnd(this.getClass().getSimpleName());
            AnalyticsHelper.onPause(this);
        }
        recordPauseTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (AppMain.debugMode) {
            AnalyticsHelper.pageStart(this.getClass().getSimpleName());
            AnalyticsHelper.onResume(this);
        }
        int newThemeId = getCurrentThemeId();
        if (themeId != newThemeId) {
            recreate();
        }
    }

    @Override
    public void recreate() {
        // The one-second delay lets the new instance appear with a fade before the old one closes;
        // subclasses remove their receivers before calling this.
        startActivity(new Intent(this, this.getClass()));
        overridePendingTransition(R.anim.re_in_alpha, R.anim.re_out_alpha);

        // 延迟一秒再结束当前页面
        new Handler(getMainLooper()).postDelayed(new FinishRunnable(this), 1000);
    }

    /**
     * Does nothing if the theme is already current. Otherwise it saves it as THEME_ID, and any
     * non-night theme is also saved as the light theme so automatic mode can return to it by day.
     */
    public void changeTheme(CommonUtils.ColorTheme theme) {
        if (getCurrentThemeId() == theme.themeId) {
            return;
        }
        themeId = theme.themeId;
        saveThemeId(themeId);
        if (theme != CommonUtils.ColorTheme.clr_nightabs) {
            saveLightThemeId(themeId);
        }

        recreate();
    }

    protected boolean isNightTheme() {
        return getCurrentThemeId() == CommonUtils.ColorTheme.clr_nightabs.themeId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // The persistable variant also sets theme and locale.
        initTheme();
    }

    public void showToast(String message) {
        if (paused) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Auto off gives THEME_ID. Auto on in daytime gives LIGHT_THEME_ID, and auto on at night gives
     * THEME_ID. Both default to ThemeLight1.
     */
    public int getCurrentThemeId() {
        boolean isAuto = AppMain.getInstance().getSettings().getBoolean("night_auto", true);
        boolean isNight = CommonUtils.isNightTime(System.currentTimeMillis());
        if (!isAuto) {
            return AppMain.getInstance().getSettings().getInt("THEME_ID", R.style.ThemeLight1);
        } else {
            if (!isNight) {
                return getLightThemeId();
            } else {
                return AppMain.getInstance().getSettings().getInt("THEME_ID", R.style.ThemeLight1);
            }
        }
    }

    public void saveLightThemeId(int themeId) {
        AppMain.getInstance().getSettings().putInt("LIGHT_THEME_ID", themeId);
    }
}
