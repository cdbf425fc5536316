// Stand-in for the Crashlytics SDK (not served by Maven Central): breadcrumb log and non-fatal reports. Nothing is uploaded; entries go to android.util.Log and a small in-memory log.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * log() keeps the latest breadcrumb lines, as Crashlytics does, and logException() writes a
 * non-fatal report with those lines attached.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";
    private static final int MAX_LOG_LINES = 64;

    private static final Deque<String> sLog = new ArrayDeque<>();

    public static void log(String msg) {
        synchronized (sLog) {
            if (sLog.size() == MAX_LOG_LINES) {
                sLog.removeFirst();
            }
            sLog.addLast(msg);
        }
        Log.d(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        String log;
        synchronized (sLog) {
            log = String.join("\n", sLog);
        }
        Log.w(TAG, "non-fatal report, log:\n" + log, throwable);
    }
}
