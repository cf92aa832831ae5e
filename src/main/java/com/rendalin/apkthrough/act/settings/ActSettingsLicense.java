/*
 * Shows one of two bundled HTML documents, the service agreement or the disclaimer, in a WebView
 * under a toolbar whose title matches. onCreate reads the type extra before calling setupWebView,
 * which uses it for both the title and the page. The lifecycle methods then pause, resume and
 * finally destroy the WebView.
 */
package com.rendalin.apkthrough.act.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.ActivityEx;
import com.rendalin.miiread.DrawableHelper;

public class ActSettingsLicense extends ActivityEx {
    /**
     * Holds this default until onCreate replaces it with the intent's type extra; any value other
     * than service_agreement selects the disclaimer title and page.
     */
    String type = "service_agreement";

    private void setupWebView() {
        findViewById(R.id.toolbar).findViewById(R.id.back).setOnClickListener(new LicenseBackClickListener(this));
        findViewById(R.id.toolbar).findViewById(R.id.action1).setVisibility(View.GONE);
        int compositeColors = DrawableHelper.ColorUtils.compositeColors(603979776, DrawableHelper.getThemeColor(10));
        findViewById(R.id.toolbar).findViewById(R.id.back).setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(compositeColors, 0));
        findViewById(R.id.toolbar).findViewById(R.id.action1).setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(compositeColors, 0));
        ((TextView) findViewById(R.id.toolbar).findViewById(R.id.title)).setText(type.equals("service_agreement") ? "服务协议" : "免责申明");
        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // The pages are loaded from bundled assets.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        webView.setOnLongClickListener(new LicenseLongClickListener(this));
        webView.setWebViewClient(new LicenseWebViewClient(this));
        if (type.equals("service_agreement")) {
            webView.loadUrl("file:///android_asset/www/service_agreement.html");
        } else {
            webView.loadUrl("file:///android_asset/www/service_disclaimer.html");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_settings_license);
        // Must come before setupWebView, which reads type for the title and the page.
        type = getIntent().getStringExtra("type");
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is hidden and then destroyed after super.onDestroy, which releases the
        // WebView's resources; it must not be used after destroy.
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setVisibility(View.GONE);
        webView.destroy();
    }

    @Override
    protected void onPause() {
        // pauseTimers and resumeTimers act on every WebView in the process, not only this one, so
        // they are paired across onPause and onResume.
        super.onPause();
        ((WebView) findViewById(R.id.webView)).pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((WebView) findViewById(R.id.webView)).resumeTimers();
    }
}
