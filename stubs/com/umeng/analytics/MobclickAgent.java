// Stand-in for the outside analytics SDK: no network; it keeps the last calls in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Calls become text entries, oldest dropped past 100, where the real SDK reports them; the three
 * setters only store flags, which change no recording.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static final int MAX_RECORDS = 100;

    /** The most recent calls, oldest first, e.g. "pageStart ActHome" or "event backup". */
    static final List<String> records = new ArrayList<>();
    static EScenarioType scenarioType;
    static boolean activityDurationTrack = true;
    static boolean encrypt;

    private static synchronized void record(String entry) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add(entry);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        record("event " + eventId + " " + params + " " + value);
    }
}
