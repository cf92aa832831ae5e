/*
 * Feeds one row of a two-dimensional item table into a dialog's list, turning each entry into a
 * 52dp text row whose background is shaped by its position. The index picked at construction
 * selects items[index], and getCount, getItem and getView all read that row, so it must not be
 * null. getView reuses rows through the TextView kept as the view's tag, sets the text from a
 * string resource id or a String, and picks the text colour and corner radii. The first entry of
 * row 0 is highlighted unless noFirstTint is set.
 */
package com.rendalin.miiread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.ActivityEx;

final class DialogListAdapter extends BaseAdapter {

    /**
     * Each entry must be an Integer string resource id or a String; any other type fails the
     * String cast in getView.
     */
    final Object[][] items;
    final int index;
    final ActivityEx activity;
    /**
     * When true, the first entry of row 0 is drawn like any other.
     */
    final boolean noFirstTint;
    final int textColor;
    /**
     * Used as the pressed colour; the highlighted entry uses it for both states, so it always
     * shows this colour.
     */
    final int pressedColor;
    final int normalColor;

    DialogListAdapter(Object[][] items, int index, ActivityEx activity, boolean noFirstTint,
                      int bodyTextColor, int pressedColor, int normalColor) {
        this.items = items;
        this.index = index;
        this.activity = activity;
        this.noFirstTint = noFirstTint;
        this.textColor = bodyTextColor;
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
    }

    @Override
    public int getCount() {
        return items[index].length;
    }

    @Override
    public Object getItem(int position) {
        return items[index][position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the selected row is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_dialog, parent, false);
            text = convertView.findViewById(R.id.text1);
            // Row height is fixed at 52dp, converted to pixels for this activity.
            text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(activity, 52.0F)));
            // The tag holds the TextView so that recycled views skip the lookup.
            convertView.setTag(text);
        } else {
            text = (TextView) convertView.getTag();
        }
        Object item = getItem(position);
        // An Integer is read as a string resource id.
        if (item instanceof Integer) {
            text.setText(activity.getResources().getString((Integer) item));
        } else {
            text.setText((String) item);
        }
        if (index == 0 && position == 0 && !noFirstTint) {
            // Theme colour 8 is composited over textColor to give the highlight colour.
            text.setTextColor(DrawableHelper.ColorUtils.compositeColors(DrawableHelper.getThemeColor(8), textColor));
        } else {
            text.setTextColor(textColor);
        }
        // The highlighted entry gets top corners when more rows follow it, or all corners when it
        // is alone.
        if (index == 0 && position == 0 && !noFirstTint) {
            if (getCount() > 1) {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(pressedColor,
                        pressedColor, DrawableHelper.topCornerRadii(40.0F)));
            } else {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(pressedColor,
                        pressedColor, DrawableHelper.uniformCornerRadiiFull(40.0F)));
            }
        } else if (getCount() < 2) {
            text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(normalColor, pressedColor,
                    DrawableHelper.uniformCornerRadiiFull(40.0F)));
        } else if (getCount() == 2) {
            if (position == 0) {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(normalColor, pressedColor,
                        DrawableHelper.topCornerRadii(40.0F)));
            } else {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(normalColor, pressedColor,
                        DrawableHelper.bottomCornerRadii(40.0F)));
            }
        } else if (getCount() > 2) {
            if (position == 0) {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(normalColor, pressedColor,
                        DrawableHelper.topCornerRadii(40.0F)));
            } else if (position == getCount() - 1) {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(normalColor, pressedColor,
                        DrawableHelper.bottomCornerRadii(40.0F)));
            } else {
                text.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableWithRadii(normalColor, pressedColor,
                        DrawableHelper.uniformCornerRadiiAll(0.0F)));
            }
        }

        return convertView;

    }
}
