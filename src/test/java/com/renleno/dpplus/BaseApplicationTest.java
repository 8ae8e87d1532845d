package com.renleno.dpplus;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.renleno.dpplus.ui.PhotoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The application's one-time set-up and the one ad view it moves between screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startSetsUpCrashLogDownloaderAndOneAdThatMovesBetweenScreens() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertTrue(ShadowLog.getLogsForTag("Fabric").get(0).msg.contains("Crashlytics"));
        assertSame(app, FileDownloadHelper.getAppContext());
        assertNull(app.adView.getParent());

        ViewGroup first = adContainer();
        assertSame(first, app.adView.getParent());
        ViewGroup second = adContainer();
        assertSame(second, app.adView.getParent());
        assertEquals(0, first.getChildCount());
    }

    private static ViewGroup adContainer() {
        return (ViewGroup) Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get()
                .findViewById(R.id.ad_container);
    }
}
