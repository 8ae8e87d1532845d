// Stand-in for Google Mobile Ads' MobileAds (ad service, not used here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Ad SDK setup; here it only records the app id in the log.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "Initialized " + applicationCode + " for " + context.getPackageName());
    }
}
