/*
 * Drives the photo editor's background tool under Robolectric with native graphics, the way a user
 * would. Each test opens PhotoEditActivity, taps rows of the tool's RecyclerView and views of the
 * fragment tagged "dialog", then reads colours from the editor's background drawable. setUp resets
 * state before every test so that each one starts with only the built-in rows: it marks the
 * tutorial done, grants storage and camera, hosts the file downloader, resets Glide, empties
 * Config.PATH_BACK and starts the content server. The helpers do the rest of the shared work: they
 * write two-colour PNGs whose modification time sets their place in the list, render drawables at
 * 200x200 to read single pixels, and touch the colour picker through the dialog's own window.
 */
package com.renleno.dpplus.ui.background;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.Looper;
import android.provider.MediaStore;
import android.renderscript.*;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.bumptech.glide.Glide;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.Background;
import com.renleno.dpplus.recycler.*;
import com.renleno.dpplus.ui.*;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.PrefUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;

/** The editor's background tool, used as the user would, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundFragmentTest {
    /**
     * Colours the tests expect from the content server's images: trending row 0 is red and row 2
     * green, the first "nature" result is blue, and a lone "party" result is red.
     */
    private static final int SERVER_RED = 0xFFE53935, SERVER_BLUE = 0xFF1E88E5, SERVER_GREEN = 0xFF43A047;
    private Application app;
    /**
     * Set only by openTool, so the helpers that read views (tool, dv, background) must run after
     * it.
     */
    private PhotoEditActivity editor;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Done before any activity is built, so the editor created in a test already sees the
        // tutorial as completed.
        PrefUtils.setTutorialCompleted(app, true);
        // Granted up front so the photo, trending and download flows in these tests run without a
        // permission request stopping them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TestSupport.hostFileDownloader();
        TestSupport.resetGlide();
        // Downloaded backgrounds left by earlier tests would add rows, and the counts asserted
        // below (7 = 5 built-ins + 2 files) depend on this folder starting empty.
        File[] old = new File(Config.PATH_BACK).listFiles();
        if (old != null) for (File f : old) f.delete();
        TestSupport.startContentServer();
    }

    @Test
    public void toolListsBuiltInsThenDownloadsNewestFirstAndBlurRowFollowsBackground() throws Exception {
        // Ages 1 and 2 set the modification times to 1e9 and 2e9 ms, so b.png is the newer
        // download and a.png the older.
        File older = image("a.png", Color.RED, Color.RED, 1), newer = image("b.png", Color.BLUE, Color.BLUE, 2);
        openTool(new Intent());
        // Five built-in rows of types 2, 3, 4, 6 and 7, followed by the two downloaded files, both
        // of type 8.
        int[] types = {2, 3, 4, 6, 7, 8, 8};
        assertEquals(7, items().getItemCount());
        for (int i = 0; i < 7; i++) assertEquals(types[i], items().getItem(i).getType());
        // Newest first: b.png (age 2) sits at position 5 and a.png (age 1) at position 6.
        assertEquals(newer.getPath(), items().getItem(5).getFilePath());
        assertEquals(older.getPath(), items().getItem(6).getFilePath());

        View blurRow = editor.findViewById(R.id.view_blur);
        assertTrue(blurRow.isShown());
        // Row 0 opens the solid-colour dialog; selecting in it hides the blur row. Picking a
        // downloaded image at row 5 shows the blur row again and paints its blue.
        click(0);
        dialogClick(R.id.btn_select);
        assertFalse(blurRow.isShown());
        click(5);
        assertTrue(blurRow.isShown());
        assertEquals(Color.BLUE, pixel(background(), 100, 100));

        // A row rebound from a file, whose load is still running, to a built-in keeps the built-in.
        tool().scrollToPosition(6);
        TestSupport.idle();
        RecyclerView.ViewHolder row = tool().findViewHolderForAdapterPosition(6);
        ImageView icon = row.itemView.findViewById(R.id.iv_background), sameLoad = new ImageView(app);
        // Cancels the icon's current request so that the rebinds below start their own loads.
        Glide.clear(icon);
        Glide.get(app).clearMemory(); // so the file's thumbnail has to load again
        // Binding to position 6 starts the file thumbnail load, and rebinding straight to built-in
        // position 4 happens before that load can finish.
        tool().getAdapter().bindViewHolder(row, 6);
        tool().getAdapter().bindViewHolder(row, 4);
        // Taken right after the rebind, this is the drawable the built-in row set.
        Drawable builtIn = icon.getDrawable();
        // sameLoad repeats the file row's request: same path, same scale type and a 60dp override.
        // Once it completes, the icon's abandoned request would have completed too.
        sameLoad.setScaleType(icon.getScaleType());
        int size = DensityUtils.dp2px(app, 60);
        Glide.with(app).load(older.getPath()).override(size, size).into(sameLoad);
        assertTrue(TestSupport.idleUntil(() -> sameLoad.getDrawable() != null));
        // The icon still holds the built-in drawable, so the late file load did not overwrite it.
        assertSame(builtIn, icon.getDrawable());
    }

    @Test
    public void solidStartsOnSavedColourSelectSetsAndSavesItCancelChangesNothing() throws Exception {
        // Saved first so the solid dialog opens on blue instead of its default.
        PrefUtils.saveSolidValues(app, Color.BLUE);
        openTool(new Intent());
        Drawable before = background();
        click(0);
        assertEquals(Color.BLUE, picker().getColor());
        // The picker's listener is notified here, as it would be for a real drag.
        picker().setColor(Color.GREEN, true);
        dialogClick(R.id.btn_cancel);
        // Cancel leaves the very same drawable in place and keeps the saved colour blue.
        assertSame(before, background());
        assertEquals(Color.BLUE, PrefUtils.getSolidColor(app));

        click(0);
        picker().setColor(Color.GREEN, true);
        dialogClick(R.id.btn_select);
        // Select applies a ColorDrawable of the picked colour and stores it in the prefs.
        assertEquals(Color.GREEN, ((ColorDrawable) background()).getColor());
        assertEquals(Color.GREEN, PrefUtils.getSolidColor(app));
    }

    @Test
    public void gradientShowsSampleSelectSetsAndSavesItReopenRestores() throws Exception {
        openTool(new Intent());
        click(1);
        // Linear type with angle progress 6 and radius progress 30; the reopen check further down
        // expects the same values back.
        dv(R.id.rb_linear).performClick();
        this.<SeekBar>dv(R.id.seek_bar_angle).setProgress(6);
        this.<SeekBar>dv(R.id.seek_bar_radius).setProgress(30);
        assertTrue(TestSupport.usable(dv(R.id.btn_cancel), 48) && TestSupport.usable(dv(R.id.btn_select), 48));
        // saved is the picker's colour before any touch, so a touch at 10%/10% of its size must
        // change it.
        int saved = picker().getColor(), color1 = touchPicker(0.1f, 0.1f);
        assertNotEquals(saved, color1);
        // Switches the picker to the second colour, which is then touched at 50%/80%.
        dv(R.id.layout_color2).performClick();
        int color2 = touchPicker(0.5f, 0.8f);
        assertNotEquals(color1, color2);
        // The sample holds three stops: color1, a blend 30% of the way from color1 to color2, and
        // color2.
        int[] colors = {color1, (int) new ArgbEvaluator().evaluate(0.3f, color1, color2), color2};
        assertArrayEquals(colors, ((GradientDrawable) dv(R.id.view_sample).getBackground()).getColors());

        // Select applies a linear gradient with the same stops. Angle progress 6 gives a
        // TOP_BOTTOM orientation, and the blur row is hidden.
        dialogClick(R.id.btn_select);
        GradientDrawable applied = (GradientDrawable) background();
        assertEquals(GradientDrawable.LINEAR_GRADIENT, applied.getGradientType());
        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, applied.getOrientation());
        assertArrayEquals(colors, applied.getColors());
        assertFalse(editor.findViewById(R.id.view_blur).isShown());

        // Reopening the dialog restores the angle, the radius, color1 in the picker and color2 in
        // its swatch.
        click(1);
        assertEquals(6, this.<SeekBar>dv(R.id.seek_bar_angle).getProgress());
        assertEquals(30, this.<SeekBar>dv(R.id.seek_bar_radius).getProgress());
        assertEquals(color1, picker().getColor());
        assertEquals(color2, ((ColorDrawable) dv(R.id.view_color2).getBackground()).getColor());
    }

    @Test
    public void photoIsPickedThenCroppedWithoutCircleAndBecomesTheBackground() throws Exception {
        // Registers a gallery activity for ACTION_PICK on external images, so the tool's pick
        // intent resolves.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // Age 0 keeps both files in the cache dir. picked is red and cropped is green, so a green
        // background proves the cropped file was used.
        File picked = image("picked.png", Color.RED, Color.RED, 0), cropped = image("cropped.png", Color.GREEN, Color.GREEN, 0);
        openTool(new Intent());
        click(2);
        // The photo row puts a GridView in the window; its first tile starts the pick.
        GridView tiles = find(editor.getWindow().getDecorView(), GridView.class);
        tiles.performItemClick(tiles.getAdapter().getView(0, null, tiles), 0, 0);

        ShadowActivity host = shadowOf(editor);
        // Answers the pick with the picked file's Uri. The tool then starts CropActivity for a
        // result.
        host.receiveResult(host.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        Intent crop = host.getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked.getPath(), crop.getStringExtra("path"));
        // The default of true makes this assert fail if the extra is missing.
        assertFalse(crop.getBooleanExtra("showCircle", true));
        // The crop result's "path" extra becomes the background.
        host.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", cropped.getPath()));
        assertEquals(Color.GREEN, pixel(background(), 100, 100));
    }

    /** No RenderScript (it does nothing here): Blurry then blurs with its own Java code. */
    @Implements(RenderScript.class)
    public static class ShadowNoRenderScript {
        @Implementation
        protected static RenderScript create(Context ctx) {
            throw new RSRuntimeException("no RenderScript");
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowNoRenderScript.class)
    public void blurSliderSavesHalfProgressAndRedrawsTheSamePhotoBlurredOrPlain() throws Exception {
        // Left half red and right half blue, with the seam at x = 100.
        File photo = image("photo.png", Color.RED, Color.BLUE, 0);
        openTool(new Intent().putExtra("path", photo.getPath()));
        SeekBar slider = (SeekBar) editor.findViewById(R.id.seek_bar_blur);
        // Progress 21 is saved as radius 10 (21 / 2, integer division).
        slider.setProgress(21);
        assertEquals(10, PrefUtils.getBlurRadius(app));
        Drawable blurred = background();
        // The far edges keep their colours, while x = 90, near the seam, is mixed by the blur.
        assertEquals(Color.RED, pixel(blurred, 0, 100));
        assertEquals(Color.BLUE, pixel(blurred, 199, 100));
        assertNotEquals(Color.RED, pixel(blurred, 90, 100));

        slider.setProgress(0);
        assertEquals(0, PrefUtils.getBlurRadius(app));
        // Setting progress 0 saves radius 0. The plain photo arrives as a new drawable, so the
        // test waits until the background is no longer the blurred one.
        assertTrue(TestSupport.idleUntil(() -> background() != blurred && background() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Glide's cross-fade
        // Unblurred, the seam is sharp again: red at x = 90, blue at x = 110.
        assertEquals(Color.RED, pixel(background(), 90, 100));
        assertEquals(Color.BLUE, pixel(background(), 110, 100));
    }

    @Test
    public void trendingRowsToggleSelectAllAndSelectDownloadsReloadsAndAppliesFirst() throws Exception {
        openTool(new Intent());
        MultiChoiceRecyclerViewAdapter<?, ?> found = openTrending();
        // Waits for the first and last of the three thumbnails to load before tapping rows.
        assertTrue(TestSupport.idleUntil(() -> thumbnail(0) == SERVER_RED && thumbnail(2) == SERVER_GREEN));
        // A tap toggles a row's selection. cb_select_all selects all three rows, and tapping it
        // again clears them.
        row(0).performClick();
        assertTrue(found.isSelected(0));
        row(0).performClick();
        assertFalse(found.isSelected(0));
        dv(R.id.cb_select_all).performClick();
        assertEquals(3, found.getSelectedItems().size());
        dv(R.id.cb_select_all).performClick();
        assertEquals(0, found.getSelectedItems().size());
        TestSupport.idle();

        row(0).performClick();
        row(1).performClick();
        // Select downloads rows 0 and 1 behind a ProgressDialog, which closes when the downloads
        // end.
        dv(R.id.btn_select).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(TestSupport.idleUntil(() -> !progress.isShowing()));
        TestSupport.idle();
        // 5 built-ins + 2 new files. The name back_2.png shows how downloads are stored.
        assertEquals(7, items().getItemCount());
        assertTrue(new File(Config.PATH_BACK, "back_2.png").isFile());
        // The two downloads can finish in either order, and the newer file comes first, so the
        // expected colour follows whichever file sits at position 5.
        int first = items().getItem(5).getFilePath().endsWith("back_1.png") ? SERVER_RED : SERVER_BLUE;
        assertEquals(first, pixel(background(), 100, 100));
    }

    @Test
    public void failedDownloadShowsToastAndStillReloadsTheList() throws Exception {
        openTool(new Intent());
        openTrending();
        // Stopped after the three rows are listed, so only the download fails.
        TestSupport.stopContentServer();
        // A file already on disk, so the reload after the failure shows 5 + 1 = 6 rows.
        image("saved.png", Color.RED, Color.RED, 1);
        row(0).performClick();
        dv(R.id.btn_select).performClick();
        assertTrue(TestSupport.idleUntil(() -> "Some file couldn't download. please try again later".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(6, items().getItemCount());
    }

    @Test
    public void keywordSearchMatchesTheServerCatalogueAndAnEmptyFieldSendsNothing() throws Exception {
        EditText field = openSearch();
        field.setText("nature");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "nature" matches two catalogue items, the first of them blue.
        assertTrue(TestSupport.idleUntil(() -> rows() == 2 && thumbnail(0) == SERVER_BLUE));
        field.setText("e");
        dv(R.id.iv_search).performClick();
        Thread.sleep(500); // its three rows now wait on the main thread, ahead of the next search's
        field.setText("party");
        dv(R.id.iv_search).performClick();
        // The later "party" search must end with its single red row, not with the three rows
        // queued earlier.
        assertTrue(TestSupport.idleUntil(() -> rows() == 1 && thumbnail(0) == SERVER_RED));
        // An empty field sends no request: the single row stays and no progress bar shows.
        field.setText("");
        dv(R.id.iv_search).performClick();
        assertEquals(1, rows());
        assertFalse(dv(R.id.progress_bar).isShown());
    }

    @Test
    public void searchShowsNoResultsConnectionErrorAndTryAgainWhenServerDown() throws Exception {
        EditText field = openSearch();
        field.setText("zebra");
        dv(R.id.iv_search).performClick();
        // A keyword with no matches ends in the no-results toast.
        assertTrue(TestSupport.idleUntil(() -> app.getString(R.string.no_results_found).equals(ShadowToast.getTextOfLatestToast())));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the search fails before reaching the server, so it shows
        // connection_error.
        shadowOf(cm).setActiveNetworkInfo(null);
        field.setText("red");
        dv(R.id.iv_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> app.getString(R.string.connection_error).equals(ShadowToast.getTextOfLatestToast())));

        shadowOf(cm).setActiveNetworkInfo(network);
        // Network back but server down, so the request fails and shows please_try_again; the field
        // still holds "red".
        TestSupport.stopContentServer();
        dv(R.id.iv_search).performClick();
        assertTrue(TestSupport.idleUntil(() -> app.getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast())));
    }

    private void openTool(Intent intent) {
        // setup() takes the activity through create, start and resume to visible.
        editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        editor.findViewById(R.id.selection_background).performClick();
        // Lets the fragment transaction and its first layout run, so the tool's list is present.
        TestSupport.idle();
    }

    private MultiChoiceRecyclerViewAdapter<?, ?> openTrending() throws InterruptedException {
        click(4);
        // Row 4 opens trending, and the test waits until its three results are listed.
        assertTrue(TestSupport.idleUntil(() -> rows() == 3));
        return (MultiChoiceRecyclerViewAdapter<?, ?>) this.<RecyclerView>dv(R.id.recycler_view).getAdapter();
    }

    private EditText openSearch() {
        openTool(new Intent());
        click(3);
        // Row 3 opens a dialog whose search view shows.
        assertTrue(dv(R.id.view_search).isShown());
        assertTrue(TestSupport.usable(dv(R.id.btn_select), 48));
        return dv(R.id.et_search);
    }

    @SuppressWarnings("unchecked")
    private BaseRecyclerViewAdapter<Background, ?> items() {
        return (BaseRecyclerViewAdapter<Background, ?>) tool().getAdapter();
    }

    private RecyclerView tool() {
        // Looks only under fragment_frame, so the tool's list is taken rather than some other
        // R.id.recycler_view in the editor.
        return (RecyclerView) editor.findViewById(R.id.fragment_frame).findViewById(R.id.recycler_view);
    }

    private void click(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // is scrolled into view and laid out first.
        tool().scrollToPosition(position);
        TestSupport.idle();
        tool().findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    /** A view of the open dialog. */
    @SuppressWarnings("unchecked")
    private <T extends View> T dv(int id) {
        // Every dialog these tests open is a fragment tagged "dialog"; the lookup searches its
        // view.
        return (T) editor.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(id);
    }

    private void dialogClick(int id) {
        dv(id).performClick();
        TestSupport.idle();
    }

    private ColorPickerView picker() {
        return dv(R.id.color_picker_view);
    }

    /** Touches the open dialog's picker at a fraction of its size, through the dialog's window; the colour it then holds. */
    private int touchPicker(float fx, float fy) {
        // The touch point is the picker's window position plus a fraction of its size: for example
        // fx 0.5 on a 300px-wide picker at x 20 gives 170.
        int[] at = new int[2];
        picker().getLocationInWindow(at);
        // The picker lives in the dialog's own window, so the events go to that window's decor
        // view and not to the editor's.
        View window = ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, at[0] + fx * picker().getWidth(), at[1] + fy * picker().getHeight(), 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
        return picker().getColor();
    }

    private int rows() {
        return this.<RecyclerView>dv(R.id.recycler_view).getAdapter().getItemCount();
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = this.<RecyclerView>dv(R.id.recycler_view).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private int thumbnail(int position) {
        // Returns 0 while the row is not laid out or its image has not loaded. 0 never equals an
        // opaque SERVER_ colour, so idleUntil keeps waiting.
        Drawable d = row(position) == null ? null : ((ImageView) row(position).findViewById(R.id.iv_search_result)).getDrawable();
        return d == null ? 0 : pixel(d, 100, 100);
    }

    private Drawable background() {
        return ((ImageView) editor.findViewById(R.id.iv_background)).getDrawable();
    }

    /** Colour at (x, y) of the drawable drawn at 200x200. */
    private static int pixel(Drawable d, int x, int y) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Sets the drawable's own bounds to 200x200, so every reading uses the same size.
        d.setBounds(0, 0, 200, 200);
        d.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    /** A 200px PNG of two halves; with an age (its time in 1e9 ms) it is a downloaded background. */
    private File image(String name, int left, int right, long age) throws Exception {
        // A positive age puts the file in PATH_BACK, where the tool lists it; age 0 keeps it in
        // the cache dir.
        File dir = age > 0 ? new File(Config.PATH_BACK) : app.getCacheDir();
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        Canvas c = new Canvas(b);
        // After the whole bitmap is filled with left, the clip limits drawColor to x 100..199,
        // which gives the right half.
        c.clipRect(100, 0, 200, 200);
        c.drawColor(right);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // For example, age 2 gives 2,000,000,000 ms.
        f.setLastModified(age * 1000_000_000L);
        return f;
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first: returns the first view of that type in preorder, or null if there is none.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
