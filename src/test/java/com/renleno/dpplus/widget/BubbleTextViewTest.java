/*
 * Drives the text bubbles of PhotoEditActivity with synthetic touches sent through the activity,
 * and reads their state from the bubble model, from the editor's private mViews list and from
 * pixels rendered in Robolectric's native graphics mode. Handle circles are found as exact
 * Color.DKGRAY pixels: handles locates their centres, gray counts them to tell whether a bubble is
 * in edit, and handleAt tests for a circle at a point. Every event time comes from the clock
 * field, which tap, drag and touch move forward, so the gaps between taps are set exactly.
 */
package com.renleno.dpplus.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.constant.TextAlignment;
import com.renleno.dpplus.data.provider.FontProvider;
import com.renleno.dpplus.ui.PhotoEditActivity;
import com.renleno.dpplus.ui.PhotoPreviewActivity;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;

/** Text bubbles in the editor, driven by real touches dispatched to the editor window. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleTextViewTest {
    private PhotoEditActivity act;
    private ViewGroup canvas;
    /**
     * Event time of the next synthetic touch; it starts at uptimeMillis in setUp and only grows.
     */
    private long clock;

    @Before
    public void setUp() {
        PrefUtils.setTutorialCompleted(RuntimeEnvironment.getApplication(), true);
        act = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
        // Bubbles are children of capture_frame, so addText reads new ones from it and
        // draw(canvas) renders what the user sees.
        canvas = (ViewGroup) act.findViewById(R.id.capture_frame);
        clock = SystemClock.uptimeMillis();
        TestSupport.idle();
    }

    @Test
    public void textToolAddsPlaceholderBubbleInEditAndSecondTakesEdit() throws Exception {
        BubbleTextView first = addText();
        assertEquals(act.getString(R.string.double_tap_to_input_text), first.getModel().getText());
        assertSame(FontProvider.FONTS.get(0), first.getModel().getFont());
        // DKGRAY pixels in its own rendering mean the new bubble shows its handles, that is, it is
        // in edit.
        assertTrue(gray(draw(first)) > 0);
        // On the blank canvas the default text and the frame (its top edge between the handles) show.
        float[] h = handles(draw(first));
        Bitmap blank = draw(canvas);
        assertTrue(count(blank, p -> Color.red(p) < 0x30) > 0); // near black: neither canvas nor handles
        assertNotEquals(Color.WHITE, blank.getPixel((int) (h[0] + h[2]) / 2, Math.round(h[1])));
        BubbleTextView second = addText();
        assertEquals(Arrays.asList(first, second), views());
        // Adding a second bubble takes the first out of edit, so the first's rendering keeps no
        // handle pixel.
        assertEquals(0, gray(draw(first)));
        assertTrue(gray(draw(second)) > 0);
    }

    @Test
    public void doubleTapOpensDialogWhoseSelectRedrawsBubbleAndCancelAppliesNothing() throws Exception {
        BubbleTextView bubble = addText();
        float[] h = handles(draw(bubble));
        float cx = (h[0] + h[2]) / 2, cy = (h[1] + h[3]) / 2;
        // This tap comes 1000 ms after the last event, so alone it opens no dialog; the next comes
        // 100 ms later, which with touch's 20 ms steps puts 120 ms between this up and that down,
        // and counts as a double tap.
        tap(bubble, cx, cy, 1000);
        assertNull(dialog());
        tap(bubble, cx, cy, 100);
        View d = dialog().getView();
        EditText et = d.findViewById(R.id.et_text);
        TextView sample = d.findViewById(R.id.tv_sample);
        assertEquals(act.getString(R.string.text), et.getHint().toString());
        assertEquals("", et.getText().toString());
        for (int id : new int[]{R.id.seek_bar_text_size, R.id.iv_text_color, R.id.iv_back_color, R.id.iv_no_background,
                R.id.rb_align_right, R.id.recycler_view, R.id.btn_cancel, R.id.btn_select})
            assertTrue(TestSupport.usable(d.findViewById(id), 32));
        assertTrue(ColorUtils.calculateContrast(sample.getCurrentTextColor(), Color.WHITE) > 4.5);

        et.setText("Hello");
        ((SeekBar) d.findViewById(R.id.seek_bar_text_size)).setProgress(100);
        d.findViewById(R.id.rb_align_right).performClick();
        // The text colour picker opens at black and the background picker at 0xCC000000; a
        // half-transparent red checks that alpha carries into the sample and the bubble.
        pickColor(d, R.id.iv_text_color, Color.BLACK, 0x80FF0000);
        pickColor(d, R.id.iv_back_color, 0xCC000000, Color.BLUE);
        assertEquals(Color.BLUE, ((ColorDrawable) sample.getBackground()).getColor());
        // No background overrides the blue just picked, leaving the sample's background
        // transparent.
        d.findViewById(R.id.iv_no_background).performClick();
        RecyclerView fonts = d.findViewById(R.id.recycler_view);
        fonts.scrollToPosition(1);
        // Idling lets the RecyclerView lay out position 1 after the scroll; before layout,
        // findViewHolderForAdapterPosition can return null.
        TestSupport.idle();
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Hello", sample.getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 50,
                act.getResources().getDisplayMetrics()), sample.getTextSize(), 0.5f);
        assertEquals(Gravity.END, sample.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(0x80FF0000, sample.getCurrentTextColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) sample.getBackground()).getColor());

        d.findViewById(R.id.btn_select).performClick();
        TestSupport.idle();
        assertNull(dialog());
        assertEquals("Hello", bubble.getModel().getText());
        assertEquals(50, bubble.getModel().getTextSize());
        assertEquals(TextAlignment.RIGHT, bubble.getModel().getTextAlignment());
        assertSame(FontProvider.FONTS.get(1), bubble.getModel().getFont());
        Bitmap selected = draw(bubble);
        // Red at alpha 0x80 drawn on a transparent bitmap keeps alpha 128 > 60, red 255 > 200 and
        // green 0 < 60, so these bounds pick out the red text.
        assertTrue(count(selected, p -> Color.alpha(p) > 60 && Color.red(p) > 200 && Color.green(p) < 60) > 0); // picked red

        h = handles(selected);
        tap(bubble, (h[0] + h[2]) / 2, (h[1] + h[3]) / 2, 1000);
        tap(bubble, (h[0] + h[2]) / 2, (h[1] + h[3]) / 2, 100);
        d = dialog().getView();
        et = d.findViewById(R.id.et_text);
        assertEquals("Hello", et.getText().toString());
        assertEquals(100, ((SeekBar) d.findViewById(R.id.seek_bar_text_size)).getProgress());
        et.setText("Changed but cancelled");
        // Cancel must leave the bubble pixel for pixel as it was after select and keep its model
        // text; a later double tap still opens the dialog with Hello.
        d.findViewById(R.id.btn_cancel).performClick();
        TestSupport.idle();
        assertNull(dialog());
        assertTrue(draw(bubble).sameAs(selected));
        assertEquals("Hello", bubble.getModel().getText());
        tap(bubble, (h[0] + h[2]) / 2, (h[1] + h[3]) / 2, 1000);
        tap(bubble, (h[0] + h[2]) / 2, (h[1] + h[3]) / 2, 100);
        assertEquals("Hello", ((EditText) dialog().getView().findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void dragMovesHandleScalesAndTurnsAndTouchRaisesAnotherIntoEdit() throws Exception {
        BubbleTextView first = addText();
        float[] h = handles(draw(first));
        float mx = (h[0] + h[2]) / 2, my = (h[1] + h[3]) / 2;
        BubbleTextView second = addText();
        // The drag starts at the first bubble's middle, used here as the second's, and moves by
        // (-20, -40); each handle centre must shift by that offset within 1.5 px.
        drag(second, mx, my, mx - 20, my - 40);
        float[] moved = handles(draw(second));
        for (int i = 0; i < 4; i++) assertEquals(h[i] - (i % 2 == 0 ? 20 : 40), moved[i], 1.5f);

        // Handle dragged to 0.8 of its distance from the middle, turned a quarter clockwise.
        float mx2 = mx - 20, my2 = my - 40;
        // Turning the handle's offset (dx, dy) from the new middle into (-dy, dx) is a quarter
        // turn clockwise on screen, where y grows downward; scaled by 0.8, an offset of (100, 30)
        // becomes (-24, 80). The delete handle must end at the same turn of its own offset.
        drag(second, moved[2], moved[3], mx2 - 0.8f * (moved[3] - my2), my2 + 0.8f * (moved[2] - mx2));
        Bitmap turned = draw(second);
        assertTrue(handleAt(turned, mx2 - 0.8f * (moved[3] - my2), my2 + 0.8f * (moved[2] - mx2)));
        assertTrue(handleAt(turned, mx2 - 0.8f * (moved[1] - my2), my2 + 0.8f * (moved[0] - mx2)));

        // A single tap, 1000 ms after the drag, 20 px left of the first bubble's resize handle on
        // its middle row: the first takes edit and moves to the end of mViews, and no dialog
        // opens.
        tap(first, h[2] - 20, my, 1000);
        assertTrue(gray(draw(first)) > 0);
        assertEquals(0, gray(draw(second)));
        assertEquals(Arrays.asList(second, first), views());
        assertNull(dialog());
    }

    @Test
    public void deleteHandleRemovesBubbleAndSaveLeavesItAlone() throws Exception {
        BubbleTextView kept = addText();
        BubbleTextView gone = addText();
        float[] h = handles(draw(gone));
        // Tapping the delete handle's centre takes the bubble out of capture_frame and mViews, yet
        // the detached view still renders with its handles.
        tap(gone, h[0], h[1], 1000);
        assertEquals(-1, canvas.indexOfChild(gone));
        assertEquals(Arrays.asList(kept), views());
        Bitmap detached = draw(gone);
        assertTrue(gray(detached) > 0);
        // Saving changes nothing in a bubble that is no longer in the editor, so its rendering
        // stays identical.
        save();
        assertTrue(draw(gone).sameAs(detached));
    }

    @Test
    public void saveSwitchesEveryBubbleOutOfEditSoNoHandleIsSaved() throws Exception {
        addText();
        BubbleTextView last = addText();
        float[] h = handles(draw(last));
        // Before saving, the canvas shows the last bubble's delete handle; the PNG at the path in
        // the preview intent must show neither handle, and the bubble must leave edit.
        assertTrue(handleAt(draw(canvas), h[0], h[1]));
        byte[] png = Files.readAllBytes(Paths.get(save()));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertFalse(handleAt(saved, h[0], h[1]) || handleAt(saved, h[2], h[3]));
        assertEquals(0, gray(draw(last)));
    }

    @Test
    public void touchesOutsideBubblesPassThrough() throws Exception {
        BubbleTextView first = addText();
        BubbleTextView second = addText();
        // A tap 5 px in from the second bubble's top-left corner, in its own coordinates, must
        // change neither which bubble is in edit nor the list order.
        tap(second, 5, 5, 1000);
        assertTrue(gray(draw(second)) > 0);
        assertEquals(Arrays.asList(first, second), views());
    }

    private BubbleTextView addText() {
        // The text tool puts the new bubble last among capture_frame's children, which is where
        // this reads it.
        act.findViewById(R.id.selection_text).performClick();
        TestSupport.idle();
        View last = canvas.getChildAt(canvas.getChildCount() - 1);
        assertTrue(last instanceof BubbleTextView);
        return (BubbleTextView) last;
    }

    /**
     * The picker opens from a swatch of the text dialog and lives in that dialog's child fragment
     * manager under the same "dialog" tag; its start colour is checked before the new one is set
     * and confirmed.
     */
    private void pickColor(View d, int swatch, int opensWith, int color) {
        d.findViewById(swatch).performClick();
        TestSupport.idle();
        Fragment picker = ((DialogFragment) dialog()).getChildFragmentManager().findFragmentByTag("dialog");
        ColorPickerView view = picker.getView().findViewById(R.id.color_picker_view);
        assertEquals(opensWith, view.getColor());
        // Passing true also notifies the view's colour listener, as a user's pick would.
        view.setColor(color, true);
        assertTrue(TestSupport.usable(picker.getView().findViewById(R.id.btn_select), 32));
        picker.getView().findViewById(R.id.btn_select).performClick();
        TestSupport.idle();
        assertEquals(color, ((ColorDrawable) ((ImageView) d.findViewById(swatch)).getDrawable()).getColor());
    }

    /**
     * Triggers the toolbar's save item, which must be handled and start PhotoPreviewActivity; the
     * "image" extra is returned as the saved file's path, which the save test reads as PNG bytes.
     */
    private String save() {
        Toolbar toolbar = (Toolbar) act.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_save, 0));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("image"));
        return next.getStringExtra("image");
    }

    private Fragment dialog() {
        // Idling first lets pending fragment transactions run; null means no dialog is showing.
        TestSupport.idle();
        return act.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** The editor's bubble list (private mViews), whose order onTop changes. */
    @SuppressWarnings("unchecked")
    private List<View> views() throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on PhotoEditActivity itself, not on its
        // superclasses.
        Field f = PhotoEditActivity.class.getDeclaredField("mViews");
        f.setAccessible(true);
        return (List<View>) f.get(act);
    }

    private void tap(View v, float x, float y, long after) {
        // after is the pause before this tap; touch then stamps the down and up 20 and 40 ms
        // later.
        clock += after;
        touch(v, clock, MotionEvent.ACTION_DOWN, x, y);
        touch(v, clock, MotionEvent.ACTION_UP, x, y);
    }

    private void drag(View v, float x0, float y0, float x1, float y1) {
        clock += 1000;
        long down = clock;
        touch(v, down, MotionEvent.ACTION_DOWN, x0, y0);
        // Four moves at quarter steps, all with the gesture's down time: dragging (0, 0) to (-20,
        // -40) sends (-5, -10), (-10, -20), (-15, -30) and (-20, -40).
        for (int i = 1; i <= 4; i++) touch(v, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        touch(v, down, MotionEvent.ACTION_UP, x1, y1);
    }

    /** A touch at view-local (x, y), dispatched to the editor's window at the matching point. */
    private void touch(View v, long down, int action, float x, float y) {
        int[] at = new int[2];
        // Adding the view's window offset turns a view-local point into a window point, and
        // dispatching through the activity lets the editor choose which bubble receives the touch.
        v.getLocationInWindow(at);
        clock += 20;
        MotionEvent e = MotionEvent.obtain(down, clock, action, x + at[0], y + at[1], 0);
        act.dispatchTouchEvent(e);
        e.recycle();
        // Running the main looper completes posted work, such as redraws and dialog shows, before
        // the next event.
        TestSupport.idle();
    }

    private static Bitmap draw(View v) {
        // ARGB_8888 keeps exact colours and alpha, which the exact DKGRAY match and the alpha
        // checks depend on.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Pixels in the handles' colour. */
    private static int gray(Bitmap b) {
        // Only exact DKGRAY counts, so antialiased edge pixels of the circles are left out; 0
        // means no handle is drawn.
        return count(b, p -> p == Color.DKGRAY);
    }

    private static int count(Bitmap b, IntPredicate pixel) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (pixel.test(b.getPixel(x, y))) n++;
        return n;
    }

    /** Centres of the delete (left) and resize (right) handles of an unturned bubble: dx, dy, rx, ry. */
    private static float[] handles(Bitmap b) {
        float[] s = new float[6];
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) == Color.DKGRAY) {
                    // Splitting at the view's vertical midline takes the delete handle as the left
                    // half and the resize handle as the right, which holds only while the bubble
                    // is not turned.
                    int k = x < b.getWidth() / 2 ? 0 : 3;
                    s[k] += x;
                    s[k + 1] += y;
                    s[k + 2]++;
                }
        // Each centre is the mean position of its half's gray pixels; a half with none divides 0
        // by 0 and gives NaN.
        return new float[]{s[0] / s[2], s[1] / s[2], s[3] / s[5], s[4] / s[5]};
    }

    /** Whether a handle circle is drawn around (cx, cy). */
    private boolean handleAt(Bitmap b, float cx, float cy) {
        float r = DensityUtils.dp2px(act, 12);
        int n = 0;
        for (int y = (int) (cy - r); y <= cy + r; y++)
            for (int x = (int) (cx - r); x <= cx + r; x++)
                if (Math.hypot(x - cx, y - cy) <= r && x >= 0 && y >= 0 && x < b.getWidth() && y < b.getHeight()
                        && b.getPixel(x, y) == Color.DKGRAY) n++;
        // Pixels outside the bitmap are skipped. At density 1.0, r is 12 px and the disc holds
        // about 452 pixels, so more than about 226 gray pixels in it count as a handle.
        return n > Math.PI * r * r / 2;
    }
}
