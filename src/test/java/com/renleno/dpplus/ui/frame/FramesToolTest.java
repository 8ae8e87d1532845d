/*
 * Drives the editor's frames tool under Robolectric with native graphics, using a red 1000px photo
 * and frame sets written into or downloaded to Config.PATH_FRAME. The tool lists three built-in
 * rows (none, search, trending) ahead of the downloaded sets. A set is listed only when its
 * preview, frame and mask files are all present. Tests open trending or search dialogs tagged
 * "dialog", download through the content server, and read pixels of the editor's mask and frame
 * views to see which frame applies. setUp starts the server and empties the frames folder, so each
 * test starts with no sets.
 */
package com.renleno.dpplus.ui.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.Frame;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.PhotoEditActivity;
import com.renleno.dpplus.ui.PhotoEditActivityTest;
import com.renleno.dpplus.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The editor's frames tool against the content server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesToolTest {
    /**
     * The permission the trending, search and download flows need.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Application app;
    /**
     * Config.PATH_FRAME, emptied and recreated for each test; counts of its files and of tool rows
     * are asserted against it.
     */
    private File frames;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefUtils.setTutorialCompleted(app, true);
        TestSupport.startContentServer();
        TestSupport.hostFileDownloader();
        TestSupport.resetGlide();
        frames = new File(Config.PATH_FRAME);
        File[] old = frames.listFiles();
        if (old != null) for (File f : old) f.delete();
        frames.mkdirs();
    }

    @Test
    public void toolListsBuiltInsThenCompleteDownloadedSets() throws Exception {
        // Set 3 is complete and set 4 lacks its mask. Only set 3 is listed: 3 built-ins + 1 set =
        // 4 rows.
        writeFrameSet(3, true);
        writeFrameSet(4, false);
        @SuppressWarnings("unchecked")
        BaseRecyclerViewAdapter<Frame, ?> list = (BaseRecyclerViewAdapter<Frame, ?>) openFrames(openEditor()).getAdapter();
        assertEquals(4, list.getItemCount());
        assertEquals(Frame.TYPE_DEFAULT, list.getItem(0).getType());
        assertEquals(Frame.TYPE_SEARCH, list.getItem(1).getType());
        assertEquals(Frame.TYPE_TRENDING, list.getItem(2).getType());
        // The one downloaded row is set 3.
        assertEquals(3, list.getItem(3).getFrameId());
    }

    @Test
    public void trendingSelectAllDownloadsEachSetAndAppliesTheFirst() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        PhotoEditActivity editor = openEditor();
        RecyclerView tool = openFrames(editor);
        // Row 2 is trending. The wait covers both results being listed and both previews shown.
        click(tool, 2);
        View dialog = editor.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        RecyclerView results = dialog.findViewById(R.id.recycler_view);
        assertTrue(TestSupport.idleUntil(() -> results.getAdapter().getItemCount() == 2
                && showsPreview(results, 0) && showsPreview(results, 1)));

        ((CheckBox) dialog.findViewById(R.id.cb_select_all)).setChecked(true);
        // Select-all checks both sets; select then downloads them behind a progress dialog.
        assertTrue(TestSupport.usable(dialog.findViewById(R.id.btn_select), 48));
        dialog.findViewById(R.id.btn_select).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(TestSupport.idleUntil(() -> !progress.isShowing()));
        TestSupport.idle();

        // Two sets of three files each give 6, and the tool lists 3 built-ins + 2 sets.
        assertEquals(6, frames.list().length);
        assertEquals(5, tool.getAdapter().getItemCount());
        View mask = editor.findViewById(R.id.view_mask);
        View frame = editor.findViewById(R.id.view_frame);
        // The first set is applied: the mask is transparent near the photo's edge yet shows the
        // red photo at its centre. The frame is opaque at (2, 2) and clear at its centre.
        assertEquals(0, Color.alpha(pixel(mask, edge(mask), edge(mask))));
        assertEquals(Color.RED, pixel(mask, mask.getWidth() / 2, mask.getHeight() / 2));
        assertEquals(255, Color.alpha(pixel(frame, 2, 2)));
        assertEquals(0, Color.alpha(pixel(frame, frame.getWidth() / 2, frame.getHeight() / 2)));
    }

    @Test
    public void keywordSearchListsTheMatchingFrames() throws Exception {
        View dialog = showSearch(openEditor());
        search(dialog, "e");
        // Waits while the "e" search's rows queue behind the following "birthday" search, which
        // must end with one row.
        Thread.sleep(500); // its two rows now wait on the main thread, ahead of the next search's
        RecyclerView results = search(dialog, "birthday");
        assertTrue(TestSupport.idleUntil(() -> results.getAdapter().getItemCount() == 1));
    }

    @Test
    public void searchWithoutRecordsOrWithoutServerToastsAndListsNothing() throws Exception {
        View dialog = showSearch(openEditor());
        RecyclerView results = search(dialog, "nothing-like-this");
        // An unmatched keyword toasts no_results_found and leaves the list empty.
        assertTrue(TestSupport.idleUntil(() -> app.getString(R.string.no_results_found).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, results.getAdapter().getItemCount());

        // No active network: unreachable whether or not the server runs in this JVM.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search(dialog, "party");
        assertTrue(TestSupport.idleUntil(() -> app.getString(R.string.connection_error).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void noneClearsTheFrameAndShowsTheWholePhoto() throws Exception {
        writeFrameSet(3, true);
        PhotoEditActivity editor = openEditor();
        RecyclerView tool = openFrames(editor);
        View mask = editor.findViewById(R.id.view_mask);
        click(tool, 3);
        assertEquals(0, Color.alpha(pixel(mask, edge(mask), edge(mask))));
        // Row 3 applies set 3, which hides the photo's edge; row 0 removes the frame background
        // and shows the edge red again.
        click(tool, 0);
        assertNull(editor.findViewById(R.id.view_frame).getBackground());
        assertEquals(Color.RED, pixel(mask, edge(mask), edge(mask)));
    }

    @Test
    public void trendingWithoutStorageShowsPermissionRequiredWhoseOkAsksAgainThenOpens() throws Exception {
        PhotoEditActivity editor = openEditor();
        click(openFrames(editor), 2);
        // Denying storage opens neither the dialog nor any other activity; a permission_required
        // message is shown instead.
        answerStorageRequest(editor, PackageManager.PERMISSION_DENIED);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.permission_required_toast, app.getString(R.string.storage)), PhotoEditActivityTest.message());
        // Its positive button asks for storage again, and this time it is granted and the trending
        // dialog opens.
        PhotoEditActivityTest.press(Dialog.BUTTON_POSITIVE);

        shadowOf(app).grantPermissions(STORAGE);
        answerStorageRequest(editor, PackageManager.PERMISSION_GRANTED);
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag("dialog") instanceof SearchFrameDialog);
    }

    /** Answers the pending REQ_FRAME_TREND request as the system does. */
    private static void answerStorageRequest(PhotoEditActivity editor, int result) {
        // The request code the tool uses for this permission request.
        assertEquals(64, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Robolectric turns a permission request into an activity started for a result. The reply
        // carries the names and results extras in the form the system returns them.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        TestSupport.idle();
    }

    private PhotoEditActivity openEditor() throws Exception {
        // A red 1000px photo, so any part that is neither masked nor framed reads as red.
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        save(red, photo);
        Intent intent = new Intent(app, PhotoEditActivity.class).putExtra("path", photo.getPath());
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        TestSupport.idle();
        return editor;
    }

    private static RecyclerView openFrames(PhotoEditActivity editor) {
        editor.findViewById(R.id.selection_frames).performClick();
        TestSupport.idle();
        // The tool's list lives in the fragment tagged "FramesFragment".
        return editor.getSupportFragmentManager().findFragmentByTag("FramesFragment").getView().findViewById(R.id.recycler_view);
    }

    private View showSearch(PhotoEditActivity editor) {
        // Storage is granted first so the search row opens its dialog directly.
        shadowOf(app).grantPermissions(STORAGE);
        click(openFrames(editor), 1);
        return editor.getSupportFragmentManager().findFragmentByTag("dialog").getView();
    }

    private static RecyclerView search(View dialog, String keyword) {
        ((TextView) dialog.findViewById(R.id.et_search)).setText(keyword);
        // Tapping the search icon sends the keyword; the returned list is the dialog's results.
        dialog.findViewById(R.id.iv_search).performClick();
        return dialog.findViewById(R.id.recycler_view);
    }

    private static void click(RecyclerView rv, int position) {
        // No scrolling is needed here, since these short lists keep every row laid out.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    /** The row shows the loaded preview (Glide cross-fades it in unless it comes from its memory cache). */
    private static boolean showsPreview(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        Drawable d = holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.iv_search_result)).getDrawable();
        // Layer 1 of a TransitionDrawable holds the image fading in.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        return d instanceof GlideBitmapDrawable;
    }

    /** A spot on the photo (the editor insets it by 5%) outside every frame's mask. */
    private static int edge(View view) {
        // 3/40 is 7.5% of the width, for example 30 on a 400px view. That lies past the 5% inset
        // and inside the clear 10% border of the frame images written in writeFrameSet.
        return view.getWidth() * 3 / 40;
    }

    private static int pixel(View view, int x, int y) {
        // Draws the whole view at its laid-out size and reads one pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Each image opaque only inside a 10% border; no mask file when incomplete. */
    private void writeFrameSet(int id, boolean complete) throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Black covers x and y from 4 to 35, leaving a 4px (10%) transparent ring on the 40px
        // image.
        for (int x = 4; x < 36; x++) for (int y = 4; y < 36; y++) image.setPixel(x, y, Color.BLACK);
        // The files are named preview_, frame_ and mask_ followed by the id; an incomplete set
        // skips the mask.
        for (String type : complete ? new String[]{"preview_", "frame_", "mask_"} : new String[]{"preview_", "frame_"})
            save(image, new File(frames, type + id + ".png"));
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
