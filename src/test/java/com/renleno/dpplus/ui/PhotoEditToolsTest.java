/*
 * Runs the photo editor's drawing, filter and watermark tools in Robolectric against a 40x40 red
 * photo and checks their effects by pixels. Each test gets a fresh PhotoEditActivity from setUp,
 * then acts only through views: it clicks tool strip buttons and fragment list rows, sends
 * synthetic touch sequences, and renders views into bitmaps to compare their pixels. The tap and
 * drag helpers both end with TestSupport.idle, so fragment transactions and posted work finish
 * before the next assertion. Saved selections are read back through PrefUtils to check what each
 * tool stores.
 */
package com.renleno.dpplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.constant.FilterOn;
import com.renleno.dpplus.data.provider.BrushProvider;
import com.renleno.dpplus.data.provider.FilterProvider;
import com.renleno.dpplus.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor's drawing, filter and watermark tools and the tool strip, driven through the real
 * strip buttons, fragment rows and touch events over a red photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditToolsTest {
    /**
     * Rebuilt for every test by setUp, so no tool state carries over between tests.
     */
    private PhotoEditActivity activity;
    /**
     * The drawing overlay; render(brush) reads back the strokes the tools leave on it.
     */
    private View brush;

    @Before
    public void setUp() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Set before the activity is built so the flag is already in place during its first
        // lifecycle callbacks.
        PrefUtils.setTutorialCompleted(ctx, true);
        // The photo is a solid red PNG, so the filter test can expect Color.RED at sticker pixel
        // (160, 160) while no filter colours the sticker.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(ctx, PhotoEditActivity.class).putExtra("path", photo.getPath());
        // setup() drives the activity through create, start, resume and visible, so views have
        // sizes and render() can draw them.
        activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        brush = activity.findViewById(R.id.view_brush);
    }

    @Test
    public void magicBrushHighlightsSavedBrushAndStampsChosenTextures() {
        tap(R.id.selection_brush);
        RecyclerView list = list();
        assertEquals(BrushProvider.BRUSHES.size(), list.getAdapter().getItemCount());
        assertEquals(1, highlighted(list));
        drag(brush, 40, 60, 70, 60, 100, 60);
        Bitmap drawn = render(brush);
        // stamped accepts any texture in the brush's set, because the test does not fix which
        // texture of the set is drawn.
        assertTrue(stamped(drawn, 58, 48, BrushProvider.BRUSHES.get(1).getDrawableResSet()));
        assertTrue(stamped(drawn, 88, 48, BrushProvider.BRUSHES.get(1).getDrawableResSet()));

        row(list, 2).performClick();
        TestSupport.idle();
        assertEquals(2, highlighted(list));
        assertEquals(2, PrefUtils.getBrushPosition(activity));
        // Drawn at y=160, away from the first stroke's stamps, so the new texture is not compared
        // against overlapping pixels.
        drag(brush, 40, 160, 70, 160);
        assertTrue(stamped(render(brush), 58, 148, BrushProvider.BRUSHES.get(2).getDrawableResSet()));
    }

    @Test
    public void penPaintsChosenColourAndKeepsItsOwnPosition() {
        tap(R.id.selection_pen);
        assertEquals(BrushProvider.PENS.size(), list().getAdapter().getItemCount());
        row(list(), 2).performClick();
        drag(brush, 40, 100, 80, 100, 120, 100, 160, 100);
        // x=100 lies inside the stroke drawn from 40 to 160 along y=100.
        assertColour(ContextCompat.getColor(activity, R.color.brush_pink_66), render(brush).getPixel(100, 100));
        assertEquals(2, PrefUtils.getPenPosition(activity));
        assertEquals(1, PrefUtils.getBrushPosition(activity));

        tap(R.id.selection_pen);
        tap(R.id.selection_pen);
        assertEquals(2, highlighted(list()));
    }

    @Test
    public void eraserEntryOfBothListsClearsStrokes() {
        int golden = ContextCompat.getColor(activity, R.color.brush_golden_66);
        tap(R.id.selection_pen);
        drag(brush, 40, 100, 80, 100, 120, 100, 160, 100);
        row(list(), 0).performClick();
        drag(brush, 40, 100, 60, 100, 80, 100);
        tap(R.id.selection_brush);
        row(list(), 0).performClick();
        drag(brush, 120, 100, 140, 100, 160, 100);

        Bitmap drawn = render(brush);
        assertEquals(0, Color.alpha(drawn.getPixel(50, 100)));
        assertEquals(0, Color.alpha(drawn.getPixel(140, 100)));
        assertColour(golden, drawn.getPixel(100, 100));
    }

    @Test
    public void brushCanvasTakesTouchesOnlyWhileDrawingToolIsOpen() {
        View frame = activity.findViewById(R.id.capture_frame);
        View sticker = ((ViewGroup) activity.findViewById(R.id.view_mask)).getChildAt(0);
        Bitmap before = render(sticker);
        drag(frame, 160, 160, 200, 160);
        Bitmap moved = render(sticker);
        assertFalse(before.sameAs(moved));
        assertEquals(0, Color.alpha(render(brush).getPixel(180, 160)));

        tap(R.id.selection_pen);
        drag(frame, 160, 160, 200, 160);
        assertTrue(moved.sameAs(render(sticker)));
        assertTrue(Color.alpha(render(brush).getPixel(180, 160)) > 0);

        tap(R.id.selection_pen);
        drag(frame, 160, 160, 200, 160);
        assertFalse(moved.sameAs(render(sticker)));
    }

    @Test
    public void filtersRestoreAndSaveTargetAndColourPhotoBackgroundOrBoth() {
        PrefUtils.saveFilterOn(activity, FilterOn.BACKGROUND);
        ImageView background = (ImageView) activity.findViewById(R.id.iv_background);
        View sticker = ((ViewGroup) activity.findViewById(R.id.view_mask)).getChildAt(0);
        tap(R.id.selection_filter);
        assertTrue(((RadioButton) activity.findViewById(R.id.cb_background)).isChecked());

        row(list(), 3).performClick();
        assertEquals(FilterProvider.FILTERS.get(3).getColorMatrix(), matrixOf(background));
        assertEquals(Color.RED, render(sticker).getPixel(160, 160));

        activity.findViewById(R.id.cb_foreground).performClick();
        assertEquals(FilterOn.FOREGROUND, PrefUtils.getFilterOn(activity));
        row(list(), 3).performClick();
        assertEquals(Color.CYAN, render(sticker).getPixel(160, 160));

        activity.findViewById(R.id.cb_both).performClick();
        row(list(), 0).performClick();
        assertEquals(new ColorMatrix(), matrixOf(background));
        assertEquals(Color.RED, render(sticker).getPixel(160, 160));
        assertEquals(FilterOn.BOTH, PrefUtils.getFilterOn(activity));
    }

    @Test
    public void watermarkToolHidesAndShowsWatermark() {
        View watermark = activity.findViewById(R.id.iv_watermark);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        tap(R.id.selection_watermark);
        assertEquals(View.GONE, watermark.getVisibility());
        tap(R.id.selection_watermark);
        assertEquals(View.VISIBLE, watermark.getVisibility());
    }

    @Test
    public void toolStripTintsOpenToolAndTogglesTools() {
        int accent = ContextCompat.getColor(activity, R.color.accent);
        int grey = ContextCompat.getColor(activity, R.color.secondary_text);
        tap(R.id.selection_brush);
        tap(R.id.selection_filter);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("filter", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertFalse(brush.isClickable());
        assertTint(R.id.selection_filter, accent);
        assertTint(R.id.selection_brush, grey);

        tap(R.id.selection_filter);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTint(R.id.selection_filter, grey);
    }

    private void assertTint(int toolId, int colour) {
        // Expects each tool button to be a group whose child 0 is an ImageView tinted with
        // SRC_ATOP and whose child 1 is a TextView label.
        ViewGroup tool = (ViewGroup) activity.findViewById(toolId);
        assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) tool.getChildAt(0)).getColorFilter());
        assertEquals(colour, ((TextView) tool.getChildAt(1)).getCurrentTextColor());
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    private RecyclerView list() {
        // Searched inside fragment_frame so the list belongs to whichever tool fragment is open.
        return (RecyclerView) activity.findViewById(R.id.fragment_frame).findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        // Only rows that are laid out have a holder. For any other position the call returns null
        // and this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The single bound row carrying the selection background. */
    private static int highlighted(RecyclerView list) {
        // Scans only attached children and counts a row as highlighted when it has any background.
        // The assertion fails unless exactly one row has one.
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getBackground() != null) rows.add(list.getChildAdapterPosition(child));
        }
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static void drag(View target, float... xy) {
        // Coordinates come in x,y pairs: the first pair sends ACTION_DOWN, each later pair sends
        // ACTION_MOVE, and an ACTION_UP repeats the last point. Event times are the array index,
        // so they rise. For drag(v, 40,60, 70,60, 100,60) the events are DOWN(40,60)@0,
        // MOVE(70,60)@2, MOVE(100,60)@4, UP(100,60)@6. An odd-length array runs past its end.
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            target.dispatchTouchEvent(MotionEvent.obtain(0, i, action, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        target.dispatchTouchEvent(MotionEvent.obtain(0, n, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
        TestSupport.idle();
    }

    private static Bitmap render(View view) {
        // Uses the view's laid-out size; a view with zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** True when the area at (left, top) is an exact copy of one of the given textures. */
    private boolean stamped(Bitmap drawn, int left, int top, int[] textures) {
        // Decodes each texture at the resources' density and compares it pixel by pixel, stopping
        // at the first mismatch. An area reaching past the edge of drawn makes getPixel throw
        // instead of returning false.
        for (int res : textures) {
            Bitmap t = BitmapFactory.decodeResource(activity.getResources(), res);
            boolean same = true;
            for (int x = 0; x < t.getWidth() && same; x++)
                for (int y = 0; y < t.getHeight() && same; y++)
                    same = t.getPixel(x, y) == drawn.getPixel(left + x, top + y);
            if (same) return true;
        }
        return false;
    }

    private static ColorMatrix matrixOf(ImageView view) {
        // Expects the view's colour filter to be a ColorMatrixColorFilter and copies its matrix
        // into a fresh ColorMatrix, which equals() can compare by value.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix;
    }

    private static void assertColour(int expected, int actual) {
        // Alpha may differ by up to 2 and each colour channel by up to 4, so a stroke colour that
        // is rounded when drawn still matches its colour resource.
        assertEquals(Color.alpha(expected), Color.alpha(actual), 2);
        assertEquals(Color.red(expected), Color.red(actual), 4);
        assertEquals(Color.green(expected), Color.green(actual), 4);
        assertEquals(Color.blue(expected), Color.blue(actual), 4);
    }
}
