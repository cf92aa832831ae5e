/*
 * Adapter for one list page. setItems loads and sorts the full list, filter and reset choose which
 * part of it is shown, and sort reorders both lists in place. Every change ends with
 * notifyDataSetChanged. getCount, getItem and getView read only shownItems, so a position always
 * refers to the filtered list. The first order comes from the saved AppMangSortMode setting, and
 * after that from sort.
 */
package com.rendalin.miiread;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.ActApkMng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * One page of ActApkMng: system apps, user apps or backed-up APKs. Each row opens or installs its
 * app.
 */
public class ApkListAdapter extends BaseAdapter {
    final ActApkMng activity;
    final AdapterState state;
    final MessageListener messageListener;
    final AppListener appStateListener;
    /**
     * Runs the backup progress and install steps on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    final LayoutInflater inflater;
    /**
     * All items of the page, and the ones the search text lets through.
     */
    List<AppInfo> items = new ArrayList<>();
    List<AppInfo> shownItems = new ArrayList<>();
    /**
     * This is null when comparatorOf returns null, and then the items keep the order they arrived
     * in.
     */
    Comparator<AppInfo> comparator;

    public ApkListAdapter(ActApkMng activity, AdapterState state, MessageListener messageListener, AppListener appStateListener) {
        this.activity = activity;
        this.state = state;
        this.messageListener = messageListener;
        this.appStateListener = appStateListener;
        this.inflater = LayoutInflater.from(activity);
        // Reads the saved sort mode value. When none is saved, it falls back to the value of
        // SortMode.name.
        this.comparator = comparatorOf(CommonUtils.SortMode.generateAppMangSortModeByVal(AppMain.getInstance().getSettings().getInt("AppMangSortMode", CommonUtils.SortMode.name.getValue())));
    }

    /**
     * Replaces the page's items, sorted in the current order; any filter is dropped.
     */
    public void setItems(List<AppInfo> list) {
        // Copying the list means later changes to the caller's list never reach the adapter, and
        // sorting here leaves the caller's order alone.
        this.items = new ArrayList<>(list);
        if (this.comparator != null) {
            Collections.sort(this.items, this.comparator);
        }
        // shownItems is kept as a separate copy so that filtering never changes items.
        this.shownItems = new ArrayList<>(this.items);
        notifyDataSetChanged();
    }

    /**
     * Shows only the apps whose name holds the text, ignoring case.
     */
    public void filter(String text) {
        // Example: "Cam" becomes "cam", which matches "Camera" and "WebCam". Empty text matches
        // every app that has a name, but unlike reset it still drops apps whose name is null.
        String key = text.toLowerCase(Locale.getDefault());
        List<AppInfo> found = new ArrayList<>();
        // items is already in sort order, so the filtered list needs no sort of its own.
        for (AppInfo app : this.items) {
            if (app.getAppName() != null && app.getAppName().toLowerCase(Locale.getDefault()).contains(key)) {
                found.add(app);
            }
        }
        this.shownItems = found;
        notifyDataSetChanged();
    }

    /**
     * Shows every item again, in the current order of items.
     */
    public void reset() {
        this.shownItems = new ArrayList<>(this.items);
        notifyDataSetChanged();
    }

    public void sort(CommonUtils.SortMode sortMode) {
        this.comparator = comparatorOf(sortMode);
        if (this.comparator != null) {
            Collections.sort(this.items, this.comparator);
            // Both lists are sorted, so a filtered view keeps its rows and only their order
            // changes. With a null comparator both lists stay as they are, but the view is still
            // refreshed.
            Collections.sort(this.shownItems, this.comparator);
        }
        notifyDataSetChanged();
    }

    /**
     * Null for invalid, which keeps the present order.
     */
    private static Comparator<AppInfo> comparatorOf(CommonUtils.SortMode sortMode) {
        switch (sortMode) {
            case name:
                return new AppNameComparator();
            case size:
                return new ApkSizeComparator();
            case time:
                return new InstallTimeComparator();
            default:
                return null;
        }
    }

    /**
     * May be called from any thread; the toast is shown on the main thread.
     */
    public void showToast(final String message) {
        // The handler is bound to the main looper, so the toast runs there even when this method
        // is called from another thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showToast(message);
            }
        });
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return shownItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row of the current shownItems, not an
        // app, and it changes when the filter or the order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // Only new rows are inflated; recycled rows reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_app, parent, false);
            holder = new AppViewHolder();
            holder.icon = convertView.findViewById(R.id.img);
            holder.name = convertView.findViewById(R.id.title);
            holder.size = convertView.findViewById(R.id.content);
            holder.version = convertView.findViewById(R.id.version);
            holder.open = convertView.findViewById(R.id.action1);
            holder.install = convertView.findViewById(R.id.action2);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        AppInfo app = getItem(position);
        holder.icon.setImageDrawable(app.getIcon());
        holder.name.setText(app.getAppName());
        holder.size.setText(app.getApkSize());
        // Example: version code 42 shows as "v42".
        holder.version.setText("v" + app.getVersionCode());
        // Only an app that has a launcher entry can be opened.
        boolean launchable = activity.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) != null;
        holder.open.setVisibility(launchable ? View.VISIBLE : View.GONE);
        // New listeners are made on every bind, so a recycled row never acts on the app it showed
        // before.
        holder.open.setOnClickListener(new AppLaunchListener(this, app));
        holder.install.setOnClickListener(new InstallClickListener(this, app));
        return convertView;
    }

    /**
     * Holds a row's views, which are found once when the row is inflated, so binding does not need
     * to call findViewById again.
     */
    static class AppViewHolder {
        ImageView icon;
        TextView name;
        TextView size;
        TextView version;
        TextView open;
        TextView install;
    }

    public enum AdapterState {
        sys,
        cus,
        backed
    }

    public interface AppListener {
        void onAppScanned(AppInfo app);
    }

    public interface MessageListener {
        void onWarning(String message);
    }
}
