/*
 * WebViewClient bound to ActSettingsLicense; its page-finished callback takes no action, and other
 * events keep WebViewClient's default handling.
 */
package com.rendalin.apkthrough.act.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LicenseWebViewClient extends WebViewClient {
    final ActSettingsLicense activity;

    LicenseWebViewClient(ActSettingsLicense activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
