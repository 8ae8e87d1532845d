/*
 * Runs the routes by which a photo reaches the editor in Robolectric: the launcher's gallery,
 * camera and skip buttons, the crop screen, the editor's main photo tool and its rotate tool.
 * Outgoing intents are taken from ShadowActivity and answered with receiveResult, standing in for
 * the other app. Crops are done for real: cropResult runs CropActivity with the captured intent,
 * taps a ratio and the crop action, and returns the path it gives back. Photos are solid-colour
 * PNGs in external storage, so results are checked by the colour at the sticker's centre and by
 * image sizes.
 */
package com.renleno.dpplus.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.renleno.dpplus.R;
import com.renleno.dpplus.TestSupport;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.model.CropRatio;
import com.renleno.dpplus.data.provider.CropRatioProvider;
import com.renleno.dpplus.util.PermissionUtils;
import com.renleno.dpplus.util.PrefUtils;
import com.renleno.dpplus.widget.StickerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.*;

/** A photo comes in: launcher routes, the crop screen, the editor's main photo tool and rotation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoIntakeTest {
    /**
     * Expected in exactly this order wherever the tests compare requested permissions with
     * assertArrayEquals.
     */
    private static final String[] PERMS = {WRITE_EXTERNAL_STORAGE, CAMERA};

    @Before
    public void setUp() {
        // Config.PATH_SD is fixed at its first load in this JVM: keep this test's storage there too.
        ShadowEnvironment.setExternalStorageDirectory(new File(Config.PATH_SD).toPath());
        // Marks the tutorial as done so the activities built afterwards find the flag already
        // stored.
        PrefUtils.setTutorialCompleted(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void launcherCameraAndGalleryCropIntoEditorSticker() throws Exception {
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        ShadowActivity host = shadowOf(chooser);

        chooser.findViewById(R.id.view_gallery).performClick();
        Intent pick = next(host);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File red = png(200, 100, Color.RED);
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(red)));
        assertEquals(red.getPath(), nextCrop(host).getStringExtra("path"));

        chooser.findViewById(R.id.view_camera).performClick();
        assertArrayEquals(PERMS, host.getLastRequestedPermission().requestedPermissions);
        grant(chooser, host.getLastRequestedPermission().requestCode);
        Intent capture = next(host);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri is a content Uri from the app's FileProvider, so the test writes through
        // the ContentResolver rather than to a file path.
        assertEquals("com.renleno.dpplus.provider", out.getAuthority());
        try (OutputStream os = chooser.getContentResolver().openOutputStream(out)) {
            solid(300, 300, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The capture result carries no data intent; the image is expected only at the output Uri
        // given in the request.
        host.receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = nextCrop(host);
        String cropped = cropResult(crop, "Free");
        host.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", cropped));

        // The editor is launched with startActivity rather than for a result, so it is read from a
        // different shadow queue than next() uses.
        Intent edit = host.getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(cropped, edit.getStringExtra("path"));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get();
        assertEquals(Color.BLUE, stickerColor(editor));

        chooser.findViewById(R.id.tv_skip).performClick();
        PhotoEditActivity empty = Robolectric.buildActivity(PhotoEditActivity.class, host.getNextStartedActivity()).setup().get();
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.view_mask)).getChildCount());
        assertNull(((ImageView) empty.findViewById(R.id.iv_background)).getDrawable());
    }

    @Test
    public void deniedCameraPermissionShowsDeniedDialogAndStartsNothing() {
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        chooser.findViewById(R.id.view_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(chooser).getLastRequestedPermission();
        chooser.onRequestPermissionsResult(request.requestCode, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        chooser.getSupportFragmentManager().executePendingTransactions();
        assertTrue(chooser.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PermissionUtils.PermissionDeniedDialog);
        assertNull(next(shadowOf(chooser)));
    }

    @Test
    public void cropFreeFixedAndCircleGiveReadableImagesOfTheirShape() throws Exception {
        Intent in = new Intent().putExtra("path", png(500, 300, Color.GREEN).getAbsolutePath()).putExtra("showCircle", true);
        assertEquals(providerTexts(), ratioTexts(Robolectric.buildActivity(CropActivity.class, in).setup().get()));

        Bitmap free = BitmapFactory.decodeFile(cropResult(in, "Free"));
        assertEquals("500x300", free.getWidth() + "x" + free.getHeight());
        Bitmap fourThree = BitmapFactory.decodeFile(cropResult(in, "4:3"));
        assertEquals(fourThree.getWidth() * 3, fourThree.getHeight() * 4);
        assertEquals(300, fourThree.getHeight());
        Bitmap circle = BitmapFactory.decodeFile(cropResult(in, "Circle"));
        assertEquals(circle.getWidth(), circle.getHeight());
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
        assertEquals(Color.GREEN, circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2));
    }

    @Test
    public void circleHiddenWithoutShowCircleAndBackReturnsNoResult() throws Exception {
        Intent in = new Intent().putExtra("path", png(100, 100, Color.RED).getAbsolutePath());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, in).setup().get();
        List<String> texts = providerTexts();
        texts.remove("Circle");
        assertEquals(texts, ratioTexts(crop));
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(shadowOf(crop).getResultIntent());
    }

    @Test
    public void mainPhotoToolAsksPermissionThenSheetPickCropReplacesSticker() throws Exception {
        PhotoEditActivity editor = editorWith(png(300, 300, Color.RED));
        editor.findViewById(R.id.selection_rotate).performClick();
        rotateSeekBar(editor).setProgress(150);
        ShadowPackageManager pm = shadowOf(editor.getPackageManager());
        pm.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), ShadowResolveInfo.newResolveInfo("Camera", "host.camera"));
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                ShadowResolveInfo.newResolveInfo("Gallery", "host.gallery"));

        editor.findViewById(R.id.selection_user_image).performClick();
        ShadowActivity host = shadowOf(editor);
        assertArrayEquals(PERMS, host.getLastRequestedPermission().requestedPermissions);
        grant(editor, host.getLastRequestedPermission().requestCode);
        GridView tiles = find((ViewGroup) editor.findViewById(R.id.bottom_sheet), GridView.class);
        assertEquals(2, tiles.getAdapter().getCount());
        tiles.performItemClick(null, 1, 1);

        Intent pick = next(host);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is returned as a FileProvider content Uri rather than a file Uri, so
        // this route reads it through the provider.
        Uri content = FileProvider.getUriForFile(editor, "com.renleno.dpplus.provider", png(300, 300, Color.BLUE));
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(content));
        Intent crop = nextCrop(host);
        // A cancelled crop must leave the current red sticker as it is; only the later RESULT_OK
        // with a path replaces it.
        host.receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals(Color.RED, stickerColor(editor));
        host.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", cropResult(crop, "1:1")));

        assertEquals(Color.BLUE, stickerColor(editor));
        assertEquals(90, PrefUtils.getRotationAngle(editor));
        assertEquals(0, editor.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void rotateToolTurnsStickerFromSavedPositionAndClosesOnSecondTap() throws Exception {
        PhotoEditActivity editor = editorWith(png(300, 200, Color.RED));
        View tool = editor.findViewById(R.id.selection_rotate);
        tool.performClick();
        SeekBar bar = rotateSeekBar(editor);
        TextView label = find((ViewGroup) tool, TextView.class);
        assertEquals(editor.getResources().getColor(R.color.accent), label.getCurrentTextColor());
        assertEquals(90, bar.getProgress());
        bar.setProgress(150);
        // The turn is read from StickerView's private field by reflection because the test checks
        // it without going through any accessor.
        java.lang.reflect.Field turned = StickerView.class.getDeclaredField("lastRotateDegree");
        turned.setAccessible(true);
        assertEquals(60f, turned.getFloat(((ViewGroup) editor.findViewById(R.id.view_mask)).getChildAt(0)), 0f);
        assertEquals(150, PrefUtils.getRotationAngle(editor));

        tool.performClick();
        editor.getSupportFragmentManager().executePendingTransactions();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("RotateControlFragment"));
        assertEquals(editor.getResources().getColor(R.color.secondary_text), label.getCurrentTextColor());
        tool.performClick();
        assertEquals(150, rotateSeekBar(editor).getProgress());
    }

    /** The user allows both permissions in the system dialog. */
    private static void grant(Activity activity, int requestCode) {
        // Granted in the shadow application as well as passed to the callback, so permission
        // checks made after the callback also see both as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        activity.onRequestPermissionsResult(requestCode, PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    private static File png(int w, int h, int color) throws Exception {
        // This directory is the one setUp points at Config.PATH_SD. mkdirs is needed because the
        // directory may not exist yet in a fresh test run.
        File dir = android.os.Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File f = File.createTempFile("photo", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(f)) {
            solid(w, h, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The next intent started for a result, past the system's permission requests. */
    private static Intent next(ShadowActivity host) {
        // Permission requests show up in the same started-for-result queue, so they are dropped
        // until a real intent or the end of the queue is reached. At the end this returns null.
        ShadowActivity.IntentForResult next;
        do next = host.getNextStartedActivityForResult();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction()));
        return next == null ? null : next.intent;
    }

    private static Intent nextCrop(ShadowActivity host) {
        Intent crop = next(host);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // Every crop started from these routes is expected to offer the circle shape.
        assertTrue(crop.getBooleanExtra("showCircle", false));
        return crop;
    }

    /** Runs CropActivity as the user: taps the ratio, then the crop action; returns the result path. */
    private static String cropResult(Intent in, String ratio) {
        // Only attached rows are searched, so the ratio must be on screen. When no row's text
        // matches, the crop runs with whatever ratio is already selected. The test then requires
        // the crop action to be handled and the activity to finish with RESULT_OK.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, in).setup().get();
        RecyclerView list = (RecyclerView) crop.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_ratio);
            if (ratio.contentEquals(text.getText())) list.getChildAt(i).performClick();
        }
        assertTrue(((Toolbar) crop.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_crop, 0));
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent().getStringExtra("path");
    }

    private static List<String> providerTexts() {
        List<String> texts = new ArrayList<>();
        for (CropRatio r : CropRatioProvider.CROP_RATIOS) texts.add(r.getText());
        return texts;
    }

    private static List<String> ratioTexts(CropActivity crop) {
        // Each position is scrolled into view and the looper idled before reading it, because a
        // holder exists only for a row that has been laid out.
        RecyclerView list = (RecyclerView) crop.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.idle();
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_ratio)).getText().toString());
        }
        return texts;
    }

    private static PhotoEditActivity editorWith(File photo) {
        return Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent().putExtra("path", photo.getAbsolutePath())).setup().get();
    }

    /** The colour at the centre of the screen-width square the sticker is drawn in. */
    private static int stickerColor(FragmentActivity editor) {
        // The sticker draws into a square as wide as the screen, and its centre pixel (w/2, w/2)
        // is taken as the photo's colour.
        int w = editor.getResources().getDisplayMetrics().widthPixels;
        Bitmap b = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        ((StickerView) ((ViewGroup) editor.findViewById(R.id.view_mask)).getChildAt(0)).draw(new Canvas(b));
        return b.getPixel(w / 2, w / 2);
    }

    private static SeekBar rotateSeekBar(FragmentActivity editor) {
        // Runs pending fragment transactions first so the rotate fragment's seek bar is attached
        // before it is looked up.
        editor.getSupportFragmentManager().executePendingTransactions();
        return (SeekBar) editor.findViewById(R.id.seek_bar_angle);
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        // Depth-first search in child order; returns the first view of the given type, or null
        // when none is found.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) {
                T found = find((ViewGroup) v, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
