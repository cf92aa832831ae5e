/*
 * Checks the app's background parts on Robolectric. Screen analytics are read from a private
 * static list on the analytics agent. The WX entry screen must close straight after setup. A small
 * WatchScreen subclass shows how the network watch reacts to connectivity broadcasts sent by
 * connect(). The keep-alive receiver and service must resolve from the package manager.
 */
package com.rendalin.apkthrough.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.apkthrough.act.settings.ActSettings;
import com.rendalin.apkthrough.broadcast.KeepLiveReceiver;
import com.rendalin.apkthrough.service.KeepLiveService;
import com.rendalin.apkthrough.wxapi.WXEntryActivity;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;

/** Analytics, the WeChat entry, the network watch and the keep-alive parts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPartsTest {
    /** A screen of the network watch, as the app's screens would extend it. */
    public static class WatchScreen extends NetChangeWatchActEx {
        /**
         * Counts onNetworkStateChanged calls so the test can tell a lost network from a change of
         * type.
         */
        int stateChanges;

        @Override
        public void onNetworkStateChanged() {
            stateChanges++;
        }
    }

    @Test
    public void screensReportPageStartAndEnd() throws Exception {
        assertTrue(AppMain.debugMode);
        Robolectric.buildActivity(ActSettings.class).setup().pause();
        // Reads the private static records list by reflection; setup followed by pause must leave
        // a pageStart and a pageEnd entry for ActSettings.
        Field field = MobclickAgent.class.getDeclaredField("records");
        field.setAccessible(true);
        List<?> records = (List<?>) field.get(null);
        assertTrue(records.contains("pageStart ActSettings"));
        assertTrue(records.contains("pageEnd ActSettings"));
    }

    @Test
    public void weChatEntryOpensAsCallbackScreen() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    /**
     * Sets the active network to the given type and state, broadcasts CONNECTIVITY_ACTION, and
     * idles the main looper so the screen's receiver runs before the caller asserts.
     */
    private static void connect(ConnectivityManager manager, int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected ? NetworkInfo.State.CONNECTED
                : NetworkInfo.State.DISCONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
        AppMain.getInstance().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityBroadcastReportsTypeAndLostNetwork() {
        ActivityController<WatchScreen> controller = Robolectric.buildActivity(WatchScreen.class).setup();
        WatchScreen screen = controller.get();
        ConnectivityManager manager = screen.getSystemService(ConnectivityManager.class);
        connect(manager, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(ConnectivityManager.TYPE_WIFI, screen.getNetworkType());
        connect(manager, ConnectivityManager.TYPE_MOBILE, true);
        assertEquals(ConnectivityManager.TYPE_MOBILE, screen.getNetworkType());
        // Switching from Wi-Fi to mobile only updates the type; losing mobile sets the type to -1
        // and counts one state change.
        assertEquals(0, screen.stateChanges);
        connect(manager, ConnectivityManager.TYPE_MOBILE, false);
        assertEquals(-1, screen.getNetworkType());
        assertEquals(1, screen.stateChanges);

        // After pause, a broadcast no longer updates the screen, so the type stays -1.
        controller.pause();
        connect(manager, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(-1, screen.getNetworkType());
    }

    @Test
    public void keepAlivePartsAreDeliverable() {
        AppMain app = AppMain.getInstance();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0);
        // The first boot receiver of this package must be KeepLiveReceiver, and the inner service
        // must resolve, which needs both to be declared in the manifest.
        assertEquals(KeepLiveReceiver.class.getName(), receivers.get(0).activityInfo.name);
        assertNotNull(app.getPackageManager().resolveService(
                new Intent(app, KeepLiveService.KeepLiveInnerService.class), 0));
    }
}
