/*
 * Sets up app-wide services when the process starts: crash reporting, the file downloader and the
 * mobile ads SDK. It also builds and starts loading one native express ad view in onCreate. loadAd
 * then moves that same view into whatever container a screen passes in. loadAd dereferences
 * adView, so it depends on onCreate having run first.
 */
package com.renleno.dpplus;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.liulishuo.filedownloader.FileDownloader;

import io.fabric.sdk.android.Fabric;

public class BaseApplication extends Application {
    NativeExpressAdView adView;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before anything else runs, so classes in secondary dex files can be loaded.
        MultiDex.install (this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        FileDownloader.setup(this);

        MobileAds.initialize(this,getString(R.string.admob_app_id));

        // One ad view per process; the ad is requested only once here, and later loadAd calls
        // reuse this loaded view instead of requesting another.
        adView = new NativeExpressAdView(this);
        // AdSize takes width and height in dp, so the ad is 320 by 132 dp.
        adView.setAdSize(new AdSize(320, 132));

        adView.setAdUnitId(getString(R.string.native_banner_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    public void loadAd(ViewGroup parent) {
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere. The view is therefore detached from the previous screen's container first.
        if(adView.getParent() != null) {
            ((ViewGroup)adView.getParent()).removeView(adView);
        }

        parent.addView(adView);
    }
}
