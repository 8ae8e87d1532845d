package com.renleno.dpplus.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.*;

import com.google.android.gms.ads.NativeExpressAdView;
import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.time.Duration;

/** Save and preview, reset/back, and the first-run tutorial, driven through the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditActivityTest {

    public static PhotoEditActivity startEditor(boolean tutorialDone) {
        PrefUtils.setTutorialCompleted(RuntimeEnvironment.getApplication(), tutorialDone);
        PhotoEditActivity a = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        TestSupport.idle();
        return a;
    }

    /** Lets frames pass, drawing the window so scroll and drawer animations run. */
    public static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            decor.draw(new Canvas(b));
        }
    }

    /** Message of the latest dialog. */
    public static String message() {
        TestSupport.idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the latest dialog. */
    public static void press(int which) {
        TestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        TestSupport.idle();
    }

    @Test
    public void saveWritesCanvasOpensPreviewAndIgnoresSecondTapWithinASecond() throws Exception {
        PhotoEditActivity editor = startEditor(true);
        editor.findViewById(R.id.action_save).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("frameId", -1));
        File saved = new File(preview.getStringExtra("image"));
        assertEquals(new File(Config.PATH_APP).getCanonicalFile(), saved.getParentFile().getCanonicalFile());
        Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(saved));
        View capture = editor.findViewById(R.id.capture_frame);
        assertEquals(capture.getWidth() + "x" + capture.getHeight(), bitmap.getWidth() + "x" + bitmap.getHeight());
        assertEquals(Color.WHITE, bitmap.getPixel(1, 1));

        editor.findViewById(R.id.action_save).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        editor.findViewById(R.id.action_save).performClick();
        assertNotNull(shadowOf(editor).getNextStartedActivity());

        PhotoPreviewActivity shown = Robolectric.buildActivity(PhotoPreviewActivity.class, preview).setup().get();
        ImageView iv = (ImageView) shown.findViewById(R.id.iv_preview);
        assertTrue(TestSupport.idleUntil(() -> iv.getDrawable() != null));
        ViewGroup ad = (ViewGroup) shown.findViewById(R.id.ad_container);
        assertTrue(ad.getChildAt(0) instanceof NativeExpressAdView);
        shadowOf(shown).clickMenuItem(android.R.id.home);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void resetAndBackAskBeforeDiscardingAndBackFirstClosesDrawer() {
        PhotoEditActivity editor = startEditor(true);
        editor.findViewById(R.id.action_reset).performClick();
        assertEquals(editor.getString(R.string.confirm_reset), message());
        Dialog dialog = ShadowDialog.getLatestDialog();
        press(Dialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        DrawerLayout drawer = (DrawerLayout) editor.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        frames(editor);
        editor.onBackPressed();
        frames(editor);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(dialog, ShadowDialog.getLatestDialog());

        editor.onBackPressed();
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void firstStartWalksElevenTargetsInOrderThenNeverAgain() {
        PhotoEditActivity editor = startEditor(false);
        int[] targets = {R.id.selection_user_image, R.id.selection_rotate, R.id.selection_frames,
                R.id.selection_background, R.id.selection_filter, R.id.selection_text, R.id.selection_brush,
                R.id.selection_pen, R.id.selection_watermark, R.id.action_reset, R.id.action_save};
        int[] titles = {R.string.main_photo, R.string.rotate_photo, R.string.frame, R.string.background,
                R.string.filter, R.string.text, R.string.magic_brush, R.string.pen, R.string.brand,
                R.string.destroy, R.string.next};
        View strip = editor.findViewById(R.id.horizontal_scroll_view);
        tap(editor, editor.findViewById(R.id.toolbar)); // outside a non-cancelable target: stays
        for (int i = 0; i < targets.length; i++) {
            assertNotNull(find(overlay(editor), editor.getString(titles[i])));
            tap(editor, editor.findViewById(targets[i]));
            if (i == 0) assertTrue(strip.getScrollX() > 0);
        }
        assertNull(overlay(editor));
        assertTrue(PrefUtils.isTutorialCompleted(editor));
        assertEquals(0, strip.getScrollX());
        assertNull(overlay(Robolectric.buildActivity(PhotoEditActivity.class).setup().get()));
    }

    private static View overlay(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last.getClass().getName().contains("taptargetview") ? last : null;
    }

    /** The TextView under v showing text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        View found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = find(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    private static void tap(Activity a, View target) {
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        float x = loc[0] + target.getWidth() / 2f, y = loc[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = a.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(a);
    }
}
