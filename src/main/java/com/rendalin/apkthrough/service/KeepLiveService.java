/*
 * Abstract service that, on each start command, records itself in a static field and starts
 * KeepLiveInnerService, returning START_STICKY so the system restarts it if it is killed. The
 * inner service then puts the recorded instance into the foreground under notification id 1000
 * with an empty Notification. From API 18 it also enters the foreground itself under that id and
 * then stops.
 */
package com.rendalin.apkthrough.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * android 后台进程保活
 */

public abstract class KeepLiveService extends Service {
    /**
     * Set only in onStartCommand; while it is still null, the inner service's promotion does
     * nothing.
     */
    private static KeepLiveService instance;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        startService(new Intent(this, KeepLiveInnerService.class));
        return START_STICKY;
    }

    @SuppressLint("Registered")
    public static class KeepLiveInnerService extends Service {
        private void promoteToForeground(Service service, KeepLiveInnerService innerService) {
            if (service != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    service.startForeground(1000, new Notification());
                } else {
                    service.startForeground(1000, new Notification());
                    // 内部服务以相同的通知 id 进入前台后立即停止
                    if (innerService != null) {
                        innerService.startForeground(1000, new Notification());
                        innerService.stopSelf();
                    }
                }
            }
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            promoteToForeground(instance, this);
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
