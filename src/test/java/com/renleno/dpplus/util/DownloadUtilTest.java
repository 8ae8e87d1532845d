package com.renleno.dpplus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.ApiBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/**
 * DownloadUtil against the content server stand-in: file names come from the server, so one that
 * climbs out of the target folder must be neither counted nor written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadUtilTest {

    @Test
    public void fileNameClimbingOutOfTheFolderIsNeitherCountedNorWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.startContentServer();
        TestSupport.hostFileDownloader();
        File escaped = new File(Config.PATH_CONTENT, "x.png");
        File kept = new File(Config.PATH_BACK, "back_2.png");
        // Leftovers from an earlier run are removed first, or they could make the file checks
        // below pass or fail on their own.
        escaped.delete();
        kept.delete();

        // The array lets the lambda store the result; null means the callback has not been called
        // yet.
        Boolean[] hasError = new Boolean[1];
        DownloadUtil.startDownloadBacks(app, Arrays.asList(back(app, "../x.png"), back(app, "back_2.png")),
                error -> hasError[0] = error);
        // Polls for up to 200 rounds of about 50 ms, roughly 10 s; on a timeout the result stays
        // null and the assertion fails.
        for (int i = 0; i < 200 && hasError[0] == null; i++) {
            // Idling the main looper runs posted callbacks, and the sleep gives background
            // download threads time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // the batch ends cleanly once its one real file is in: the escaping name was never counted
        assertEquals(Boolean.FALSE, hasError[0]);
        assertTrue(kept.isFile());
        assertFalse(escaped.exists());
    }

    /**
     * The URL is joined by plain concatenation, so api_base_url must end with a slash.
     */
    private static ApiBackground back(Application app, String file) {
        ApiBackground back = new ApiBackground();
        Uri base = Uri.parse(app.getString(R.string.api_base_url));
        back.setFile_path(base + "files/backgrounds/");
        back.setBackground_file(file);
        return back;
    }
}
