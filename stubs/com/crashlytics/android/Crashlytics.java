// Stand-in for Crashlytics (crash reporting service): log lines go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * Crash reporting kit; its log lines are written to the device log.
 */
public class Crashlytics extends Kit {
    public static void log(String msg) {
        Log.d("Crashlytics", msg);
    }
}
