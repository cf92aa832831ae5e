/*
 * Each broadcast is forwarded as a network type read fresh from NetworkUtils. The intent's content
 * is never read, so any action this receiver is registered for triggers a report, and the same
 * type can be reported twice in a row.
 */
package com.rendalin.apkthrough.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendalin.miiread.NetworkUtils;

/**
 * Reports the network type to its listener on every connectivity broadcast.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * This must not be null, because onReceive calls it without a check.
     */
    private final NetworkChangeListener listener;

    public NetworkConnectChangedReceiver(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onNetworkTypeChanged(NetworkUtils.getNetworkType(context));
    }

    public interface NetworkChangeListener {
        /**
         * networkType is NetworkUtils.getNetworkType: -1 when there is no network.
         */
        void onNetworkTypeChanged(int networkType);
    }
}
