/*
 * Broadcast receiver holding a fixed list of system actions: boot completion, time, date and
 * time-zone changes, the minute tick, battery, media eject and media button, screen on and off,
 * unlock, and app install and removal. On each broadcast it looks the incoming action up in that
 * list.
 */
package com.rendalin.apkthrough.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class KeepLiveReceiver extends BroadcastReceiver {
    /**
     * Filled once by the static block when the class loads, shared by every instance and not
     * changed afterward.
     */
    private static ArrayList<String> actions = new ArrayList<>();

    static {
        actions.add(Intent.ACTION_BOOT_COMPLETED);             // 开机启动完成后
        actions.add(Intent.ACTION_TIME_CHANGED);                // 时间变化
        actions.add(Intent.ACTION_TIME_TICK);                   // 每分钟
        actions.add(Intent.ACTION_DATE_CHANGED);                // 日期变化
        actions.add(Intent.ACTION_TIMEZONE_CHANGED);            // 时区改变
        actions.add(Intent.ACTION_BATTERY_CHANGED);             // 电池状态变化
        actions.add(Intent.ACTION_MEDIA_EJECT);                 // 外部存储介质被弹出

        actions.add(Intent.ACTION_MEDIA_BUTTON);               // 媒体键
        actions.add(Intent.ACTION_SCREEN_ON);                  // 开屏
        actions.add(Intent.ACTION_SCREEN_OFF);                 // 锁屏
        actions.add(Intent.ACTION_PACKAGE_ADDED);              // 应用被安装
        actions.add(Intent.ACTION_PACKAGE_REMOVED);            // 应用被卸载
        actions.add(Intent.ACTION_USER_PRESENT);               // 成功解锁
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        actions.contains(intent.getAction());
    }
}
