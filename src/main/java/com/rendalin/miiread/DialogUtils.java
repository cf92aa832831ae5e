/*
 * Builds themed dialogs for an ActivityEx: a permission prompt, a two-button confirm, a loading
 * message, a tip with one action, and a bottom sheet of grouped lists. Each show method inflates a
 * layout, picks colors by comparing the activity's theme id with the night theme, wires click and
 * key listeners, and shows the dialog while holding a shared lock. Only the permission dialog is
 * kept in the static field and replaced on each call; the others are returned for the caller to
 * dismiss. Helpers pin a dialog window to the bottom and stop a list fling through reflection.
 */
package com.rendalin.miiread;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.ActivityEx;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DialogUtils {
    /**
     * Holds only the dialog from showPermissionDialog; a new call cancels and replaces it, and
     * nothing else here clears it.
     */
    static Dialog dialog;
    /**
     * All five show methods synchronize on this object, so dialogs are built one at a time and the
     * swap of the static dialog is not interleaved.
     */
    private final static Object lock = "Lock";

    public static void showPermissionDialog(ActivityEx activityEx,final ConfirmCallback callback){
        synchronized (lock){
            // Cancelling the previous prompt first keeps at most one permission dialog reachable
            // through the static field.
            if(dialog!=null){
                dialog.cancel();
                dialog = null;
            }
            dialog = new CommonUtils.SafeDialog(activityEx,R.style.NormalDialog);
            View dialogView = LayoutInflater.from(activityEx).inflate(R.layout.dialog_permission_access,null);
            // WRAP_CONTENT in both directions, so the inflated layout decides the dialog size.
            ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // One listener instance, built around the caller's ConfirmCallback, serves both the
            // setting and exit buttons.
            DialogClickListener dialogClickListener = new DialogClickListener(callback);

            // Night mode is detected by exact theme id equality, so any other theme id takes the
            // theme-color branch.
            boolean isNightTheme = activityEx.getCurrentThemeId() == R.style.ThemeNightAbs;

            int baseColor;

            // The night branch uses a fixed ARGB constant; day mode reads theme color 8.
            if (isNightTheme)
                baseColor = -13619152;
            else
                baseColor = DrawableHelper.getThemeColor(8);

            // compositeColors combines the translucent 0x42000000 with baseColor; the result is
            // the first color given to both button drawables.
            int bgColor = DrawableHelper.ColorUtils.compositeColors(0x42000000, baseColor);

            int primaryColor;
            if (isNightTheme)
                primaryColor = Color.DKGRAY;
            else
                primaryColor = DrawableHelper.getThemeColor(9);

            TextView setting = dialogView.findViewById(R.id.setting);
            TextView exit = dialogView.findViewById(R.id.exit);
            setting.setOnClickListener(dialogClickListener);
            exit.setOnClickListener(dialogClickListener);

            dialogView.setBackgroundDrawable(DrawableHelper.createSolidDrawable(Color.TRANSPARENT, 20, Color.TRANSPARENT, baseColor));

            setting.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(bgColor, baseColor, DrawableHelper.uniformCornerRadiiAll(4)));

            exit.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(bgColor, baseColor, DrawableHelper.uniformCornerRadiiAll(4)));

            setting.setTextColor(primaryColor);
            exit.setTextColor(primaryColor);

            dialog.setContentView(dialogView,layoutParams);
            // Touches outside do not dismiss the prompt, and key events go to BackKeyListener.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new BackKeyListener());
            dialog.show();
        }
    }

    /**
     * Shows a titled confirm dialog with caller-supplied texts and returns it; unlike the
     * permission dialog it is not stored in the static field, so repeated calls can leave several
     * open.
     */
    public static Dialog showConfirmDialog(ActivityEx activityEx, final ConfirmCallback callback,String title,String content,String negativeText,String positiveText){
        synchronized (lock){
            CommonUtils.SafeDialog dialog = new CommonUtils.SafeDialog(activityEx, R.style.NormalDialog);
            // Width is fixed at 360 dp converted to pixels for this activity; height follows the
            // content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(CommonUtils.dpToPx(activityEx,360), ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(activityEx).inflate(R.layout.dialog_normal_confirm,null);
            TextView titleTV = contentView.findViewById(androidx.media.R.id.title);
            TextView contentTV = contentView.findViewById(R.id.content);
            TextView negative = contentView.findViewById(R.id.negative);
            TextView positive = contentView.findViewById(R.id.positive);

            titleTV.setText(title);
            contentTV.setText(content);
            negative.setText(negativeText);
            positive.setText(positiveText);

            // Both buttons share this listener, which wraps the caller's callback.
            ConfirmClickListener confirmClickListener = new ConfirmClickListener(callback);

            boolean isNightTheme = activityEx.getCurrentThemeId() == R.style.ThemeNightAbs;
            if(!isNightTheme){
                DrawableHelper.getThemeColor(13);
            }
            positive.setOnClickListener(confirmClickListener);
            negative.setOnClickListener(confirmClickListener);
            contentView.setBackgroundDrawable(DrawableHelper.createSolidDrawable(Color.TRANSPARENT, 20, Color.TRANSPARENT, Color.WHITE));

            dialog.setContentView(contentView,layoutParams);
            // Touching outside closes this dialog, unlike the permission and tip dialogs.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            return dialog;
        }

    }


    /**
     * cancelable is passed unchanged to InvertedKeyListener, which receives every key event
     * for this dialog.
     */
    public static Dialog showLoadingDialog(ActivityEx activityEx,String msg,boolean canceledOnTouchOutside,boolean cancelable){
        synchronized (lock){
            CommonUtils.SafeDialog dialog = new CommonUtils.SafeDialog(activityEx, R.style.NormalDialog);
            ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(activityEx).inflate(R.layout.dialog_normal_loading,null);
            TextView contentTV = contentView.findViewById(R.id.content);
            contentTV.setText(msg);

            boolean isNightTheme = activityEx.getCurrentThemeId() == R.style.ThemeNightAbs;

            int primaryColor;

            if (isNightTheme)
                primaryColor = Color.DKGRAY;
            else
                primaryColor = DrawableHelper.getThemeColor(14);

            DrawableHelper.ColorUtils.compositeColors(DrawableHelper.getThemeColor(11), primaryColor);

            contentView.setBackgroundDrawable(DrawableHelper.createSolidDrawable(Color.TRANSPARENT, 20, Color.TRANSPARENT,Color.TRANSPARENT));
            dialog.setContentView(contentView,layoutParams);

            // The message text is set to white whichever theme branch ran above.
            contentTV.setTextColor(Color.WHITE);

            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnKeyListener(new InvertedKeyListener(cancelable));
            dialog.show();

            return dialog;
        }

    }

    /**
     * Shows a message with one action label whose click is passed to actionCallback through
     * ClickForwarder, and returns the dialog.
     */
    public static Dialog showWornTipDialog(ActivityEx activityEx,String msg,String actionName,ActionCallback actionCallback){
        synchronized (lock){
            CommonUtils.SafeDialog dialog = new CommonUtils.SafeDialog(activityEx, R.style.NormalDialog);
            ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(activityEx).inflate(R.layout.dialog_worn_tip,null);
            TextView contentTV = contentView.findViewById(R.id.content);
            TextView actionTV = contentView.findViewById(R.id.action1);
            contentTV.setText(msg);

            boolean isNightTheme = activityEx.getCurrentThemeId() == R.style.ThemeNightAbs;
            int primaryColor;

            if (isNightTheme)
                primaryColor = Color.DKGRAY;
            else
                primaryColor = DrawableHelper.getThemeColor(14);

            // mutedColor, the blend of theme color 8 with primaryColor, is used only for the
            // message text.
            int mutedColor = DrawableHelper.ColorUtils.compositeColors(DrawableHelper.getThemeColor(8), primaryColor);

            contentView.setBackgroundDrawable(DrawableHelper.createSolidDrawable(Color.TRANSPARENT, 20, Color.TRANSPARENT,Color.TRANSPARENT));
            dialog.setContentView(contentView,layoutParams);

            contentTV.setTextColor(mutedColor);
            actionTV.setText(actionName);
            actionTV.setOnClickListener(new ClickForwarder(actionCallback));

            // Outside touches do not close the tip; ConsumingKeyListener is set after show(), so
            // it handles key events from that point on.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setOnKeyListener(new ConsumingKeyListener());

            return dialog;
        }

    }

    /**
     * Builds a bottom sheet where each row of data becomes its own ListView group, with group i
     * wired to itemClickListeners[i]; for three groups the container gets list, spacer, list,
     * spacer, list, five children in all.
     */
    public static Dialog showIosStyleDialog(ActivityEx activityEx,Object[][] data,AdapterView.OnItemClickListener[] itemClickListeners,boolean noFirstTint) {
        // A length mismatch is only reported by printing a stack trace; the method goes on to
        // build the dialog.
        if(data.length!=itemClickListeners.length){
            try {
                throw new Exception("items group don't match itemClickListeners group!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        synchronized (lock) {
            CommonUtils.SafeDialog dialog = new CommonUtils.SafeDialog(activityEx, R.style.NormalDialog);
            View dialogRoot = LayoutInflater.from(activityEx).inflate(R.layout.dialog_ios_style, null);
            // The whole sheet is drawn at 97 percent opacity.
            dialogRoot.setAlpha(0.97f);
            ViewGroup.LayoutParams layoutParams;
            final LinearLayout listContainer = dialogRoot.findViewById(R.id.bindLayout);

            for (int dataIndex =0;dataIndex<data.length;dataIndex++){
                // An 8 dp spacer goes before every group except the first, so no gap sits above
                // the top group or below the last.
                if(dataIndex!=0){
                    View view = new View(activityEx);
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(activityEx, 8));
                    view.setLayoutParams(layoutParams);
                    listContainer.addView(view);
                }

                ListView listView = new ListView(activityEx);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listView.setLayoutParams(layoutParams);
                // With no list background and a transparent selector, the ListView itself draws no
                // highlight on press.
                listView.setBackgroundDrawable(null);
                listView.setSelector(android.R.color.transparent);

                boolean isNightTheme = activityEx.getCurrentThemeId() == R.style.ThemeNightAbs;
                int primaryColor;
                if(isNightTheme)
                    primaryColor = -13619152;
                else
                    primaryColor = DrawableHelper.getThemeColor(13);
                // This blend of 0x42000000 with primaryColor tints the 0.5 dp dividers and is
                // handed to the adapter along with primaryColor and fontColor.
                int mutedPrimaryColor = DrawableHelper.ColorUtils.compositeColors(0x42000000,primaryColor);
                int fontColor;
                if (isNightTheme)
                    fontColor = Color.DKGRAY;
                else
                    fontColor = DrawableHelper.getThemeColor(14);

                listView.setDivider(new ColorDrawable(mutedPrimaryColor));
                listView.setDividerHeight(CommonUtils.dpToPx(activityEx, 0.5f));
                // The adapter receives the whole data array plus this group's index, and
                // noFirstTint unchanged.
                listView.setAdapter(new DialogListAdapter(data,dataIndex,activityEx,noFirstTint,fontColor,primaryColor,mutedPrimaryColor));

                listView.setOnItemClickListener(itemClickListeners[dataIndex]);

                listContainer.addView(listView);

            }

            dialog.setContentView(dialogRoot);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // Position and animation are applied after show(), through setDialogWindowStyle with
            // the enter-from-bottom animation style.
            setDialogWindowStyle(dialog,R.style.dialogWindowAnimEnterFromBottom);

            return dialog;
        }
    }

    // Anchors the dialog to the bottom edge at full width with the given window animation.
    public static void setDialogWindowStyle(Dialog dialog, int animStyle) {
        Window window = dialog.getWindow();
        // A null window leaves the dialog unchanged.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(animStyle);
            // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Writing the changed attributes back through setAttributes is what applies the width
            // and height to the window.
            window.setAttributes(attributes);
        }
    }

    // Ends a running fling through AbsListView's private fling runnable.
    public static class  FlingStopper{
        /**
         * Both handles are resolved once in the static block; any lookup failure leaves
         * endFlingMethod null, which turns stopFling into a no-op.
         */
        private static Field flingField = null;
        private static Method endFlingMethod = null;

        static {
            try {
                flingField = AbsListView.class.getDeclaredField("mFlingRunnable");
                flingField.setAccessible(true);
                endFlingMethod = flingField.getType().getDeclaredMethod("endFling");
                endFlingMethod.setAccessible(true);
            } catch (Exception e) {
                endFlingMethod = null;
            }
        }

        /**
         * Only endFlingMethod is checked, because it is set last, so a non-null value means
         * flingField was found too.
         */
        public static void stopFling(ListView listView){
            if (endFlingMethod != null) {
                try {
                    // When the list holds no fling runnable, invoking on null throws and the catch
                    // swallows it, so an idle list is left as it is.
                    Object flingRunnable = flingField.get(listView);
                    endFlingMethod.invoke(flingRunnable);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
    /**
     * Two outcomes handed to the listeners of the permission and confirm dialogs.
     */
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface BooleanCallback {
        void onResult(boolean result);
    }
}
