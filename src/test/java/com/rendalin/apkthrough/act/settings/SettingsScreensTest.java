/*
 * Walks the settings screens by building each activity from the intent the previous one launched,
 * so targets and extras are exercised as the app sends them. From ActHome it reaches ActSettings
 * and checks its two rows and theme swatches. It then opens the about screen, and from there the
 * licence pages and the span links for QQ and mail. Link text is clicked through its first
 * ClickableSpan. Licence pages are checked by the asset URL their WebView loaded.
 */
package com.rendalin.apkthrough.act.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.ActHome;
import com.rendalin.miiread.CommonUtils.ColorTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings, about and licence screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Converts a view's CharSequence, which may carry spans, to a plain String for equality
     * checks.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void swatchClickStoresThemeAndRebuildsScreen() {
        ActHome home = Robolectric.buildActivity(ActHome.class).setup().get();
        home.findViewById(R.id.setting).performClick();
        // Building from the captured intent rather than a fresh one keeps whatever ActHome put
        // into it.
        ActSettings settings = Robolectric.buildActivity(ActSettings.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = settings.findViewById(R.id.listview);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("检查更新", text(rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)));
        assertEquals("关于我们", text(rows.getAdapter().getView(1, null, rows).findViewById(R.id.title)));
        RadioGroup swatches = settings.findViewById(R.id.radioGrp);
        // There is one radio per ColorTheme except one value. The swatch is picked by the enum
        // ordinal, so clr_light3 must sit at its ordinal position among the children.
        assertEquals(ColorTheme.values().length - 1, swatches.getChildCount());
        swatches.getChildAt(ColorTheme.clr_light3.ordinal()).performClick();
        // Picking a light swatch stores the style both as the current theme and as the remembered
        // light theme; the default 0 makes a missing key fail the check.
        assertEquals(R.style.ThemeLight3, AppMain.getInstance().getSettings().getInt("THEME_ID", 0));
        assertEquals(R.style.ThemeLight3, AppMain.getInstance().getSettings().getInt("LIGHT_THEME_ID", 0));
        // Applying the theme relaunches ActSettings itself.
        assertEquals(ActSettings.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    private static ActSettingsAbout openAbout() {
        ActSettings settings = Robolectric.buildActivity(ActSettings.class).setup().get();
        ListView rows = settings.findViewById(R.id.listview);
        // An item click at position 1, the second row, opens the about screen.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        return Robolectric.buildActivity(ActSettingsAbout.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aboutRowsOpenLicencePagesAndSpansStartIntents() {
        ActSettingsAbout about = openAbout();
        assertEquals("1.1.0", text(about.findViewById(R.id.version)));
        about.findViewById(R.id.agreement).performClick();
        assertLicencePage(shadowOf(about).getNextStartedActivity(), "服务协议", "service_agreement.html");
        about.findViewById(R.id.disclaimer).performClick();
        assertLicencePage(shadowOf(about).getNextStartedActivity(), "免责申明", "service_disclaimer.html");

        clickSpan(about.findViewById(R.id.about_qq));
        // Only the scheme and the start of the query are fixed; the rest of the URL is not
        // checked.
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    @Test
    public void feedbackMailGoesToTheShownAddress() {
        ActSettingsAbout about = openAbout();
        clickSpan(about.findViewById(R.id.about_email));
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent is wrapped inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        // The recipient list must hold exactly one address, the one shown on the screen.
        assertArrayEquals(new String[]{"dev@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Only the first clickable span is fired. A view whose text is not Spanned fails with
        // ClassCastException, and one with no span fails with ArrayIndexOutOfBoundsException.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    private static void assertLicencePage(Intent intent, String title, String page) {
        assertEquals(ActSettingsLicense.class.getName(), intent.getComponent().getClassName());
        ActSettingsLicense licence = Robolectric.buildActivity(ActSettingsLicense.class, intent).setup().get();
        // The title lives in the toolbar's own title view, not in the activity title.
        assertEquals(title, text(licence.findViewById(R.id.toolbar).findViewById(R.id.title)));
        WebView web = licence.findViewById(R.id.webView);
        // Pages come from the APK's assets under www and are loaded through the file scheme.
        assertEquals("file:///android_asset/www/" + page, shadowOf(web).getLastLoadedUrl());
    }
}
