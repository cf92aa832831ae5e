/*
 * Spinner adapter over an array of (mode id, label) pairs. Each row shows its label and shows a
 * check icon only where the pair's id equals the saved scanMode setting, which defaults to 0. The
 * mark therefore follows the stored setting, not the spinner's current selection.
 * ScanModeSelectedListener writes that setting and then calls notifyDataSetChanged so the marks
 * are redrawn.
 */
package com.rendalin.apkthrough.act;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;

class ScanModeAdapter extends BaseAdapter {
    final ActHome home;
    final Pair[] modes;
    LayoutInflater inflater;

    ScanModeAdapter(ActHome home, Pair[] modes) {
        this.inflater = LayoutInflater.from(home);
        this.home = home;
        this.modes = modes;
    }

    @Override
    public int getCount() {
        return this.modes.length;
    }

    @Override
    public Pair<Integer, String> getItem(int position) {
        // The raw Pair array is returned through an unchecked cast, so every element must hold an
        // Integer first and a String second for getView to work.
        return this.modes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        // View-holder reuse: a row is inflated and its two child views are cached in the tag only
        // when no recycled view is given; recycled rows reuse the cached holder.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.spinner_item_mode, parent, false);
            holder = new SpinnerViewHolder();
            holder.label = convertView.findViewById(R.id.text1);
            holder.checkbox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        holder.label.setText(getItem(position).second);
        int current = AppMain.getInstance().getSettings().getInt("scanMode", 0);
        // The Integer is unboxed and compared by value. For example, pairs with ids 0 and 1 and a
        // saved scanMode of 1 show the check only on the second row.
        holder.checkbox.setVisibility(getItem(position).first == current ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class SpinnerViewHolder {
        TextView label;
        ImageView checkbox;
    }
}
