package com.renleno.dpplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService;
import com.renleno.dpplus.server.ContentServer;
import com.renleno.dpplus.util.DensityUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: FileDownloader's service hosted, the content server stand-in on the port the app's api_base_url names,
 * one per JVM (held in the system properties, which every Robolectric sandbox sees), and a
 * bounded wait that runs the main looper and its clock until a condition holds.
 */
public final class TestSupport {
    private static final String SERVER_KEY = "dpplus.test.contentServer";

    private TestSupport() {
    }

    public static synchronized void startContentServer() throws Exception {
        if (System.getProperties().get(SERVER_KEY) != null) return;
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        System.getProperties().put(SERVER_KEY, ContentServer.start(port));
    }

    /** Stops the server whichever sandbox started it (so by reflection: its class may be another's). */
    public static synchronized void stopContentServer() throws Exception {
        Object server = System.getProperties().remove(SERVER_KEY);
        if (server != null) server.getClass().getMethod("stop").invoke(server);
    }

    /**
     * FileDownloader binds its separate-process service by default: the test, as host, serves it,
     * once per sandbox (a new service would take over the in-process message flow that the bound
     * one reports to).
     */
    public static void hostFileDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        if (!FileDownloader.getImpl().isServiceConnected())
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SeparateProcessService.class),
                    Robolectric.buildService(SeparateProcessService.class).create().get().onBind(new Intent()));
    }

    /**
     * Glide is one per sandbox and keeps jobs whose results were posted to an earlier test's main
     * looper (reset since): a request for the same image would wait on them for ever. A new Glide
     * starts clean.
     */
    public static void resetGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Whether the view shows whole in its window and is at least minDp wide, so a user can touch it. */
    public static boolean usable(View v, int minDp) {
        Rect shown = new Rect();
        return v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight()
                && v.getWidth() >= DensityUtils.dp2px(v.getContext(), minDp);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper 50 ms of clock at a time (Glide's fades and FileDownloader's callbacks
     * are delayed messages), letting worker threads run between, until done holds; at most 200 rounds.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
