// Stand-in for Fabric's SDK entry point (crash reporting service, not used here).
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts the given kits; here that only records each one in the log.
 */
public class Fabric {
    /**
     * Only logs; real Fabric initializes each kit.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
    }
}
