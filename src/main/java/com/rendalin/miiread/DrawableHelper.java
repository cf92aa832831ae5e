package com.rendalin.miiread;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;

/**
 * Drawable 与 ColorStateList 创建工具。
 */
public class DrawableHelper {

    /**
     * 状态列表函数，根据默认状态和按下状态返回 StateListDrawable
     * @param pressedDrawable 按下状态 的 drawable
     * @param drawable 默认状态 的drawable
     */
    public static Drawable createPressedStateDrawable(Drawable pressedDrawable,Drawable drawable) {
        // 定义状态
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },  // 按下并启用
                new int[] { android.R.attr.state_enabled }  // 启用
        };
        // 定义状态选择器
        StateListDrawable selector = new StateListDrawable();
        // States match in insertion order, so pressed+enabled must be added before enabled alone,
        // or the enabled entry would also catch presses. A disabled view matches neither entry.
        selector.addState(states[0], pressedDrawable);  // 按下
        selector.addState(states[1], drawable);  // 松开
        return selector;
    }

    /**
     * 根据按下状态返回渐变色 StateListDrawable
     * @param pressedColor 按下状态颜色
     * @param normalColor 默认状态颜色
     * @param radii 几个角的圆角参数，对应 CornerRadii方法所需要的形参
     */
    public static Drawable  createPressedGradientDrawableWithRadii(int pressedColor, int normalColor, float[] radii) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},  // 按下并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{pressedColor, normalColor };

        // 创建按下状态的Drawable
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(colors[0]);
        // The array holds eight floats: x and y radii for top-left, top-right, bottom-right and
        // bottom-left.
        pressedDrawable.setCornerRadii(radii); // 四个角的圆角半径

        // 创建正常状态的Drawable
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(colors[1]);
        normalDrawable.setCornerRadii(radii); // 四个角的圆角半径

        // 创建状态列表
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed must be added first; the enabled-only entry would otherwise match pressed views
        // too.
        stateListDrawable.addState(states[0], pressedDrawable);  // 按下
        stateListDrawable.addState(states[1], normalDrawable);  // 松开

        return stateListDrawable;
    }

    /**
     * 根据按下状态返回带圆角的 StateListDrawable
     * @param pressedColor 按下状态颜色
     * @param normalColor 默认状态颜色
     * @param radii 几个角的圆角参数，对应 CornerRadii方法所需要的形参
     */
    public static Drawable createPressedRoundedDrawable(int pressedColor, int normalColor, float[] radii) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},  // 按下并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{pressedColor, normalColor };

        // 创建按下状态的Drawable
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(colors[0]);
        // Both states share one radii array.
        pressedDrawable.setCornerRadii(radii);

        // 创建正常状态的Drawable
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(colors[1]);
        normalDrawable.setCornerRadii(radii);

        // 创建状态列表
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters: the first matching state set wins.
        stateListDrawable.addState(states[0], pressedDrawable);  // 按下
        stateListDrawable.addState(states[1], normalDrawable);  // 松开

        return stateListDrawable;
    }

    /**
     * 返回按下状态与默认状态的渐变色
     * @param pressedColor 按下状态颜色
     * @param normalColor 默认状态颜色
     */
    public static Drawable createPressedGradientDrawableNoRadius(int pressedColor, int normalColor) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},  // 按下并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{pressedColor, normalColor };

        // 创建按下状态的Drawable
        GradientDrawable pressedDrawable = new GradientDrawable();
        // No corner radii are set, so both states keep GradientDrawable's default shape.
        pressedDrawable.setColor(colors[0]);

        // 创建正常状态的Drawable
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(colors[1]);

        // 创建状态列表
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed entry first, because the enabled-only set also matches a pressed view.
        stateListDrawable.addState(states[0], pressedDrawable);  // 按下
        stateListDrawable.addState(states[1], normalDrawable);  // 松开

        return stateListDrawable;
    }


    /**
     * 返回按下状态与默认状态的颜色列表
     * @param pressedColor 按下状态颜色
     * @param normalColor 默认状态颜色
     */
    public static ColorStateList createPressedColorStateList(int pressedColor, int normalColor) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},  // 按下并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{pressedColor, normalColor };

        // 创建状态列表
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // Entries are checked in array order, so the pressed+enabled set must stay ahead of
        // enabled alone.
        return colorStateList;
    }


    /**
     * 选中状态列表，根据选中和默认状态返回 ColorStateList。
     * @param selectedColor 选中状态 color
     * @param normalColor 默认状态 color
     */
    public static ColorStateList createSelectedColorStateList(int selectedColor, int normalColor) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},  // 选中并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{selectedColor, normalColor };

        // 创建状态列表
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // The selected+enabled set is listed first so that it wins over the enabled-only set.
        return colorStateList;
    }

    /**
     * checked 状态选择器，根据选中和默认状态的 drawable 生成 StateListDrawable。
     * @param checkedDrawable 选中状态的 drawable
     * @param drawable 默认状态的 drawable
     */
    public static Drawable createCheckableStateDrawable(Drawable checkedDrawable, Drawable drawable) {
        // 定义状态
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked, android.R.attr.state_enabled },  // 选中并启用
                new int[] { android.R.attr.state_enabled }  // 启用
        };
        // 定义状态选择器
        StateListDrawable selector = new StateListDrawable();
        // The checked entry must come first; the enabled-only entry matches checked views as well.
        selector.addState(states[0], checkedDrawable);  // 选中
        selector.addState(states[1], drawable);  // 未选中
        return selector;
    }

    /**
     * checked 状态颜色列表，根据选中和默认状态颜色生成 ColorStateList。
     * @param checkedColor 选中后的 color 状态
     * @param normalColor 默认状态的 color
     */
    public static ColorStateList createCheckedColorStateList(int checkedColor, int normalColor) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},  // 选中并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{checkedColor, normalColor };

        // 创建状态列表
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // The first matching state set wins, so the checked+enabled colour stays at index 0.
        return colorStateList;
    }

    /**
     * checked 状态选择器，根据选中和默认状态颜色生成对应 color 的 StateListDrawable。
     * @param checkedColor 选中后的 color 状态
     * @param normalColor 默认状态的 color
     * @param radii 几个角的圆角参数
     */
    public static Drawable createCheckedGradientDrawable(int checkedColor, int normalColor,float[] radii) {
        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},  // 选中并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 定义状态列表的颜色
        int[] colors = new int[]{checkedColor, normalColor };

        // 创建选中状态的Drawable
        GradientDrawable checkedDrawable = new GradientDrawable();
        checkedDrawable.setColor(colors[0]);
        // Only the fill colour differs between the two states; the radii are shared.
        checkedDrawable.setCornerRadii(radii); // 四个角的圆角半径

        // 创建正常状态的Drawable
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(colors[1]);
        normalDrawable.setCornerRadii(radii); // 四个角的圆角半径

        // 创建状态列表
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Checked is added before enabled alone so a checked view picks it.
        stateListDrawable.addState(states[0], checkedDrawable);  // 选中
        stateListDrawable.addState(states[1], normalDrawable);  // 未选中

        return stateListDrawable;
    }


    // 创建指定圆角、可选填充色和描边的 GradientDrawable
    public static Drawable createRoundedDrawable(float[] cornerRadii, boolean useSolidColor, int solidColor,
                                                 boolean useStroke, int strokeWidth, int strokeColor) {
        // With either flag false, that property is left at GradientDrawable's default.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadii);

        if (useSolidColor) {
            drawable.setColor(solidColor);
        }

        if (useStroke) {
            // Width is in pixels; strokeColor applies only when useStroke is true.
            drawable.setStroke(strokeWidth, strokeColor);
        }

        return drawable;
    }

    /**
     * The three uniform variants build identical arrays of eight equal values.
     */
    public static float[] uniformCornerRadii(float radius) {
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }
    public static float[] uniformCornerRadiiAll(float radius) {
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }
    public static float[] uniformCornerRadiiFull(float radius) {
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }
    /**
     * Only the first four entries, the top-left and top-right x/y pairs, get the radius.
     */
    public static float[] topCornerRadii(float radius) {
        return new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }
    /**
     * Only the last four entries, the bottom-right and bottom-left x/y pairs, get the radius.
     */
    public static float[] bottomCornerRadii(float radius) {
        return new float[]{0, 0, 0, 0, radius, radius, radius, radius};
    }

    /** 创建圆角 GradientDrawanle
     *
     * @param strokeWidth 描边大小
     * @param cornerRadius 四角圆角半径
     * @param strokeColor 描边颜色
     * @param fillColor 背景颜色
     */
    public static Drawable createSolidDrawable(int strokeWidth,float cornerRadius,int strokeColor,int fillColor) {

        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setStroke(strokeWidth, strokeColor);
        borderDrawable.setColor(fillColor);
        // A single radius applies to all four corners, unlike the setCornerRadii variants.
        borderDrawable.setCornerRadius(cornerRadius);

        return borderDrawable;
    }

    /**
     *
     * @param selected 是否选中
     * @param normal 默认状态的描边颜色
     * @param select 选中状态的描边颜色
     * @param fraction 背景混合比例，0 - 1，0 表示颜色与 normal 一致，1 表示颜色与 select 一致
     * @param r 统一圆角半径
     */
    public static Drawable createSelectedStateDrawable(boolean selected,int normal,int select,float fraction,float r) {
        GradientDrawable borderDrawable = new GradientDrawable();

        // The stroke always uses the static strokeWidth field; only its colour follows the
        // selection.
        if (selected) {
            borderDrawable.setStroke(strokeWidth, select);
        } else {
            borderDrawable.setStroke(strokeWidth, normal);
        }
        // With fraction 0 the fill equals normal and with 1 it equals select, e.g. 0.5 gives the
        // midpoint of each channel.
        int blendedColor = ColorUtils.blendColors(normal, select, fraction);
        borderDrawable.setColor(blendedColor);
        borderDrawable.setCornerRadius(r);

        return borderDrawable;
    }

    /**
     * Clamped to at least 1 px so the thin stroke never disappears on low-density screens.
     */
    public static int strokeWidth = Math.max(1, CommonUtils.dpToPx(AppMain.getInstance(), 0.4f));
    /**
     * Read once when the class loads, so AppMain must already have an instance by then.
     */
    public static int cornerRadius = AppMain.getInstance().getResources().getDimensionPixelSize(R.dimen.normal_round_radius);

    /**
     * Position of a segment in a row: SINGLE is rounded all round, LEFT and RIGHT on the outer
     * side only, CENTRAL not at all.
     */
    public enum CornerStyle {
        SINGLE, LEFT, CENTRAL, RIGHT
    }

    /**
     * 创建指定圆角位置的 GradientDrawable 背景。
     * @param cornerStyle 圆角样式（SINGLE, LEFT, CENTRAL,RIGHT）
     * @param strokeWidth 描边宽度
     * @param select 背景混合的起始颜色
     * @param normal 背景混合的终止颜色
     * @param strokeColor 描边颜色
     * @param fraction 背景混合比例，0 - 1，0 表示颜色与 select 一致，1 表示颜色与 normal 一致
     * @return GradientDrawable 背景
     */
    public static Drawable createCornerDrawable(CornerStyle cornerStyle, int strokeWidth,int select, int normal, int strokeColor,float fraction) {
        GradientDrawable border = new GradientDrawable();
        border.setStroke(strokeWidth, strokeColor);
        // The argument order is (select, normal), so fraction 0 gives select and 1 gives normal,
        // the opposite of createSelectedStateDrawable.
        border.setColor(ColorUtils.blendColors(select, normal, fraction));

        float[] radii;
        // getDimensionPixelOffset truncates, unlike the rounding getDimensionPixelSize used for
        // the cornerRadius field.
        int radius = AppMain.getInstance().getResources().getDimensionPixelOffset(R.dimen.normal_round_radius);

        switch (cornerStyle) {
            case LEFT:
                // Rounds top-left and bottom-left; pairs run top-left, top-right, bottom-right,
                // bottom-left.
                radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                break;
            case RIGHT:
                radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
                break;
            case SINGLE:
                radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                break;
            // CENTRAL falls through to here and gets square corners.
            default:
                radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
                break;
        }

        border.setCornerRadii(radii);
        return border;
    }


    /**
     * 创建选中状态不同描边颜色和描边宽度的 drawable
     */
    public static Drawable createCheckedStrokeDrawable(float[] cornerRadii,int fillColor,int normalStrokeWidth,int selectStrokeWidth,int normal,int select) {

        // Both states share the fill and radii; only the stroke width and colour differ.
        GradientDrawable normalState = new GradientDrawable();
        normalState.setCornerRadii(cornerRadii);
        normalState.setColor(fillColor);
        normalState.setStroke(normalStrokeWidth, normal);

        GradientDrawable checkedState = new GradientDrawable();
        checkedState.setCornerRadii(cornerRadii);
        checkedState.setColor(fillColor);
        checkedState.setStroke(selectStrokeWidth, select);

        // 定义状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},  // 选中并启用
                new int[]{android.R.attr.state_enabled}  // 启用
        };

        // 创建状态列表
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Checked is added first; the enabled-only set would otherwise win for checked views too.
        stateListDrawable.addState(states[0], checkedState);  // 选中
        stateListDrawable.addState(states[1], normalState);  // 未选中

        return stateListDrawable;
    }



    /**
     * 获取当前浅色主题中自定义属性 attr 的颜色值
     * @param attr values 中attr文件 attr 的 color 属性
     */
    public static int getThemeColor(int attr) {
        // 获取当前主题
        int currentTheme = SettingsPreferences.getInstance().getInt("LIGHT_THEME_ID", R.style.ThemeLight1);

        // 获取主题中的自定义属性
        TypedArray themeAttributes = AppMain.getInstance().obtainStyledAttributes(currentTheme, R.styleable.ThemeAttrs);
        // attr is an index into R.styleable.ThemeAttrs, not an attribute id; 0x24000000 is
        // returned when the theme lacks it.
        int color = themeAttributes.getColor(attr, 0x24000000);

        // 释放资源
        themeAttributes.recycle();

        // The colour is read before recycle(), because a TypedArray must not be used after
        // recycling.
        return color;
    }
    public static class ColorUtils{

        /**
         * 将颜色值转换为 # 开头的十六进制字符串
         * @param color 0x 开头的颜色值
         */
        public static String toHexString(int color){
            // Integer.toHexString(0) would give just "0", so zero is spelled out to full length.
            if(color == 0){
                return "#00000000";
            }else{
                // Always eight digits, also for an alpha below 0x10: 0x0A112233 gives "#0a112233".
                String hexString = String.format("%08x", color);
                return "#"+hexString;
            }
        }

        /**
         * 将数值转换为十六进制字符串，不足两位时高位补零
         * @param num 8位颜色分量
         * @return 16进制的颜色分量
         */
        public static String toHexByte(int num) {

            String temp = Integer.toHexString(num);
            // Pads single digits so each channel takes two characters, e.g. 10 gives "0a". Inputs
            // are expected to be 0..255.
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            return temp;
        }

        /**
         * 颜色混合，将两个ARGB颜色按比例线性混合
         * @param fromColor 起始颜色
         * @param toColor 终止颜色
         * @param fraction 混合比例，0 表示与 fromColor 一致，1 表示与 toColor 一致
         * @return toColor 与 fromColor 混合后颜色
         */
        public static int blendColors(int fromColor,int toColor, float fraction){

            // Goes through hex strings, so fraction 0 returns fromColor and 1 returns toColor.
            return Color.parseColor(interpolateHexColors(toHexString(fromColor),toHexString(toColor),fraction));
        }

        /**
         * 将 fg 按其透明度叠加在 bg 上，返回不透明的颜色
         */
        public static   int   compositeColors(int   fg,   int   bg)   {
            int   fg_r   =   Color.red(fg);
            int   fg_g   =   Color.green(fg);
            int   fg_b   =   Color.blue(fg);
            // The unsigned shift keeps alpha in 0..255 even when the top bit is set; >> would
            // yield -1 for 0xFF alpha.
            int   fg_a   =   fg   >>>   24;

            int   bg_r   =   Color.red(bg);
            int   bg_g   =   Color.green(bg);
            int   bg_b   =   Color.blue(bg);
            // Background weight and foreground alpha sum to 255, so each channel stays within
            // 0..255.
            int   bg_weight   =   255   -   fg_a;

            // Integer division truncates. Example: fg 0x80FF0000 over bg 0xFF0000FF gives r 128, b
            // 127, so the result is 0xFF80007F.
            int   r   =   bg_r   *   bg_weight   /   255   +   fg_r   *   fg_a   /   255;
            int   g   =   bg_g   *   bg_weight   /   255   +   fg_g   *   fg_a   /   255;
            int   b   =   bg_b   *   bg_weight   /   255   +   fg_b   *   fg_a   /   255;

            // Channels are at most 255, so the shifted sums never carry; the alpha byte is forced
            // to 0xFF.
            return   ((r   <<   16)   +   (g   <<   8)   +   b)   |   0xff000000;
        }
        /**
         * 两个 #AARRGGBB 格式的颜色按照linear的方式混合
         * @参数 Fraction范围 0~1.0F
         * */

        public static String interpolateHexColors(String color1,String color2,float fraction){
            // Both strings must be '#' plus exactly eight hex digits in AARRGGBB order.
            int alpha1 = Integer.parseInt(color1.substring(1,3),16);
            int r1 = Integer.parseInt(color1.substring(3,5),16);
            int g1 = Integer.parseInt(color1.substring(5,7),16);
            int b1 = Integer.parseInt(color1.substring(7),16);


            int alpha2 = Integer.parseInt(color2.substring(1,3),16);
            int r2 = Integer.parseInt(color2.substring(3,5),16);
            int g2 = Integer.parseInt(color2.substring(5,7),16);
            int b2 = Integer.parseInt(color2.substring(7),16);

            // Each channel is truncated. Example: #FF000000 to #FFFFFFFF at 0.5 gives #ff7f7f7f. A
            // fraction outside 0..1 can push a channel past two hex digits.
            return "#"+
                    toHexByte((int)(alpha1 +(alpha2-alpha1)*(fraction)))+
                    toHexByte((int)(r1 +(r2-r1)*(fraction)))+
                    toHexByte((int)(g1 +(g2-g1)*(fraction)))+
                    toHexByte((int)(b1 +(b2-b1)*(fraction)));
        }


        /**
         * 按比例缩放颜色十六进制串中的首个字节，其余字节不变
         *
         * @param color 要调节的颜色值
         * @param factor 缩放倍数
         * @return 调节后的颜色值
         */
        public static int scaleAlpha(int color, float factor) {
            String colorString = toHexString(color);
            // The slices assume toHexString produced eight digits; only the top byte is scaled and
            // the rest keep their order.
            int alpha = Integer.parseInt(colorString.substring(1, 3), 16);
            int red = Integer.parseInt(colorString.substring(3, 5), 16);
            int green = Integer.parseInt(colorString.substring(5, 7), 16);
            int blue = Integer.parseInt(colorString.substring(7), 16);
            // The product must stay within 0..255 to remain two hex digits, e.g. 0x80 × 1.5 = 192,
            // which gives "c0".
            String hexColor = "#" +
                    toHexByte((int)(alpha * factor)) +
                    toHexByte(red) +
                    toHexByte(green) +
                    toHexByte(blue);
            return Color.parseColor(hexColor);
        }

    }


    /**
     *  bitmap 图片色彩转换为纯色图片
     */
    public static final class TintedBitmapDrawable extends BitmapDrawable {
        private int tintColor;
        private int alpha;

        public TintedBitmapDrawable(Resources res, int resId, int tintColor) {
            super(res, BitmapFactory.decodeResource(res, resId));
            this.tintColor = tintColor;
            // The alpha is taken from the tint so the tinted bitmap keeps that transparency.
            alpha = Color.alpha(tintColor);
        }

        public TintedBitmapDrawable(Resources res, Bitmap bitmap, int tintColor) {
            super(res, bitmap);
            this.tintColor = tintColor;
            alpha = Color.alpha(tintColor);
        }

        @Override
        public void draw(Canvas canvas) {

            final Paint paint = getPaint();
            // The filter is only created while the paint has none, so it is built on the first
            // draw and then reused until setTint clears it.
            if (paint.getColorFilter() == null) {
                // SRC_IN keeps the bitmap's alpha shape and fills it with the tint colour.
                paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                paint.setAlpha(alpha);
            }
            super.draw(canvas);

        }

        @Override
        public void setTint(int tint) {
            this.tintColor = tint;
            this.alpha = Color.alpha(tintColor);
            getPaint().setColorFilter(null);
            invalidateSelf();
        }

    }


}
