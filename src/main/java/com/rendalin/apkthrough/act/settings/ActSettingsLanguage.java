/*
 * Declares a language settings screen whose adapter reads its rows straight from an int array of
 * language codes, using each position as the item id; onCreate only calls the superclass.
 */
package com.rendalin.apkthrough.act.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalin.apkthrough.act.ActivityEx;

public class ActSettingsLanguage extends ActivityEx {
    private static final float DEFAULT_TEXT_SIZE = 9.0f;
    /**
     * The array is empty, so getCount returns 0 and the list requests no row.
     */
    private final int[] languageCodes = new int[0];
    public boolean autoDetect = false;

    private class LanguageAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(ActSettingsLanguage.this);

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return null;
        }

        @Override
        public int getCount() {
            return ActSettingsLanguage.this.languageCodes.length;
        }

        @Override
        public Object getItem(int i) {
            // Boxes the code at position i; an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            return Integer.valueOf(ActSettingsLanguage.this.languageCodes[i]);
        }

        /**
         * Holds a row's title, icon, divider and selection mark views.
         */
        class ViewHolder {
            TextView title;
            ImageView icon;
            View divider;
            View selectedMark;

            ViewHolder() {
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
