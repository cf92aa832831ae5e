/*
 * Runs the settings screen: a toolbar, a row of color swatches that switch the app theme, and a
 * two-row list for the update check and the about page. Picking a swatch goes through
 * ThemeCheckListener into changeTheme, with applyNightMode keeping the night_auto setting in step.
 * An update check registers UpdateReceiver before it starts, and a success broadcast is posted as
 * an InstallTask that opens the update dialog. The dialog's buttons install and exit, cancel, or
 * exit on a forced update. The receiver and the dialog fields each keep at most one live instance.
 */
package com.rendalin.apkthrough.act.settings;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.HandlerActEx;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.CommonUtils.ColorTheme;
import com.rendalin.miiread.CommonUtils.SafeDialog;
import com.rendalin.miiread.DrawableHelper;
import com.rendalin.miiread.PermissionHelper;
import com.rendalin.miiread.SettingsListAdapter;
import com.rendalin.miiread.SettingsPreferences;
import com.rendalin.miiread.UpdateUtils;

import java.util.ArrayList;
import java.util.List;

public class ActSettings extends HandlerActEx {
    private SettingsPreferences settingsStore;
    /**
     * At most one receiver is registered at a time; the register, destroy and recreate paths each
     * unregister the old one and null the field first.
     */
    private UpdateReceiver updateReceiver;
    /**
     * The dialog now open for an update; its button listeners read this field to cancel it, and
     * showUpdateDialog cancels any earlier one before replacing it.
     */
    Dialog updateDialog;

    /**
     * Listens for the three update-result actions set up in registerUpdateReceiver and turns each
     * into a toast or, on success, a deferred dialog.
     */
    class UpdateReceiver extends BroadcastReceiver {
        private UpdateReceiver() {
        }

        // Owning activity, used by tasks posted from this receiver
        ActSettings getActivity() {
            return ActSettings.this;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.rendalin.apkthrough.APP_UPDATE_ACTION_FAILED":
                        ActSettings.this.showToast("检查更新失败!");
                        break;
                    case "com.rendalin.apkthrough.APP_UPDATE_ACTION_NO_NEED":
                        ActSettings.this.showToast("当前已是最新版本!");
                        break;
                    case "com.rendalin.apkthrough.APP_UPDATE_ACTION_SUCCESS":
                        // The intent is passed on whole, because showUpdateDialog reads the
                        // package path, the change log and the force flag from its extras.
                        ActSettings.this.post(new InstallTask(this, intent));
                        break;
                }

            }
        }
    }

    /**
     * Unregistering an earlier receiver first keeps repeated taps on the update row from leaving
     * several receivers registered, each of which would react to the same broadcast.
     */
    final void registerUpdateReceiver() {
        if (this.updateReceiver != null) {
            unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }
        this.updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rendalin.apkthrough.APP_UPDATE_ACTION_SUCCESS");
        intentFilter.addAction("com.rendalin.apkthrough.APP_UPDATE_ACTION_NO_NEED");
        intentFilter.addAction("com.rendalin.apkthrough.APP_UPDATE_ACTION_FAILED");
        // From API 33 the flag form is used; below it ContextCompat guards the receiver with the
        // app's own signature permission. Either way only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, this.updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // The check starts only after the receiver is in place, so a result broadcast cannot
        // arrive while no receiver is listening.
        UpdateUtils.checkAndUpdate(this);
    }

    /**
     * Finishes the activity and then kills the app's own process; it runs after an install has
     * started and when a forced update is cancelled.
     */
    final void exitApp() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void initViews() {
        RadioGroup radioGroup;
        ListView listView;
        SettingsListAdapter adapter;
        List<SettingsListAdapter.Item> settings;
        final int pressedColor = DrawableHelper.ColorUtils.compositeColors(603979776, DrawableHelper.getThemeColor(10));
        View toolbar = findViewById(R.id.toolbar);
        View backButton = toolbar.findViewById(R.id.back);
        backButton.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(pressedColor, 0));
        backButton.setOnClickListener(new BackClickListener(this));
        // The settings toolbar shows no secondary action.
        toolbar.findViewById(R.id.action1).setVisibility(View.GONE);
        ((TextView) toolbar.findViewById(R.id.title)).setText("设置");
        radioGroup = findViewById(R.id.radioGrp);
        int[] screenSize = CommonUtils.getScreenSize(this);
        // Splits the screen width, minus 50 dp, into one slot per swatch. The count is one less
        // than the theme total because clr_nightabs gets no swatch. Example: 1080 px wide at 3 px
        // per dp with six themes gives (1080 - 150) / 5 = 186.
        int screenWidth = (screenSize[0] - CommonUtils.dpToPx(this, 50.0f)) / (ColorTheme.values().length - 1);
        final int dpToPx = CommonUtils.dpToPx(this, 5.0f);
        // The swatch side in pixels: the slot minus a 5 dp margin on each side.
        // Example: 186 - 2 * 15 = 156.
        final int swatchSize = screenWidth - (dpToPx * 2);
        int currentThemeId = getCurrentThemeId();
        for (ColorTheme colorTheme : ColorTheme.values()) {
            // The night theme gets no swatch; in this file it is applied only by applyNightMode.
            if (colorTheme != ColorTheme.clr_nightabs) {
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(swatchSize, swatchSize);
                layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                RadioButton rb = new RadioButton(this);
                rb.setButtonDrawable(new ColorDrawable());
                rb.setBackgroundDrawable(DrawableHelper
                        .createCheckedStrokeDrawable(DrawableHelper.uniformCornerRadii(swatchSize), colorTheme.clr, 1, 10, DrawableHelper.getThemeColor(30), DrawableHelper.getThemeColor(32)));
                rb.setOnCheckedChangeListener(new ThemeCheckListener(this, colorTheme));
                radioGroup.addView(rb, layoutParams);
                // The listener is attached above, so checking the current theme's swatch here also
                // runs ThemeCheckListener for that theme.
                if (currentThemeId == colorTheme.themeId) {
                    rb.setChecked(true);
                }
            }
        }
        listView = findViewById(R.id.listview);
        adapter = new SettingsListAdapter(this);
        listView.setAdapter(adapter);
        AppMain.getInstance().getSettings();
        settings = new ArrayList<>();
        // Row order sets the positions ItemClickListener switches on, so adding or moving a row
        // here means changing that switch too.
        settings.add(new SettingsListAdapter.TextItem("检查更新", "", false));
        settings.add(new SettingsListAdapter.TextItem("关于我们", "", false));
        adapter.setItems(settings);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; on API 21 and up finishAfterTransition is also
        // called, so a shared-element return can play.
        super.onBackPressed();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_settings);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters a receiver that is still registered before the activity goes, since a
        // receiver left on a destroyed activity is reported as leaked.
        if (this.updateReceiver != null) {
            unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }
        PermissionHelper.pendingRequest = 0;
        super.onDestroy();
    }

    @Override
    public void recreate() {
        // The old receiver is dropped before recreating, because the new instance starts with its
        // own null field and could never unregister this one.
        if (this.updateReceiver != null) {
            unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }
        super.recreate();
    }

    /**
     * nightAuto is the new night_auto value, and it is stored whatever happens to the theme. The
     * theme changes only when nightAuto is true and the clock and the current theme disagree.
     */
    void applyNightMode(boolean nightAuto) {
        boolean isNightTime = CommonUtils.isNightTime(System.currentTimeMillis());
        boolean isNightTheme = isNightTheme();
        // -1 means no change. Example: with nightAuto true at night and a light theme,
        // clr_nightabs is picked; with nightAuto false the id stays -1 and only the setting is
        // written.
        int newThemeId = -1;
        if (nightAuto) {
            if (isNightTime && !isNightTheme) {
                newThemeId = ColorTheme.clr_nightabs.themeId;
            } else if (!isNightTime && isNightTheme) {
                newThemeId = getLightThemeId();
            }
        }
        if (newThemeId != -1) {
            changeTheme(ColorTheme.generateThemeByThemeId(newThemeId));
        }
        AppMain.getInstance().getSettings().putBoolean("night_auto", nightAuto);
    }

    void showUpdateDialog(Intent intent) {
        // Cancels an earlier dialog, so a second success broadcast replaces it instead of stacking
        // a new one on top.
        if (this.updateDialog != null) {
            this.updateDialog.cancel();
            this.updateDialog = null;
        }
        this.updateDialog = new SafeDialog(this, R.style.NormalDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_app_update, null);
        TextView tag = inflate.findViewById(R.id.tag);
        TextView txtTitle = inflate.findViewById(R.id.title);
        TextView btnOk = inflate.findViewById(R.id.confirm);
        TextView btnCancel = inflate.findViewById(R.id.cancel);
        // Night mode is detected by comparing the current theme id with the night style. Night
        // uses fixed colors, and other themes read theme color slots.
        boolean isNight = (getCurrentThemeId() == R.style.ThemeNightAbs);
        int titleColor = isNight ? -11184811 : DrawableHelper.getThemeColor(30);
        int tagColor = isNight ? Color.DKGRAY : DrawableHelper.getThemeColor(31);
        int backgroundColor = isNight ? -13619152 : DrawableHelper.getThemeColor(13);
        int color2 = DrawableHelper.ColorUtils.compositeColors(1107296256, backgroundColor);
        int color = isNight ? Color.DKGRAY : DrawableHelper.getThemeColor(14);

        // Backgrounds are set from global layout listeners, so they are built after the views are
        // measured; the root's drawable needs the laid-out size.
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewBackgroundListener(this, inflate, backgroundColor));
        btnOk.getViewTreeObserver().addOnGlobalLayoutListener(new ThemeTextBackgroundListener(this, btnOk, color2, backgroundColor));
        btnCancel.getViewTreeObserver().addOnGlobalLayoutListener(new ThemeButtonBackgroundListener(this, btnCancel, color2, backgroundColor));
        txtTitle.setTextColor(titleColor);
        tag.setTextColor(tagColor);
        btnOk.setTextColor(color);
        btnCancel.setTextColor(color);

        String apkPath = intent.getStringExtra("apkPath");
        String apkLog = intent.getStringExtra("apkLog");
        boolean forceUpdate = intent.getBooleanExtra("apkForceUpdate", false);
        txtTitle.setText("发现可用更新");
        tag.setText(Html.fromHtml(apkLog));
        btnOk.setText("更新");
        // A forced update keeps the dialog from closing on an outside touch, and its cancel button
        // exits the app through DialogButtonListener instead of closing the dialog.
        if (forceUpdate) {
            btnCancel.setText("取消");
            this.updateDialog.setCanceledOnTouchOutside(false);
        } else {
            btnCancel.setText("暂不更新");
            this.updateDialog.setCanceledOnTouchOutside(true);
        }
        btnCancel.setOnClickListener(new DialogButtonListener(this, forceUpdate));
        btnOk.setOnClickListener(new InstallClickListener(this, apkPath));
        // The width comes from dialog_normal_width, and the height wraps the content.
        this.updateDialog.setContentView(inflate, new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.dialog_normal_width), ViewGroup.LayoutParams.WRAP_CONTENT));
        this.updateDialog.show();
    }
}
