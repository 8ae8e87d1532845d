package com.renleno.dpplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renleno.dpplus.ui.PhotoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the content server stand-in on this machine, the launcher
 * resolved from the manifest's MAIN/LAUNCHER filter, then skip into the editor. Each screen is
 * written as a PNG under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherOffersCameraGallerySkipAndSkipOpensEditor() throws Exception {
        TestSupport.startContentServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity chooser = Robolectric.buildActivity(launcher, launch).setup().get();
        screenshot(chooser, "launcher");
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.view_camera).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.view_gallery).getVisibility());

        assertTrue(chooser.findViewById(R.id.tv_skip).performClick());
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getStringExtra("path"));

        Activity editor = Robolectric.buildActivity(PhotoEditActivity.class, next).setup().get();
        screenshot(editor, "editor");
        assertNotNull(editor.findViewById(R.id.toolbar));
        for (int id : new int[]{R.id.selection_user_image, R.id.selection_rotate, R.id.selection_frames,
                R.id.selection_background, R.id.selection_filter, R.id.selection_text,
                R.id.selection_brush, R.id.selection_pen, R.id.selection_watermark}) {
            assertTrue(editor.findViewById(id).isShown());
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
