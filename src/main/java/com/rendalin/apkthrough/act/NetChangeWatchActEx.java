/*
 * Base for screens that react when the network is lost or comes back. The receiver is registered
 * on resume and removed on pause and before recreate. onNetworkTypeChanged filters reports: the
 * first one is only recorded, repeats and switches between two non-negative types pass silently,
 * and only a change to or from a negative type calls onNetworkStateChanged.
 */
package com.rendalin.apkthrough.act;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.rendalin.apkthrough.broadcast.NetworkConnectChangedReceiver;

/**
 * 扩展[Activity], 监测网络类型的变化。
 */
@SuppressLint("Registered")
public abstract class NetChangeWatchActEx extends HandlerActEx implements NetworkConnectChangedReceiver.NetworkChangeListener {
    NetworkConnectChangedReceiver networkReceiver;
    /**
     * -1024 means no report has arrived yet.
     */
    private int networkType = -1024;

    @Override
    public void onNetworkTypeChanged(int networkType) {
        if (this.networkType == -1024) {
            this.networkType = networkType;
            return;
        }
        if (this.networkType == networkType) {
            return;
        }
        // Example: 0 then 1 records 1 without a callback; 1 then -1 triggers one.
        if (this.networkType >= 0 && networkType >= 0) {
            this.networkType = networkType;
            return;
        }
        this.networkType = networkType;
        onNetworkStateChanged();
    }

    public int getNetworkType() {
        return networkType;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from registering a second receiver.
        if (networkReceiver == null) {
            networkReceiver = new NetworkConnectChangedReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            registerReceiver(networkReceiver, intentFilter);
        }
    }

    public abstract void onNetworkStateChanged();

    @Override
    public void recreate() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.recreate();
    }
}
