/*
 * Splash screen that leads to ActHome. onCreate builds SlapTimeoutTimer, for 5000 ms when the
 * ads_on setting is true and 1000 ms otherwise. With ads on, it first collects missing runtime
 * permissions on API 23 and newer, then asks AdManagerSelector to show a splash ad through
 * SplashAdListener. skipSplash opens the home screen at most once per instance, guarded by the
 * finishing flag. finish, onDestroy and skipSplash each cancel whichever timers exist.
 */
package com.rendalin.apkthrough.act;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendalin.apkthrough.R;
import com.rendalin.miiread.AdFormat;
import com.rendalin.miiread.AdManagerSelector;
import com.rendalin.miiread.SettingsPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SlapActivity extends ActivityEx {
    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_CODE = 1024;

    AppCompatImageView splashImage;
    AppCompatButton skipButton;
    ViewGroup contentLayout;
    CountDownTimer splashTimer;
    CountDownTimer adTimer;
    /**
     * Guards skipSplash so that any call after the first returns at once.
     */
    private AtomicBoolean finishing = new AtomicBoolean(false);
    final int maxRetries = 10;
    final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Uses Activity.checkSelfPermission and requestPermissions, which exist from API 23; onCreate
     * calls this only on M and newer.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestAppPermissions() {
        // Only permissions not yet granted are collected. For example, with phone state and
        // storage read already granted, the request covers location and storage write. When all
        // four are granted, the ad loads at once with no dialog.
        List<String> permissionList = new ArrayList<>();

        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionList.size() == 0) {
            loadSplashAd();
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            requestPermissions(permissions, REQUEST_PERMISSION_CODE);
        }
    }

    final void skipSplash() {
        if (finishing.get()) {
            return;
        }

        // The flag is set before the timers are cancelled and the home screen opens, so a later
        // call finds it set and returns.
        finishing.set(true);
        if (splashTimer != null) {
            splashTimer.cancel();
        }

        if (adTimer != null) {
            adTimer.cancel();
        }

        openHome();
        finish();
    }

    private void hideSystemUi() {
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The LAYOUT flags let content draw behind the bars so it does not shift when they hide.
        // IMMERSIVE_STICKY, from API 19, keeps the bars hidden and shows them only briefly after a
        // swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    private void openHome() {
        startActivity(new Intent(this, ActHome.class));
        // Cross-fades from the splash to the home screen instead of using the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    final void loadSplashAd() {
        // The skip button and the splash_container view are passed to the ad manager together with
        // SplashAdListener.
        AdManagerSelector.getInstance().showAd(this, AdFormat.SLAP_SCREEN, new SplashAdListener(this), skipButton, (ViewGroup) findViewById(R.id.splash_container));
    }

    @Override
    public void finish() {
        // Timers are cancelled here as well because the permission-denied branch calls finish
        // without going through skipSplash; a CountDownTimer that is not cancelled keeps firing.
        if (splashTimer != null) {
            splashTimer.cancel();
        }

        if (adTimer != null) {
            adTimer.cancel();
        }

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when an existing task is brought forward, for
        // example a relaunch while the app is already running; the splash then closes at once
        // instead of showing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        hideSystemUi();
        setContentView(R.layout.activity_slap);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        contentLayout = findViewById(R.id.ll_content);
        splashImage = findViewById(R.id.splash_holder);
        skipButton = findViewById(R.id.skip_view);

        splashImage.setImageResource(R.drawable.splash);
        boolean adOn = SettingsPreferences.getInstance().getBoolean("ads_on", false);

        // The timer is built before the permission and ad branch but started only at the end, so
        // it counts down while permissions are asked or the ad loads. With ads off, it runs 1000
        // ms and ticks every 100 ms.
        splashTimer = new SlapTimeoutTimer(this, adOn ? 5000L : 1000L, 100L);
        // With ads off, no permission request or ad load happens; the splash image shows alone
        // until the timer runs out.
        if (adOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestAppPermissions();
            } else {
                loadSplashAd();
            }
        }

        splashTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (splashTimer != null) {
            splashTimer.cancel();
        }

        if (adTimer != null) {
            adTimer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, takes the else branch. A toast says required
        // permissions are missing, the app's system details page opens, and the splash closes
        // without opening the home screen.
        if (requestCode == REQUEST_PERMISSION_CODE && allGranted(grantResults)) {
            loadSplashAd();
        } else {
            showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            Intent appIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package: URI with this app's package name selects its own details page.
            appIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(appIntent);
            finish();
        }
    }

    private boolean allGranted(int[] grantResults) {
        // Returns false at the first DENIED entry; an empty array returns true.
        for (int grant : grantResults) {
            if (grant == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }

        return true;
    }
}
