/*
 * Static helpers for an Android reading app: window and status-bar setup, brightness, px/dp/sp
 * conversion, package metadata, space trimming, date and duration text in Chinese or numeric form,
 * a reading-progress level, a screenshot, and loading a JSON config into settings. Most helpers
 * stand alone and take the Context or Activity they need. getMetaData feeds isGoogleChannel,
 * formatDuration backs formatElapsed, and loadConfigJson fills the "config_json" settings key.
 * Nested types add a dialog that will not show for a dead activity, a counter that calls a
 * callback on increment, and enums for sort modes and colour themes keyed by resource ids.
 */
package com.rendalin.miiread;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and nested types, and init does nothing.
 */
public class CommonUtils {

    public static final float TEXT_SIZE_SMALL = 14f;
    public static final float TOOLBAR_HEIGHT = 32.f;
    /**
     * This is added before the cast to int, so positive conversions round to nearest instead of
     * truncating.
     */
    public static final float ROUNDING_OFFSET = .5f;
    public static final float DOUBLE_SCALE = 2f;
    public static final float UNIT_SCALE = 1f;
    public static final float MIN_ALPHA = 0.1f;
    public static final int DEFAULT_PADDING = 20;
    /**
     * isNightTime compares these two bounds against milliseconds since local midnight. The start
     * bound is the larger one, so the night range wraps past midnight.
     */
    private static long NIGHT_START_MS = 70200000;
    private static long NIGHT_END_MS = 27000000;

    public static void init() {
    }

    /**
     * Acts only on API 16 and above. When landscape is true, the status and navigation bars stay
     * visible and baseL fits system windows. When it is false, both bars are hidden and content is
     * laid out beneath them, with sticky immersive mode in both cases.
     */
    public static void setFullScreen(Activity activity, boolean landscape, boolean hasBorder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View baseL = activity.findViewById(R.id.baseL);
            if (baseL != null) {
                // baseL pads for the system bars only in the true case, because in the false case
                // content is drawn under the hidden bars.
                baseL.setFitsSystemWindows(landscape);
            }
            if (landscape) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /**
     * Reads the system-wide brightness setting on its 0–255 scale and returns 125 when the setting
     * is absent.
     */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Converts the time to milliseconds since local midnight at minute precision, dropping
     * seconds. It reports night when that value is at or below NIGHT_END_MS or at or above
     * NIGHT_START_MS, and the OR lets the range wrap past midnight. Example: 08:15 gives
     * (8*3600+15*60)*1000 = 29,700,000, which is above the end bound and below the start bound, so
     * the result is false.
     */
    public static boolean isNightTime(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        // This is computed in seconds as an int, where the largest value, 23:59, is 86,340. It is
        // scaled to milliseconds only after it has been widened to long.
        long msSum = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60;
        msSum *= 1000;
        return msSum <= NIGHT_END_MS || msSum >= NIGHT_START_MS;
    }

    /**
     * Compares the DISTRIBUTE_CHANNEL meta-data, read through getMetaData, with "google"
     * case-sensitively.
     */
    public static boolean isGoogleChannel() {
        return CommonUtils.getMetaData(AppMain.getInstance(), "DISTRIBUTE_CHANNEL").equals("google");
    }

    /**
     * Returns -1 when the package lookup fails for any reason, and the failure is only logged.
     */
    public static int getVersionCode(Context cx) {
        int versionCode = -1;
        try {
            PackageInfo pi = cx.getPackageManager().getPackageInfo(cx.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            Log.e("getVersionCodeException", e.toString());
        }
        return versionCode;
    }

    /**
     * Returns an empty string when the package is not found, otherwise the manifest's versionName.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Strips leading spaces one at a time by recursion, so each extra space adds a stack frame.
     * Only the space character is removed, not tabs, and an all-space string ends up empty.
     */
    public static String trimLeadingSpaces(String text) {
        if (text.startsWith(" ")) {
            return trimLeadingSpaces(text.substring(1, text.length()));
        }
        return text;
    }

    /***
     * 返回以dp为单位的px
     */
    public static int pxToDp(Context context, float pxSize) {
        // Divides by density and rounds half up. For example, 50 px at density 3.0 gives 16.67 +
        // 0.5 = 17.17, which becomes 17.
        return (int) (pxSize / context.getResources().getDisplayMetrics().density + ROUNDING_OFFSET);
    }

    /**
     * 重置系统屏幕亮度
     */
    public static void resetScreenBrightness(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Dropping the window override lets the system brightness apply again.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Removes every whitespace character, since \s also matches tabs and line breaks, so "a b\tc"
     * becomes "abc". Null input gives an empty string.
     */
    public static String removeWhitespace(String text) {
        if (text != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            return m.replaceAll("");
        }
        return "";
    }

    /**
     * Deletes each character in the class, which covers ASCII symbols and their full-width Chinese
     * forms, then trims the ends. "你好，世界！" becomes "你好世界", while hyphens and underscores are not
     * in the class and survive.
     */
    public static String removePunctuation(String text) throws PatternSyntaxException {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(text);
        return m.replaceAll("").trim();
    }

    /**
     * Returns null for a null context, an empty key, no package manager, a failed lookup, no
     * meta-data bundle or an absent key. Bundle.getString also yields null when the stored value
     * is not a String.
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return value;
            }
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null)
                value = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException pNameException) {
            pNameException.printStackTrace();
        }
        return value;
    }

    /**
     * Returns width first, then height, in physical pixels from the current display metrics.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的Activity
     * @param color    状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Acts only on API 21 and above. The flag lets the window draw the status-bar background,
        // which setStatusBarColor needs. Any exception is printed and swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去除尾部多余空格
     */
    public static String trimTrailingSpaces(String text) {
        // Mirrors trimLeadingSpaces at the other end, removing spaces only, so "ab  " becomes
        // "ab".
        if (text.endsWith(" ")) {
            return trimTrailingSpaces(text.substring(0, text.length() - 1));
        }
        return text;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int spToPx(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the result follows it. For
        // example, 14 sp at 2.75 gives 38.5 + 0.5 = 39.0, which becomes 39.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @param pxSize pxSize-以像素为单位
     */
    public static int pxToSp(Context context, float pxSize) {
        // This is the inverse of spToPx with the same rounding: 39 px at 2.75 gives 14.18 + 0.5,
        // which becomes 14.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxSize / fontScale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        // Looks up the framework dimension by name. When it is missing, getIdentifier returns 0
        // and the height stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * Maps a 0–255 value onto this window's 0.0–1.0 brightness override, so 128 gives about 0.502.
     * The override affects only this window, and resetScreenBrightness removes it.
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness / 255.0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Formats the time as 24-hour HH:mm in the default time zone; for example, five past two in
     * the afternoon gives "14:05".
     */
    public static String formatTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        Date date = new Date();
        date.setTime(timeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        return sdf.format(date);
    }

    /**
     * Builds yyyy年MM月dd日 HH:mm by padding each field with a zero by hand. Calendar.MONTH is
     * 0-based, hence the +1, so month index 2 with hour 9 and minute 7 gives "03月" and "09:07".
     */
    public static String formatDateTime(Context context, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        final int yearInt = calendar.get(Calendar.YEAR);
        final int monthInt = calendar.get(Calendar.MONTH);
        final int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        final int hourInt = calendar.get(Calendar.HOUR_OF_DAY);
        final int minuteInt = calendar.get(Calendar.MINUTE);
        final int monthValInt = monthInt + 1;

        String month = monthValInt < 10 ? "0" + String.valueOf(monthValInt)
                : String.valueOf(monthValInt);

        String day = dayInt < 10 ? "0" + String.valueOf(dayInt) : String
                .valueOf(dayInt);

        String minute = minuteInt < 10 ? "0" + String.valueOf(minuteInt)
                : String.valueOf(minuteInt);

        String hour = hourInt < 10 ? "0" + String.valueOf(hourInt) : String
                .valueOf(hourInt);

        return String.format("%s年%s月%s日 %s:%s", String.valueOf(yearInt),
                month, day, hour, minute);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dpValue) {
        // Multiplies by density and rounds half up: 16 dp at density 2.625 gives 42.0 + 0.5, which
        // becomes 42.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + ROUNDING_OFFSET);
    }

    /**
     * Returns the framework's navigation_bar_height whenever a config_showNavigationBar resource
     * id exists, and 0 otherwise.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context.getResources().getIdentifier("config_showNavigationBar",
                "bool", "android") != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Values below 10 get a leading zero, so 7 becomes "07". Values of 10 and above are returned
     * as they are.
     */
    public static String formatTwoDigits(int intVal) {
        return intVal < 10 ? String.format("0%1$s", intVal) : String
                .valueOf(intVal);
    }

    /**
     * Produces yyyy/MM/dd with the 0-based month moved up by one, so month index 0 and day 9 end
     * in "/01/09".
     */
    public static String formatDate(Calendar calendar) {
        int monthInt = calendar.get(Calendar.MONTH) + 1;
        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        String month = monthInt < 10 ? String.format("0%1$s", monthInt) : String.valueOf(monthInt);
        String day = dayInt < 10 ? String.format("0%1$s", dayInt) : String.valueOf(dayInt);
        return String.format("%1$s/%2$s/%3$s", calendar.get(Calendar.YEAR), month, day);
    }

    /**
     * Splits ms into day, hour, minute and second counts and prints the largest non-zero unit,
     * followed by the next unit when that is non-zero, in Chinese. For example, 3,725,000 ms gives
     * hours = 1 and minutes = 125,000 / 60,000 = 2, so the result is "1小时2分". Under one minute
     * only seconds are printed, and 0 gives "0秒".
     */
    public static String formatDuration(Context context, long ms) {
        long days = ms / (1000 * 60 * 60 * 24);
        long hours = (ms - days * 24 * 60 * 60 * 1000) / (1000 * 60 * 60);
        long minutes = (ms - hours * 60 * 60 * 1000) / (1000 * 60);
        long seconds = (ms - minutes * 60 * 1000) / 1000;
        StringBuilder sb = new StringBuilder();
        if (days != 0) {
            sb.append(days);
            sb.append("天");
            if (hours != 0) {
                sb.append(hours);
                sb.append("小时");
            }
        } else if (hours != 0) {
            sb.append(hours);
            sb.append("小时");
            if (minutes != 0) {
                sb.append(minutes);
                sb.append("分");
            }

        } else if (minutes != 0) {
            sb.append(minutes);
            sb.append("分");
            if (seconds != 0) {
                sb.append(seconds);
                sb.append("秒");
            }
        } else {
            sb.append(seconds);
            sb.append("秒");
        }
        return sb.toString();
    }

    /**
     * Same padding as formatTwoDigits: 5 becomes "05".
     */
    public static String padTwoDigits(int i) {
        return i < 10 ? String.format("0%1$s", i) : String
                .valueOf(i);
    }

    /**
     * Date-only yyyy年MM月dd日 form, padded by hand like formatDateTime.
     */
    public static String formatDateCn(Context context, long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        final int yearInt = calendar.get(Calendar.YEAR);
        final int monthInt = calendar.get(Calendar.MONTH);
        final int dayInt = calendar.get(Calendar.DAY_OF_MONTH);
        final int monthValInt = monthInt + 1;

        String month = monthValInt < 10 ? "0" + String.valueOf(monthValInt)
                : String.valueOf(monthValInt);

        String day = dayInt < 10 ? "0" + String.valueOf(dayInt) : String
                .valueOf(dayInt);

        return String.format("%s年%s月%s日", String.valueOf(yearInt),
                month, day);
    }

    /**
     * Counts the entries in /sys/devices/system/cpu that CpuDirFilter accepts. listFiles returns
     * null when the directory can't be read, and that failure, like any other, is caught and gives
     * 1.
     */
    public static int getCpuCount() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());

            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Gives yyyy年MM月 with the month made 1-based and padded to two digits.
     */
    public static String formatYearMonth(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        final int yearInt = calendar.get(Calendar.YEAR);
        final int monthInt = calendar.get(Calendar.MONTH);

        final int monthValInt = monthInt + 1;

        String month = monthValInt < 10 ? "0" + String.valueOf(monthValInt)
                : String.valueOf(monthValInt);

        return String.format("%s年%s月", String.valueOf(yearInt),
                month);
    }

    /**
     * A start after the end only prints a stack trace. The negative difference is still passed to
     * formatDuration.
     */
    public static String formatElapsed(Context context, long startTime/** 开始时间 */, long endTime/** 结束时间 */) {
        if (startTime > endTime) {
            try {
                throw new Exception("startTime < endTime exception!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CommonUtils
                .formatDuration(context, (endTime - startTime));
    }

    /**
     * Sets the first day of the month, then rolls the day back by one. A roll wraps within the
     * month without changing it, so this lands on the last day: month index 1 in a leap year gives
     * 29.
     */
    public static int getDaysInMonth(int year, int month/** 0 ~ 11 */) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDays = calendar.get(Calendar.DAY_OF_MONTH);

        return maxDays;
    }

    /**
     * Maps a read rate to a level from 0 to 5. The rate is either a percentage such as "62%" or
     * readCount over allReadCount[0] times 100, where a 万 suffix multiplies by 10,000. The
     * thresholds are ≥75 for 5, ≥60 for 4, ≥45 for 3, ≥30 for 2 and ≥6 for 1. For example, "1.2万"
     * of "3万" gives 12000*100/30000 = 40, which is level 2. A parse error or a null readCount
     * gives 0, and with no % and no total the rate stays 0.
     */
    public static int getProgressLevel(String readCount, String... allReadCount) {
        try {
            int ret = 0;
            float rate = 0f;
            if (readCount.contains("%")) { //直接是百分比
                String substring = readCount.replace("%", "");
                rate = Float.parseFloat(substring);
            } else if (allReadCount != null && allReadCount.length > 0) { //阅读量与总阅读量方式
                String substring = readCount.replace("万", "");
                float read = Float.parseFloat(substring);
                if (readCount.contains("万")) {
                    read *= 10000;
                }
                substring = allReadCount[0].replace("万", "");
                float total = Float.parseFloat(substring);
                if (allReadCount[0].contains("万")) {
                    total *= 10000;
                }
                rate = read * 100 / total;
            }
            if (rate >= 75) {
                ret = 5;
            } else if (rate >= 60) {
                ret = 4;
            } else if (rate >= 45) {
                ret = 3;
            } else if (rate >= 30) {
                ret = 2;
            } else if (rate >= 6) {
                ret = 1;
            }
            return ret;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Parses "y-m-d" or "y m d" into that day at 00:00 local time and says how long ago it was in
     * Chinese. The steps are minutes, hours, days, 30-day months and 365-day years, with 刚刚 for
     * under a minute. Any other shape, or any parse failure, returns the input unchanged.
     */
    public static String formatRelativeTime(String s) {
        try {
            String[] split = s.split("-");
            if (split.length != 3) {
                split = s.split(" ");
            }
            if (split.length != 3) {
                return s;
            }
            // Drops one leading zero from each part, so "05" becomes "5".
            for (int i = 0; i < split.length; ++i) {
                String tmp = split[i];
                if (tmp.startsWith("0")) {
                    tmp = tmp.substring(1);
                    split[i] = tmp;
                }
            }
            Calendar c = Calendar.getInstance();
            try {
                // The month becomes Calendar's 0-based index. Hour and minute are set to zero,
                // while seconds keep the current clock value.
                c.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1
                        , Integer.parseInt(split[2]), 0, 0);
            } catch (Exception ex) {
                return s;
            }

            long time = c.getTimeInMillis();
            long d = (System.currentTimeMillis() - time);
            // A future day gives a negative difference, which is also below 60000 and so reads 刚刚.
            if (d < 60000) {
                return "刚刚";
            } else if (d < 3600000) {
                return (d / 60000) + "分钟前更新";
            } else if (d < 3600000 * 24) {
                return (d / 3600000) + "小时前更新";
            } else if (d < 86400000L * 30) {
                return (d / 86400000L) + "天前更新";
            } else if (d < 86400000L * 365) {
                return (d / 86400000L / 30) + "月前更新";
            } else {
                return (d / 86400000L / 365) + "年前更新";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * Copies the decor view's drawing cache, crops off the top frame.top rows so the status bar is
     * left out, then releases the cache. Any failure returns null.
     */
    public static Bitmap captureScreen(Activity activity) {
        // 获取当前屏幕的大小

        try {
            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Rect frame = new Rect();
            view.getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is used as the status bar height in pixels.
            int statusBarHeight = frame.top;

            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);

            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            // 去掉状态栏
            Bitmap bmp =
                    Bitmap.createBitmap(view.getDrawingCache(), 0, statusBarHeight,
                            width, height - statusBarHeight);
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            return bmp;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Keeps a string already stored under config_json only if it parses as JSON. Otherwise it
     * reads the asset named config_json and stores it. A read failure stores an empty string, so
     * the next call tries the asset again.
     */
    public static void loadConfigJson() {
        String s = AppMain.getInstance().getSettings().getString("config_json", "");
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                jsonObject = new JSONObject(s);
            } catch (JSONException e) {
            }
        }
        if (jsonObject != null) {
            return;
        }
        InputStream is = null;
        StringBuilder sb = new StringBuilder("");
        try {
            is = AppMain.getInstance().getAssets().open("config_json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while((line = reader.readLine()) != null){
                // readLine strips line terminators, so the lines are joined with no separators.
                sb.append(line);
            }
            AppMain.getInstance().getSettings().putString("config_json", sb.toString());
        }catch (Exception ex){
            ex.printStackTrace();
            AppMain.getInstance().getSettings().putString("config_json", "");
        }finally {
            // Closing the asset stream also ends the reader over it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Dialog that holds its context through a weak reference. show() silently does nothing when
     * the context has been collected, is the Application, or is an Activity that is finishing or,
     * on API 17 and above, destroyed.
     */
    public static class SafeDialog extends Dialog {

        private WeakReference<Context> contextRef;

        public SafeDialog(Context context) {
            super(context);
            contextRef = new WeakReference<>(context);
        }
        public SafeDialog(Context context, int themeResId) {
            super(context, themeResId);
            contextRef = new WeakReference<>(context);
        }
        protected SafeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void show() {
            Context context = contextRef.get();
            if (null == context){
                return;
            }
            if (context instanceof Application){
                return;
            }
            if (context instanceof Activity){
                Activity activity = (Activity)context;
                if (activity.isFinishing()){
                    return;
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                        if(activity.isDestroyed()){
                            return;
                        }
                    }
                }
            }
            super.show();
        }
    }

    /**
     * Callback with no arguments and no result.
     */
    public static abstract class Action{
        public abstract void execute();
    }


    /**
     * onChanged is called only from increment.
     */
    public static abstract class Counter {
        int total;
        int count;

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Neither setter calls onChanged, and nothing compares count with total.
         */
        public void setCount(int count) {
            this.count = count;
        }

        /**
         * count is increased before onChanged runs, so the callback sees the new value.
         */
        public void increment() {
            ++count;
            onChanged();
        }

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public abstract void onChanged();
    }
    /**
     * Sort options, each with an integer value and an icon drawable. invalid has -1 for both and
     * stands for any unknown value.
     */
    public enum SortMode {

        invalid(-1, -1),
        time(0, R.drawable.baseline_timeline),
        name(1, R.drawable.baseline_sort_by_alpha),
        size(2, R.drawable.baseline_sort),
        ;

        int value;
        int icon;

        SortMode(int value, int icon) {
            this.value = value;
            this.icon = icon;
        }

        /**
         * Linear search by value. Any unmatched value, such as 3, gives invalid rather than null.
         */
        public static SortMode generateAppMangSortModeByVal(int val) {
            for (SortMode mode : values()) {
                if (val == mode.getValue()) {
                    return mode;
                }
            }
            return invalid;
        }

        public int getIcon() {
            return icon;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Colour themes, each pairing a short name, an ARGB colour and a style resource id.
     */
    public enum ColorTheme {

        clr_light1("light1", 0xFFF9F1DA, R.style.ThemeLight1),
        clr_light2("light2", 0xFFEBEBEB, R.style.ThemeLight2),
        clr_light3("light3", 0xFFF3A6EA, R.style.ThemeLight3),
        clr_light4("light4", 0xFFBED0BF, R.style.ThemeLight4),
        clr_light5("light5", 0xFFFFFFFF, R.style.ThemeLight5),
        clr_night1("night1", 0xFF1C2C36, R.style.ThemeNight1),
        clr_night2("night2", 0xFF184136, R.style.ThemeNight2),
        clr_night3("night3", 0xFF252943, R.style.ThemeNight3),
        clr_nightabs("nightabs", 0xFF112112, R.style.ThemeNightAbs),
        ;
        public int clr;
        public String name;
        public int themeId;

        ColorTheme(String name, int clr, int themeId) {
            this.clr = clr;
            this.name = name;
            this.themeId = themeId;
        }

        /**
         * Searches by style resource id, and any unknown id falls back to clr_light1.
         */
        public static ColorTheme generateThemeByThemeId(int themeId) {
            for (ColorTheme theme : values()) {
                if (themeId == theme.themeId) {
                    return theme;
                }
            }
            return clr_light1;
        }
    }
}
