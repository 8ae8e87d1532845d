package com.renleno.dpplus;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.renleno.dpplus.server.ContentServer;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;

/**
 * What the tests share: the content server stand-in on the port the app's api_base_url names,
 * started once per JVM, and a bounded wait that idles the main looper until a condition holds.
 */
public final class TestSupport {
    private static ContentServer server;

    private TestSupport() {
    }

    public static synchronized void startContentServer() throws Exception {
        if (server != null) return;
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        try {
            server = ContentServer.start(port);
        } catch (BindException alreadyServedByAnotherSandbox) {
            // another Robolectric sandbox in this JVM started it
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (and lets worker threads run) until done holds, for at most 10 s. */
    public static boolean idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }
}
