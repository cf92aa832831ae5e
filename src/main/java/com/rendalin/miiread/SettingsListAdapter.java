/*
 * Feeds the rows of the settings ListView from a list of Item objects. setItems swaps the whole
 * list and triggers a redraw. getView fills one reusable row layout: a plain Item shows only its
 * title, while a TextItem also shows a value and, optionally, an arrow.
 */
package com.rendalin.miiread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.settings.ActSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the settings list: each shows its title, its value and, when asked, an arrow.
 */
public class SettingsListAdapter extends BaseAdapter {
    /**
     * Used as the Context for inflating rows.
     */
    final ActSettings activity;
    /**
     * Starts empty, so the list shows no rows before the first setItems.
     */
    private List<Item> items = new ArrayList<>();

    public SettingsListAdapter(ActSettings activity) {
        this.activity = activity;
    }

    public void setItems(List<Item> items) {
        // The list is kept by reference; later edits to it appear only after another
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as it is; only its texts and arrow are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_settings, parent, false);
        }
        Item item = getItem(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.title);
        TextView value = convertView.findViewById(R.id.content);
        TextView arrow = convertView.findViewById(R.id.tag);
        if (item instanceof TextItem) {
            value.setText(((TextItem) item).value);
            arrow.setVisibility(((TextItem) item).showArrow ? View.VISIBLE : View.GONE);
        } else {
            // Clearing matters because a recycled view may still show another row's value and
            // arrow.
            value.setText("");
            arrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class Item {
        final String title;

        Item(String title) {
            this.title = title;
        }
    }

    public static class TextItem extends Item {
        final String value;
        final boolean showArrow;

        public TextItem(String title, String value, boolean showArrow) {
            super(title);
            this.value = value;
            this.showArrow = showArrow;
        }
    }
}
