/*
 * Builds the about screen: a back control, the version name, two tappable entries (the agreement
 * one opens the license screen), and two text lines whose number or address part is a clickable
 * span. Spans only get taps when their TextView has LinkMovementMethod, so each spanned view is
 * given one. The class also holds helpers that launch outside apps by intent: a browser view, a
 * mail chooser and a group-join link through a custom scheme.
 */
package com.rendalin.apkthrough.act.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.HandlerActEx;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.DrawableHelper;

public class ActSettingsAbout extends HandlerActEx {
    private void initViews() {
        findViewById(R.id.back).setOnClickListener(new AboutBackListener(this));
        // The back control's pressed color is composited onto theme color 10, the same recipe
        // ActSettings uses for its toolbar back control.
        int compositeColors = DrawableHelper.ColorUtils.compositeColors(603979776, DrawableHelper.getThemeColor(10));
        findViewById(R.id.back).setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(compositeColors, 0));
        ((TextView) findViewById(R.id.version)).setText(CommonUtils.getVersionName(this));
        TextView tvServiceProtocol = (TextView) findViewById(R.id.agreement);
        TextView tvDisclaimer = (TextView) findViewById(R.id.disclaimer);
        tvServiceProtocol.setOnClickListener(new LicenseClickListener(this));
        tvDisclaimer.setOnClickListener(new AboutDisclaimerClickListener(this));
        // Both entries share one pressed color, composited the same way but onto theme color 28;
        // each still gets its own drawable instance.
        int compositeColors2 = DrawableHelper.ColorUtils.compositeColors(603979776, DrawableHelper.getThemeColor(28));
        tvServiceProtocol.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(compositeColors2, 0));
        tvDisclaimer.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(compositeColors2, 0));
        TextView tvQQGroup = (TextView) findViewById(R.id.about_qq);
        SpannableString spannableString = new SpannableString("QQ群:1234567890");
        // The span covers only the 10 digits: it starts after the 4-character prefix and ends 10
        // characters later, so it runs from 4 to 14.
        spannableString.setSpan(new AboutLinkSpan(this), "QQ群:1234567890".indexOf("1234567890"), "QQ群:1234567890".indexOf("1234567890") + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQQGroup.setText(spannableString);
        tvQQGroup.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvEmail = (TextView) findViewById(R.id.about_email);
        String emailText = "邮箱:  " + "dev@mail.example";
        SpannableString emailSpannable = new SpannableString(emailText);
        // The end offset adds 16, the length of the address string; with the 5-character prefix
        // before it, the span runs from 5 to 21.
        emailSpannable.setSpan(new AboutActionSpan(this), emailText.indexOf("dev@mail.example"), emailText.indexOf("dev@mail.example") + 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEmail.setText(emailSpannable);
        tvEmail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openDownloadPage() {
        // ACTION_VIEW with an http URI hands the download address to whichever app handles web
        // links.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://downloads.example/apkthrough/version/android/ApkThrough.apk"));
        startActivity(intent);
    }

    final void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"dev@mail.example"});
        // The message/rfc822 type limits the chooser to apps registered for mail messages, and
        // createChooser shows the picker with its title on each call.
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, "发送方式"));
    }

    /**
     * key is appended to the already-encoded query. Returns false when startActivity throws, for
     * example when no app handles the scheme.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception unused) {
            return false;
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
        // The layout must be set before initViews, because every findViewById there reads from it.
        super.onCreate(bundle);
        setContentView(R.layout.act_settings_about);
        initViews();
    }
}
