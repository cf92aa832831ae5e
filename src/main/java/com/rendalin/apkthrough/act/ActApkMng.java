/*
 * Activity showing installed apps on three swipeable pages: system apps, user apps and backed-up
 * APKs. initViews builds one list per page from the same layout. It splits the application's
 * package map by isUserApp into the first two adapters. It wires the toolbar's search field and
 * its search and sort buttons to listeners that act on all three adapters. The backed-up adapter
 * also receives a DualSink wrapping the system and user adapters. Back presses close an active
 * search first, and APK files queued in pendingDeletes are removed whenever the activity resumes.
 */
package com.rendalin.apkthrough.act;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.R;
import com.rendalin.miiread.ApkListAdapter;
import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.CommonUtils;
import com.rendalin.miiread.UpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActApkMng extends HandlerActEx {
    protected ListView backedList;
    final AtomicBoolean searchActive = new AtomicBoolean(false);
    protected PagerTabStrip tabStrip;
    protected ListView systemList;
    protected ListView userList;
    protected ViewPager pager;

    @SuppressLint({"InflateParams"})
    private void initViews() {
        findViewById(R.id.toolbar).findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        View toolbar = findViewById(R.id.toolbar);
        TextView titleView = toolbar.findViewById(R.id.title);
        titleView.setText(getString(R.string.app_mng_app));
        this.tabStrip = findViewById(R.id.tabStrip);
        this.tabStrip.setTextColor(Color.WHITE);
        this.tabStrip.setTabIndicatorColor(Color.WHITE);
        this.pager = findViewById(R.id.pager);
        LayoutInflater inflater = LayoutInflater.from(this);
        this.systemList = (ListView) inflater.inflate(R.layout.single_listview, null, false);
        this.userList = (ListView) inflater.inflate(R.layout.single_listview, null, false);
        this.backedList = (ListView) inflater.inflate(R.layout.single_listview, null, false);
        // All three lists are inflated from the same layout, so each gets its own ID to keep the
        // views distinct.
        this.systemList.setId(R.id.listview_sys);
        this.userList.setId(R.id.listview_cus);
        this.backedList.setId(R.id.listview_backed);
        AppListCollector appListCollector = new AppListCollector(this);
        ApkListAdapter systemAdapter = new ApkListAdapter(this, ApkListAdapter.AdapterState.sys, null, appListCollector);
        ApkListAdapter userAdapter = new ApkListAdapter(this, ApkListAdapter.AdapterState.cus, null, appListCollector);
        ApkListAdapter backedAdapter = new ApkListAdapter(this, ApkListAdapter.AdapterState.backed, new DualSink(this, systemAdapter, userAdapter), appListCollector);
        this.systemList.setAdapter(systemAdapter);
        this.userList.setAdapter(userAdapter);
        this.backedList.setAdapter(backedAdapter);
        List<AppInfo> systemApps = new ArrayList<>();
        List<AppInfo> userApps = new ArrayList<>();
        // packageMap is a TreeMap, so both lists keep its key order, and every entry lands in
        // exactly one of them.
        for (Map.Entry<String, AppInfo> entry : AppMain.getInstance().packageMap.entrySet()) {
            AppInfo value = entry.getValue();
            if (value.isUserApp()) {
                userApps.add(value);
            } else {
                systemApps.add(value);
            }
        }
        systemAdapter.setItems(systemApps);
        userAdapter.setItems(userApps);
        View[] pages = {this.systemList, this.userList, this.backedList};
        this.pager.addOnPageChangeListener(new ScanPageListener(this, backedAdapter, toolbar));
        this.pager.setAdapter(new AppPagerAdapter(this, pages));
        // A stored scanMode of 1 opens the system page (index 0). Any other value, including the
        // default 0, opens the user page (index 1).
        this.pager.setCurrentItem(AppMain.getInstance().getSettings().getInt("scanMode", 0) == 1 ? 0 : 1);
        EditText searchInput = toolbar.findViewById(R.id.input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this, systemAdapter, userAdapter, backedAdapter));
        ImageView searchButton = toolbar.findViewById(R.id.action1);
        searchButton.setOnClickListener(new SearchToggleListener(this, titleView, searchInput, searchButton));
        ImageView sortButton = toolbar.findViewById(R.id.action2);
        // When no mode is saved, this defaults to the name-sort value. An invalid result keeps the
        // button's existing icon but is still passed to the sort listener.
        CommonUtils.SortMode sortMode = CommonUtils.SortMode.generateAppMangSortModeByVal(AppMain.getInstance().getSettings().getInt("AppMangSortMode", CommonUtils.SortMode.name.getValue()));
        if (sortMode != CommonUtils.SortMode.invalid) {
            sortButton.setImageResource(sortMode.getIcon());
        }
        sortButton.setOnClickListener(new SortPopupListener(this, sortButton, sortMode, systemAdapter, userAdapter, backedAdapter));
    }

    @Override
    public void onBackPressed() {
        // While a search is active, Back clicks the search button instead of leaving, so that
        // button's listener handles ending the search.
        if (this.searchActive.get()) {
            findViewById(R.id.toolbar).findViewById(R.id.action1).performClick();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.tran_stay, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_apk_mng);
        initViews();
    }

    /**
     * This field is initialized at construction despite its position in the class, so onResume can
     * iterate it even when nothing was queued.
     */
    List<AppInfo> pendingDeletes = new ArrayList();

    @Override
    protected void onResume() {
        super.onResume();
        for (AppInfo appInfo : this.pendingDeletes) {
            if (appInfo != null) {
                // The path is APK_DIR plus the app name and ".apk". For example, an app named
                // Notes maps to APK_DIR + "Notes.apk". Null entries and files that do not exist
                // are skipped.
                File file = new File(UpdateUtils.APK_DIR + appInfo.getAppName() + ".apk");
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // The list is cleared after the loop, so each entry is tried once whether or not its
        // delete succeeded.
        this.pendingDeletes.clear();
    }
}
