package com.rendalin.apkthrough.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.settings.*;
import com.rendalin.miiread.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HresScratchTest {
    private <T extends Activity> T open(Class<T> c, Intent i) {
        T a = (i == null ? Robolectric.buildActivity(c) : Robolectric.buildActivity(c, i)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
    private void has(Activity a, int... ids) {
        for (int id : ids) assertNotNull(a.getResources().getResourceEntryName(id), a.findViewById(id));
    }
    @Test public void all() throws Exception {
        for (CommonUtils.ColorTheme t : new CommonUtils.ColorTheme[]{CommonUtils.ColorTheme.clr_light1}) {
            SettingsPreferences.getInstance().putBoolean("night_auto", false);
            SettingsPreferences.getInstance().putInt("THEME_ID", t.themeId);
            SettingsPreferences.getInstance().putInt("LIGHT_THEME_ID", t.themeId);
            System.out.println("THEME " + t);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            open(LoadingAct.class, null);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            ActHome h = open(ActHome.class, null);
            has(h, R.id.swipe, R.id.openFolder, R.id.progress, R.id.countAll, R.id.action, R.id.folderPath, R.id.doneAll, R.id.filePathTitle, R.id.filePath, R.id.mode, R.id.lastTime, R.id.checkingProgress);
            Intent u = new Intent(); u.putExtra("apkLog", "<b>x</b>"); u.putExtra("apkPath", "/x");
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            h.showUpdateDialog(u);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            DialogUtils.showPermissionDialog(h, null);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            DialogUtils.showConfirmDialog(h, null, "t", "c", "n", "p");
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            DialogUtils.showLoadingDialog(h, "m", true, false);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            DialogUtils.showWornTipDialog(h, "m", "a", null);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            DialogUtils.showIosStyleDialog(h, new Object[][]{{"a", "b"}, {"c"}}, new AdapterView.OnItemClickListener[2], true);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            ActApkMng m = open(ActApkMng.class, null);
            has(m, R.id.toolbar, R.id.back, R.id.title, R.id.input, R.id.action1, R.id.action2, R.id.pager, R.id.tabStrip);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            m.findViewById(R.id.action1).performClick();
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            m.findViewById(R.id.action2).performClick();
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            m.findViewById(R.id.action1).performClick();
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            open(SlapActivity.class, null);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            ActSettings s = open(ActSettings.class, null);
            has(s, R.id.toolbar, R.id.radioGrp, R.id.listview);
            java.lang.reflect.Method md = ActSettings.class.getDeclaredMethod("showUpdateDialog", Intent.class);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            md.setAccessible(true); md.invoke(s, u);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            ActSettingsAbout ab = open(ActSettingsAbout.class, null);
            has(ab, R.id.back, R.id.version, R.id.agreement, R.id.disclaimer, R.id.about_qq, R.id.about_email);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            ab.findViewById(R.id.agreement).performClick();
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            open(ActSettingsLicense.class, new Intent().putExtra("type", "service_agreement"));
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            open(ActSettingsLicense.class, new Intent().putExtra("type", "service_disclaimer"));
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            open(ActSettingsLanguage.class, null);
            System.out.println("STEP " + new Throwable().getStackTrace()[0].getLineNumber());
            open(com.rendalin.apkthrough.wxapi.WXEntryActivity.class, null);
        }
    }
}
