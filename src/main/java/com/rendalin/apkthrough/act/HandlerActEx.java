/*
 * Gives activities a handler that runs CommonUtils.Action tasks while holding the activity only
 * through a weak reference. post and postDelayed2 put the task in a Message. dispatchMessage does
 * the normal handling first, then runs the task only if the activity still exists and is neither
 * destroyed nor finishing.
 */
package com.rendalin.apkthrough.act;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.rendalin.miiread.CommonUtils;

import java.lang.ref.WeakReference;

/**
 * 扩展Activity, 封装一个hack的Handler
 */
@SuppressLint("Registered")
public class HandlerActEx extends ActivityEx {
    /**
     * 这个静态类内存泄露hack
     */
    public static class WeakActivityHandler extends Handler {
        private WeakReference<HandlerActEx> activityRef;

        WeakActivityHandler(HandlerActEx activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal handling runs before the activity checks, so only the Action in obj is
            // guarded by them.
            super.dispatchMessage(msg);
            HandlerActEx activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }
            if (activity.isFinishing()) {
                return;
            }
            if(msg == null){
                return;
            }
            Object task = msg.obj;
            // Messages whose obj is not an Action are ignored.
            if(task instanceof CommonUtils.Action){
                ((CommonUtils.Action)task).execute();
            }
        }

    }

    private WeakActivityHandler handler;

    public HandlerActEx() {
        // Handler created in the constructor, so it uses the looper of the thread that constructs
        // the activity.
        handler = new WeakActivityHandler(this);
    }

    public void postDelayed2(CommonUtils.Action task, Long delayed) {
        // A delay of zero or less posts at once; a null delay throws when unboxed.
        if (delayed <= 0) {
            post(task);
            return;
        }
        Message msg = Message.obtain();
        msg.obj = task;
        handler.sendMessageDelayed(msg, delayed);
    }

    public WeakActivityHandler getHandler() {
        return handler;
    }

    public void post(CommonUtils.Action task) {
        Message msg = Message.obtain();
        msg.obj = task;
        handler.sendMessage(msg);
    }
}
