/*
 * Runs a photo editor in which the user's image sits as a movable sticker inside a frame mask,
 * over a background that can be blurred, and can be overlaid with text bubbles, brush or pen
 * strokes, colour filters and a watermark toggle. Each toolbar button opens one control fragment
 * in R.id.fragment_frame under a back-stack name ("brush", "pen", "rotation", "frames",
 * "background", "filter"). That name is the shared record of which tool is open: a back-stack
 * listener reads it to retint buttons and to enable drawing. Images go from the picker, camera or
 * gallery tile through CropActivity to applyImage, where imageFor decides whether the result
 * becomes the sticker or the background. Saving draws captureFrame into a bitmap file and passes
 * its path and mFrameId to PhotoPreviewActivity.
 */
package com.renleno.dpplus.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.renleno.dpplus.R;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.constant.Action;
import com.renleno.dpplus.data.constant.DialogType;
import com.renleno.dpplus.data.constant.RequestCode;
import com.renleno.dpplus.data.constant.FilterOn;
import com.renleno.dpplus.data.model.Background;
import com.renleno.dpplus.data.model.Brush;
import com.renleno.dpplus.data.model.Frame;
import com.renleno.dpplus.databinding.ActivityPhotoEditBinding;
import com.renleno.dpplus.ui.background.BackgroundFragment;
import com.renleno.dpplus.ui.background.ColorPickerDialog;
import com.renleno.dpplus.ui.background.GradientPickerDialog;
import com.renleno.dpplus.ui.background.SearchBackgroundDialog;
import com.renleno.dpplus.ui.base.BaseAppCompatActivity;
import com.renleno.dpplus.ui.brush.BrushesFragment;
import com.renleno.dpplus.ui.effect.FiltersFragment;
import com.renleno.dpplus.ui.frame.FramesFragment;
import com.renleno.dpplus.ui.frame.SearchFrameDialog;
import com.renleno.dpplus.ui.rotate.RotateControlFragment;
import com.renleno.dpplus.ui.text.TextControlDialog;
import com.renleno.dpplus.util.BackgroundManager;
import com.renleno.dpplus.util.BitmapUtils;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.DownloadUtil;
import com.renleno.dpplus.util.FileUtils;
import com.renleno.dpplus.util.FrameManager;
import com.renleno.dpplus.util.PermissionUtils;
import com.renleno.dpplus.util.PrefUtils;
import com.renleno.dpplus.util.UiUtil;
import com.renleno.dpplus.widget.BubbleTextView;
import com.renleno.dpplus.widget.StickerView;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

public class PhotoEditActivity extends BaseAppCompatActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * USER and BACK are the two values of imageFor; USER sends the cropped image to the sticker
     * and asks CropActivity for its circle, and BACK makes it the new background path.
     */
    private static final int USER = 1;
    private static final int BACK = 2;
    /**
     * Storage-permission request codes, one per download dialog, so onRequestPermissionsResult can
     * reopen the exact dialog (background or frame, search or trending) that asked.
     */
    private static final int REQ_BACK_SEARCH = 61;
    private static final int REQ_FRAME_SEARCH = 62;
    private static final int REQ_BACK_TREND = 63;
    private static final int REQ_FRAME_TREND = 64;

    private ActivityPhotoEditBinding mBinding;
    /**
     * Created lazily by the first addSticker call and then reused, so it is null until a user
     * image exists; the rotate and filter callbacks check for that.
     */
    private StickerView mUserImage;
    /**
     * Holds the text bubbles in creation order; only onClickText adds to it, onTop moves an entry
     * to the end, and saving walks it to switch edit mode off on each.
     */
    private ArrayList<View> mViews;
    /**
     * Bubble currently in edit mode; null until the first text is added, after which
     * setCurrentEdit and onEdit keep exactly one bubble editing at a time.
     */
    private BubbleTextView mCurrentTextView;
    /**
     * Screen width in pixels, read once in onCreate and used as both target width and height when
     * decoding background bitmaps for blurring.
     */
    private int mDeviceWidth;
    /**
     * Path handed between the steps of the image flow: set by a gallery tile, the picker result or
     * the camera file, read by cropImage, then replaced by the cropped file's path.
     */
    private String mCurrentPath;
    private int imageFor;
    /**
     * Set while a save is in progress and cleared one second later, so rapid taps on save produce
     * one capture.
     */
    private boolean mButtonPressed;
    /**
     * Frame id sent to the preview screen; set only for bundled or file-based frames.
     */
    private int mFrameId;
    /**
     * Static, so its value is shared by every instance and outlives this one; each blurBackground
     * call sets it true, and choosing a colour or gradient sets it false.
     */
    public static boolean sBlurBackground = false;
    /**
     * File path of the current image background, starting as the launch intent's "path"; kept even
     * when a bundled resource is shown, so background type 1 can go back to it.
     */
    private String mBackgroundPath;
    /**
     * Drawable resource of the current bundled background, or 0 when the background comes from a
     * file; blurBackground updates it and the blur-change listener reuses it.
     */
    private int backImageRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_photo_edit);

        setUpDrawer(mBinding.drawerLayout, mBinding.navView, mBinding.toolbar);
        mBinding.toolbar.inflateMenu(R.menu.photo_edit);
        // Toolbar menu clicks go through onOptionsItemSelected, which is where save and reset are
        // handled.
        mBinding.toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        mBinding.toolbar.setTitle(R.string.app_name);

        mDeviceWidth = DensityUtils.getScreenWidth(getActivity());
        mViews = new ArrayList<>();
        mBinding.selectionUserImage.setOnClickListener(this::onClickSelectImage);
        mBinding.selectionRotate.setOnClickListener(this::onClickRotate);
        mBinding.selectionFrames.setOnClickListener(this::onClickFrames);
        mBinding.selectionBackground.setOnClickListener(this::onClickBackground);
        mBinding.selectionFilter.setOnClickListener(this::onClickFilter);
        mBinding.selectionText.setOnClickListener(this::onClickText);
        mBinding.selectionBrush.setOnClickListener(this::onClickBrush);
        mBinding.selectionPen.setOnClickListener(this::onClickPen);
        mBinding.selectionWatermark.setOnClickListener(this::onClickWatermark);

        // The launch path becomes both the sticker and the background; with no path there is no
        // sticker, and blurBackground finds no source and clears the background view.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) addSticker(Uri.fromFile(new File(path)));
        mBackgroundPath = path;
        blurBackground(mBackgroundPath, 0, PrefUtils.getBlurRadius(getActivity()));

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Each selection handler pops the previous entry before adding its own, so entry 0 names
        // the one open tool; the listener reads it after every change.
        supportFragmentManager.addOnBackStackChangedListener(() -> {
            if (supportFragmentManager.getBackStackEntryCount() != 0) {
                // The drawing view takes touches only while the brush or pen panel is open, so
                // strokes cannot be made with any other tool showing.
                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("brush") || supportFragmentManager.getBackStackEntryAt(0).getName().equals("pen"))
                    mBinding.viewBrush.setClickable(true);
                else mBinding.viewBrush.setClickable(false);

                // Each tool button is tinted accent when its own name is on the stack and
                // secondary_text otherwise. For example, opening "frames" after "rotation" turns
                // rotate back to secondary_text and frames to accent.
                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("rotation"))
                    UiUtil.setTint(mBinding.selectionRotate, R.color.accent);
                else UiUtil.setTint(mBinding.selectionRotate, R.color.secondary_text);

                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("frames"))
                    UiUtil.setTint(mBinding.selectionFrames, R.color.accent);
                else UiUtil.setTint(mBinding.selectionFrames, R.color.secondary_text);

                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("background"))
                    UiUtil.setTint(mBinding.selectionBackground, R.color.accent);
                else UiUtil.setTint(mBinding.selectionBackground, R.color.secondary_text);

                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("filter"))
                    UiUtil.setTint(mBinding.selectionFilter, R.color.accent);
                else UiUtil.setTint(mBinding.selectionFilter, R.color.secondary_text);

                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("brush"))
                    UiUtil.setTint(mBinding.selectionBrush, R.color.accent);
                else UiUtil.setTint(mBinding.selectionBrush, R.color.secondary_text);

                if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("pen"))
                    UiUtil.setTint(mBinding.selectionPen, R.color.accent);
                else UiUtil.setTint(mBinding.selectionPen, R.color.secondary_text);

            } else {
                // With no panel open, drawing is disabled and every tool button returns to the
                // neutral tint.
                mBinding.viewBrush.setClickable(false);
                UiUtil.setTint(mBinding.selectionRotate, R.color.secondary_text);
                UiUtil.setTint(mBinding.selectionFrames, R.color.secondary_text);
                UiUtil.setTint(mBinding.selectionBackground, R.color.secondary_text);
                UiUtil.setTint(mBinding.selectionFilter, R.color.secondary_text);
                UiUtil.setTint(mBinding.selectionBrush, R.color.secondary_text);
                UiUtil.setTint(mBinding.selectionPen, R.color.secondary_text);
            }

        });
        // Only onSequenceFinish records completion, so the tutorial shows on each launch until a
        // full run ends.
        if (!PrefUtils.isTutorialCompleted(getActivity()))
            showTutorial();
    }

    /**
     * Walks through the nine bottom-bar buttons (ids 1 to 9) and then the reset and save menu
     * items; the bar is scrolled so that each next button comes into view.
     */
    private void showTutorial() {
        new TapTargetSequence(getActivity())
                .targets(
                        createTarget(mBinding.selectionUserImage, getString(R.string.main_photo), getString(R.string.main_photo_desc), 1),
                        createTarget(mBinding.selectionRotate, getString(R.string.rotate_photo), getString(R.string.rotate_photo_desc), 2),
                        createTarget(mBinding.selectionFrames, getString(R.string.frame), getString(R.string.frame_desc), 3),
                        createTarget(mBinding.selectionBackground, getString(R.string.background), getString(R.string.background_desc), 4),
                        createTarget(mBinding.selectionFilter, getString(R.string.filter), getString(R.string.filter_desc), 5),
                        createTarget(mBinding.selectionText, getString(R.string.text), getString(R.string.text_desc), 6),
                        createTarget(mBinding.selectionBrush, getString(R.string.magic_brush), getString(R.string.magic_brush_desc), 7),
                        createTarget(mBinding.selectionPen, getString(R.string.pen), getString(R.string.pen_desc), 8),
                        createTarget(mBinding.selectionWatermark, getString(R.string.brand), getString(R.string.brand_desc), 9),
                        createTarget(R.id.action_reset, getString(R.string.destroy), getString(R.string.destroy_desc)),
                        createTarget(R.id.action_save, getString(R.string.next), getString(R.string.next_desc)))
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {
                        PrefUtils.setTutorialCompleted(getActivity(), true);
                        // Scrolls the bar back toward its start after the last target; nine 60dp
                        // steps are less than 1000 px on many screens, but the scroll stops at the
                        // edge in any case.
                        mBinding.horizontalScrollView.smoothScrollBy(-1000, 0);
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                        // Only targets whose id is not -1 scroll the bar; the view targets carry
                        // ids 1 to 9 and the menu-item targets are given none.
                        if (lastTarget.id() != -1)
                            mBinding.horizontalScrollView.smoothScrollBy(DensityUtils.dp2px(getActivity(), 60), 0);
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                }).start();
    }

    /**
     * Target builder for toolbar menu items: same style as the view version, but with a lighter
     * outer alpha of 0.96, smaller description text and no id.
     */
    private TapTarget createTarget(int menuItemId, String title, String desc) {
        return TapTarget.forToolbarMenuItem(mBinding.toolbar, menuItemId, title, desc)
                .outerCircleAlpha(0.96f)
                .titleTextSize(20)
                .descriptionTextSize(10)
                .textTypeface(Typeface.SANS_SERIF)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(80);
    }


    /**
     * Target builder for bar buttons; the id set here is what onSequenceStep checks to decide
     * whether to scroll.
     */
    private TapTarget createTarget(View view, String title, String desc, int id) {
        return TapTarget.forView(view, title, desc)
                .id(id)
                .outerCircleAlpha(0.87f)
                .titleTextSize(20)
                .descriptionTextSize(12)
                .textTypeface(Typeface.SANS_SERIF)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(80);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // A second tap within the one-second window is consumed without saving again.
            if (mButtonPressed) return true;
            mButtonPressed = true;
            // Switches edit mode off on every text bubble before capture, so the saved bitmap
            // shows them in their non-editing state.
            for (View view : mViews) {
                if (view instanceof BubbleTextView) {
                    BubbleTextView bubbleTextView = (BubbleTextView) view;
                    bubbleTextView.setInEdit(false);
                }
            }
            generateBitmap();
            // The handler is created on the UI thread, so the flag is cleared on that thread 1000
            // ms later.
            new Handler().postDelayed(() -> mButtonPressed = false, 1000);
            return true;
        } else if (item.getItemId() == R.id.action_reset) {
            showResetConfirmation();
            return true;
        }
        // Any other item, including the drawer toggle, is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it asks before leaving, and only the
        // positive button finishes the activity.
        if (mBinding.drawerLayout.isDrawerOpen(GravityCompat.START))
            mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        else showResetConfirmation();
    }

    private void showResetConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.discard_changes);
        builder.setMessage(R.string.confirm_reset);
        builder.setPositiveButton(R.string.okay, (dialog, which) -> finish());
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Captures whatever captureFrame currently draws, including background, frame, sticker, text
     * and strokes. Bitmap.createBitmap throws for a zero width or height, so the frame must
     * already be laid out.
     */
    private void generateBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(mBinding.captureFrame.getWidth(), mBinding.captureFrame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mBinding.captureFrame.draw(canvas);
        // The file path returned here is both logged and sent to the preview screen.
        String imagePath = FileUtils.saveBitmapToLocal(getActivity(), bitmap, true);
        Log.d(TAG, "generateBitmap: imagePath=" + imagePath);
        Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
        // mFrameId is 0 until a TYPE_DEFAULT or TYPE_FILE frame has been chosen.
        intent.putExtra("frameId", mFrameId);
        intent.putExtra("image", imagePath);
        startActivity(intent);
    }

    /**
     * Toggles the pen panel. If pen is open, tapping again just pops it; if another tool is open,
     * that tool is popped and pen replaces it; with nothing open, pen is added directly.
     */
    private void onClickPen(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("pen")) {
                supportFragmentManager.popBackStack();
                return;
            }
            supportFragmentManager.popBackStack();
        }

        // Built with argument 2; onClickBrush uses 1, and apart from that and the back-stack name
        // the two handlers are the same.
        BrushesFragment brushesFragment = BrushesFragment.newInstance(2);
        // Maps the chosen brush onto the drawing view: a colour resource is resolved to an ARGB
        // int, the eraser switches mode, and an image brush passes its drawable set; other types
        // change nothing.
        brushesFragment.setOnSelectionListener(brush -> {
            if (brush.getType() == Brush.BrushType.COLOR) {
                mBinding.viewBrush.setPaintColor(ContextCompat.getColor(getActivity(), brush.getColorRes()));
            } else if (brush.getType() == Brush.BrushType.ERASER) {
                mBinding.viewBrush.setEraser();
            } else if (brush.getType() == Brush.BrushType.IMAGE) {
                mBinding.viewBrush.setTexture(brush.getDrawableResSet());
            }
        });
        // The "pen" name recorded here is what the back-stack listener and the toggle check read.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, brushesFragment, BrushesFragment.class.getSimpleName())
                .addToBackStack("pen")
                .commit();
    }

    /**
     * Same toggle as onClickPen, recorded under "brush" and built with argument 1.
     */
    private void onClickBrush(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("brush")) {
                supportFragmentManager.popBackStack();
                return;
            }
            supportFragmentManager.popBackStack();
        }

        BrushesFragment brushesFragment = BrushesFragment.newInstance(1);
        brushesFragment.setOnSelectionListener(brush -> {
            if (brush.getType() == Brush.BrushType.COLOR) {
                mBinding.viewBrush.setPaintColor(ContextCompat.getColor(getActivity(), brush.getColorRes()));
            } else if (brush.getType() == Brush.BrushType.ERASER) {
                mBinding.viewBrush.setEraser();
            } else if (brush.getType() == Brush.BrushType.IMAGE) {
                mBinding.viewBrush.setTexture(brush.getDrawableResSet());
            }
        });
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, brushesFragment, BrushesFragment.class.getSimpleName())
                .addToBackStack("brush")
                .commit();
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, is treated as hidden and becomes VISIBLE.
     */
    private void onClickWatermark(View view) {
        if (mBinding.ivWatermark.getVisibility() == View.VISIBLE)
            mBinding.ivWatermark.setVisibility(View.GONE);
        else
            mBinding.ivWatermark.setVisibility(View.VISIBLE);
    }

    /**
     * Each tap adds a new full-size bubble as the top child of captureFrame, appends it to mViews
     * and makes it the one being edited.
     */
    private void onClickText(View view) {
        BubbleTextView bubbleTextView = new BubbleTextView(getActivity());
        bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the bubble from both the list and the view tree, so it is
                // neither drawn nor touched at save time.
                mViews.remove(bubbleTextView);
                mBinding.captureFrame.removeView(bubbleTextView);
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                // mCurrentTextView is non-null here, because setCurrentEdit ran when the first
                // bubble was created.
                mCurrentTextView.setInEdit(false);
                mCurrentTextView = bubbleTextView;
                mCurrentTextView.setInEdit(true);
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                // The dialog is seeded with the clicked bubble's model, but the chosen model is
                // applied to whatever mCurrentTextView is when the selection arrives.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                TextControlDialog textControlDialog = TextControlDialog.newInstance(bubbleTextView.getModel());
                textControlDialog.setSelectionListener(model -> {
                    if (mCurrentTextView != null) {
                        mCurrentTextView.setModel(model);
                    }
                });
                textControlDialog.show(transaction, "dialog");
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                // Moves the bubble to the end of mViews. For example, [A, B, C] with onTop(A)
                // gives [B, C, A], and onTop(C) leaves it as it is; only the list order is changed
                // here.
                int position = mViews.indexOf(bubbleTextView);
                if (position == mViews.size() - 1) {
                    return;
                }
                mViews.add(mViews.remove(position));
            }
        });
        // MATCH_PARENT lets the bubble use the whole capture area for its own drag and transform
        // handling.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.captureFrame.addView(bubbleTextView, params);
        mViews.add(bubbleTextView);
        setCurrentEdit(bubbleTextView);
    }

    /**
     * Turns off the previous bubble's edit mode before marking the new one, so at most one bubble
     * is editing.
     */
    private void setCurrentEdit(BubbleTextView bubbleTextView) {
        if (mCurrentTextView != null) {
            mCurrentTextView.setInEdit(false);
        }
        mCurrentTextView = bubbleTextView;
        mCurrentTextView.setInEdit(true);
    }

    /**
     * Same open, close or switch toggle as the other tools, under the name "filter".
     */
    private void onClickFilter(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("filter")) {
                supportFragmentManager.popBackStack();
                return;
            }
            supportFragmentManager.popBackStack();
        }
        FiltersFragment filtersFragment = new FiltersFragment();
        // FilterOn picks the target: BACKGROUND sets a ColorMatrixColorFilter on the background
        // view, replacing any earlier one; FOREGROUND passes the matrix to the sticker if it
        // exists; BOTH does both.
        filtersFragment.setOnSelectionListener((filter, filterOn) -> {
            if (filterOn == FilterOn.BACKGROUND) {
                mBinding.ivBackground.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
            } else if (filterOn == FilterOn.FOREGROUND) {
                if (mUserImage != null)
                    mUserImage.setColorMatrix(filter.getColorMatrix());
            } else if (filterOn == FilterOn.BOTH) {
                mBinding.ivBackground.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
                if (mUserImage != null)
                    mUserImage.setColorMatrix(filter.getColorMatrix());
            }
        });
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, filtersFragment, FiltersFragment.class.getSimpleName())
                .addToBackStack("filter")
                .commit();
    }

    /**
     * Same toggle pattern, under the name "background".
     */
    private void onClickBackground(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("background")) {
                supportFragmentManager.popBackStack();
                return;
            }
            supportFragmentManager.popBackStack();
        }
        BackgroundFragment backgroundFragment = new BackgroundFragment();
        backgroundFragment.setOnSelectionListener(this::onBackgroundSelected);
        // The radius argument is ignored; the radius is read again from PrefUtils and the current
        // source is redrawn. A non-zero backImageRes takes precedence over mBackgroundPath.
        backgroundFragment.setOnBlurChangeListener(blurRadius -> blurBackground(mBackgroundPath, backImageRes, PrefUtils.getBlurRadius(getActivity())));
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, backgroundFragment, BackgroundFragment.class.getSimpleName())
                .addToBackStack("background")
                .commit();
    }

    /**
     * Dispatches on the background type code: 5 shows a bundled resource, 1 goes back to the
     * stored image path, 2 and 3 open the colour and gradient pickers, 4 picks a new image, 6 and
     * 7 open download dialogs, and 8 adopts a downloaded file. Any other code does nothing.
     */
    private void onBackgroundSelected(Background background) {
        if (background.getType() == 5) {
            // A null path with a resource sets backImageRes but keeps mBackgroundPath, so type 1
            // can later restore the image.
            blurBackground(null, background.getDrawableRes(), PrefUtils.getBlurRadius(getActivity()));
        } else if (background.getType() == 1) {
            // A resource of 0 makes blurBackground take the path branch, which also resets
            // backImageRes to 0.
            blurBackground(mBackgroundPath, 0, PrefUtils.getBlurRadius(getActivity()));
        } else if (background.getType() == 2) {
            openColorSelectionDialog();
        } else if (background.getType() == 3) {
            openGradientSelectionDialog();
        } else if (background.getType() == 4) {
            // A null view makes onClickSelectImage set imageFor to BACK, so the cropped result
            // replaces the background.
            onClickSelectImage(null);
        } else if (background.getType() == 6) {
            // With storage granted the dialog opens at once; otherwise the request carries
            // REQ_BACK_SEARCH, which onRequestPermissionsResult maps back to this same dialog.
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openBackgroundSearchDialog(DialogType.SEARCH);
            } else {
                PermissionUtils.requestPermissions(getActivity(), REQ_BACK_SEARCH, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } else if (background.getType() == 7) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openBackgroundSearchDialog(DialogType.TRENDING);
            } else {
                PermissionUtils.requestPermissions(getActivity(), REQ_BACK_TREND, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } else if (background.getType() == 8) {
            // The downloaded file becomes the stored path, so later blur changes and type 1 reuse
            // it.
            mBackgroundPath = background.getFilePath();
            blurBackground(mBackgroundPath, 0, PrefUtils.getBlurRadius(getActivity()));
        }
    }

    /**
     * Records the flag in the static field and forwards it only when the fragment currently in
     * fragment_frame is a BackgroundFragment.
     */
    public void showBlur(boolean isBlur) {
        sBlurBackground = isBlur;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        if (fragment instanceof BackgroundFragment) {
            ((BackgroundFragment)fragment).showBlur(isBlur);
        }
    }

    /**
     * A null or empty selection does nothing. Otherwise a non-cancelable progress dialog covers
     * the download; an error shows a toast and sends FILE_DOWNLOAD_ERROR, while success sends
     * FILE_DOWNLOAD_COMPLETED and applies the first background BackgroundManager loads.
     */
    private void openBackgroundSearchDialog(DialogType dialogType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SearchBackgroundDialog searchBackground = SearchBackgroundDialog.newInstance(dialogType);
        searchBackground.setSelectionListener(arrayList -> {
            if (arrayList != null && arrayList.size() > 0) {
                mProgressDialog = ProgressDialog.show(getActivity(), getString(R.string.downloading), null, true, false);
                DownloadUtil.startDownloadBacks(getActivity(), arrayList, hasError -> {
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    if (hasError) {
                        toast("Some file couldn't download. please try again later");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Action.FILE_DOWNLOAD_ERROR));
                    } else {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Action.FILE_DOWNLOAD_COMPLETED));
                        ArrayList<Background> backgrounds = new BackgroundManager().loadBackgrounds().getBackgrounds();
                        // The reloaded entry goes back through onBackgroundSelected, so its own
                        // type code decides how it is shown.
                        if (backgrounds.size() > 0) onBackgroundSelected(backgrounds.get(0));
                    }
                });
            }
        });
        searchBackground.show(ft, "dialog");
    }

    /**
     * The colour only sets the view's drawable; mBackgroundPath and backImageRes keep their
     * values, so a later blur change redraws the earlier image in its place.
     */
    private void openColorSelectionDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(getString(R.string.select_color), null, false);
        colorPickerDialog.setSelectionListener(color -> {
            showBlur(false);
            mBinding.ivBackground.setImageDrawable(new ColorDrawable(color));
        });
        colorPickerDialog.show(ft, "dialog");
    }

    /**
     * Same as the colour picker: the gradient drawable replaces the view content without changing
     * the stored background source.
     */
    private void openGradientSelectionDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        GradientPickerDialog gradientPickerDialog = new GradientPickerDialog();
        gradientPickerDialog.setSelectionListener(drawable -> {
            showBlur(false);
            mBinding.ivBackground.setImageDrawable(drawable);
        });
        gradientPickerDialog.show(ft, "dialog");
    }

    /**
     * Same toggle pattern, under the name "frames".
     */
    private void onClickFrames(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("frames")) {
                supportFragmentManager.popBackStack();
                return;
            }
            supportFragmentManager.popBackStack();
        }

        FramesFragment framesFragment = new FramesFragment();
        framesFragment.setOnSelectionListener(this::onFrameSelected);
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, framesFragment, FramesFragment.class.getSimpleName())
                .addToBackStack("frames")
                .commit();
    }

    /**
     * TYPE_DEFAULT uses bundled frame and mask resources, and TYPE_FILE uses files under
     * Config.PATH_FRAME. TYPE_SEARCH and TYPE_TRENDING open the download dialogs, and other types
     * change nothing.
     */
    private void onFrameSelected(Frame frame) {
        if (frame.getType() == Frame.TYPE_DEFAULT) {
            mFrameId = frame.getFrameId();
            // The frame is drawn as viewFrame's background, and the mask goes to viewMask, the
            // view that holds the sticker.
            mBinding.viewFrame.setBackgroundResource(frame.getFrameRes());
            mBinding.viewMask.setMask(frame.getMaskRes());
        } else if (frame.getType() == Frame.TYPE_SEARCH) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openFrameSearchDialog(DialogType.SEARCH);
            } else {
                PermissionUtils.requestPermissions(getActivity(), REQ_FRAME_SEARCH, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } else if (frame.getType() == Frame.TYPE_TRENDING) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openFrameSearchDialog(DialogType.TRENDING);
            } else {
                PermissionUtils.requestPermissions(getActivity(), REQ_FRAME_TREND, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        } else if (frame.getType() == Frame.TYPE_FILE) {
            mFrameId = frame.getFrameId();
            // Both frame and mask files are decoded to a square of the screen width before use.
            int deviceWidth = DensityUtils.getScreenWidth(getActivity());
            Drawable drawableFromFile = BitmapUtils.getDrawableFromFile(getActivity(), Config.PATH_FRAME + frame.getFrameFile(), deviceWidth, deviceWidth);
            ViewCompat.setBackground(mBinding.viewFrame, drawableFromFile);
            drawableFromFile = BitmapUtils.getDrawableFromFile(getActivity(), Config.PATH_FRAME + frame.getMaskFile(), deviceWidth, deviceWidth);
            mBinding.viewMask.setMask(drawableFromFile);
        }
    }

    /**
     * Mirrors openBackgroundSearchDialog for frames: after a download without errors, the first
     * frame FrameManager loads goes through onFrameSelected.
     */
    private void openFrameSearchDialog(DialogType dialogType) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SearchFrameDialog searchFrame = SearchFrameDialog.newInstance(dialogType);
        searchFrame.setSelectionListener(arrayList -> {
            if (arrayList != null && arrayList.size() > 0) {
                mProgressDialog = ProgressDialog.show(getActivity(), getString(R.string.downloading), null, true, false);
                DownloadUtil.startDownloadFrames(getActivity(), arrayList, hasError -> {
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    if (hasError) {
                        toast("Some file couldn't download. please try again later");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Action.FILE_DOWNLOAD_ERROR));
                    } else {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(Action.FILE_DOWNLOAD_COMPLETED));
                        ArrayList<Frame> frames = new FrameManager().loadFrames().getFrames();
                        if (frames.size() > 0) onFrameSelected(frames.get(0));
                    }
                });
            }
        });
        searchFrame.show(ft, "dialog");
    }

    /**
     * Same toggle pattern, under the name "rotation"; each selected angle is passed to the
     * sticker, and ignored while there is none.
     */
    private void onClickRotate(View view) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() != 0) {
            if (supportFragmentManager.getBackStackEntryAt(0).getName().equals("rotation")) {
                supportFragmentManager.popBackStack();
                return;
            }
            supportFragmentManager.popBackStack();
        }
        RotateControlFragment rotateControlFragment = new RotateControlFragment();
        rotateControlFragment.setOnSelectionListener(degrees -> {
            if (mUserImage != null)
                mUserImage.rotate(degrees);
        });
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, rotateControlFragment, RotateControlFragment.class.getSimpleName())
                .addToBackStack("rotation")
                .commit();
    }

    /**
     * Only the user-image button sets USER, and every other caller, including the null view from
     * background type 4, gets BACK. Both storage and camera must be granted before the sheet
     * shows, even for the gallery option.
     */
    private void onClickSelectImage(View view) {
        imageFor = view == mBinding.selectionUserImage ? USER : BACK;
        if (!PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(getActivity(), RequestCode.PERMISSION_CAMERA,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        } else {
            showSheetView();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PERMISSION_CAMERA is the request code used by onClickSelectImage.
        if (requestCode == RequestCode.PERMISSION_CAMERA) {
            // The camera request is judged by the grant arrays; the four storage codes below check
            // the current permission state again.
            if (!(PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.CAMERA))) {
                PermissionUtils.PermissionDeniedDialog.newInstance(requestCode, false).show(getSupportFragmentManager(), "dialog");
            } else {
                showSheetView();
            }
        } else if (requestCode == REQ_BACK_SEARCH) {
            // Each storage code reopens the dialog that asked for it, or explains the denial with
            // an OK button that asks again.
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openBackgroundSearchDialog(DialogType.SEARCH);
            } else {
                showStoragePermissionRequired(requestCode);
            }
        } else if (requestCode == REQ_BACK_TREND) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openBackgroundSearchDialog(DialogType.TRENDING);
            } else {
                showStoragePermissionRequired(requestCode);
            }
        } else if (requestCode == REQ_FRAME_SEARCH) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openFrameSearchDialog(DialogType.SEARCH);
            } else {
                showStoragePermissionRequired(requestCode);
            }
        } else if (requestCode == REQ_FRAME_TREND) {
            if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openFrameSearchDialog(DialogType.TRENDING);
            } else {
                showStoragePermissionRequired(requestCode);
            }
        }
    }

    /**
     * The only button re-requests with the same code, so a new denial comes back through
     * onRequestPermissionsResult to this dialog again.
     */
    private void showStoragePermissionRequired(int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.permission_required);
        builder.setMessage(getString(R.string.permission_required_toast, getString(R.string.storage)));
        builder.setPositiveButton(R.string.okay, (dialogInterface, i) -> {
            PermissionUtils.requestPermissions(getActivity(), requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        });
        builder.show();
    }

    /**
     * The camera and picker tiles show only when some activity resolves their intent, and Glide
     * loads the gallery thumbnails.
     */
    private void showSheetView() {
        ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(this)
                .setShowCameraOption(createCameraIntent() != null)
                .setShowPickerOption(createPickIntent() != null)
                .setImageProvider((imageView, imageUri, size) -> {
                    Glide.with(getActivity()).load(imageUri).into(imageView);
                })
                .setOnTileSelectedListener(selectedTile -> {
                    // The sheet is dismissed before the choice is handled, so it is gone before
                    // any camera, picker or crop screen starts.
                    mBinding.bottomSheet.dismissSheet();
                    if (selectedTile.isCameraTile()) {
                        dispatchTakePictureIntent();
                    } else if (selectedTile.isPickerTile()) {
                        // createPickIntent is non-null here, because the picker tile appears only
                        // when it resolved while the sheet was built.
                        startActivityForResult(createPickIntent(), RequestCode.PICK);
                    } else if (selectedTile.isImageTile()) {
                        // A gallery tile goes straight to cropping with its resolved file path.
                        mCurrentPath = FileUtils.getPath(getActivity(), selectedTile.getImageUri());
                        cropImage();
                    }
                })
                .setTitle("Choose an image...")
                .create();
        mBinding.bottomSheet.showWithSheetView(sheetView);
    }

    @Nullable
    private Intent createPickIntent() {
        // Returns null when no installed app handles ACTION_PICK on external images.
        Intent picImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (picImage.resolveActivity(getPackageManager()) != null) {
            return picImage;
        }
        return null;
    }

    @Nullable
    private Intent createCameraIntent() {
        // Returns null when no installed app can handle ACTION_IMAGE_CAPTURE.
        Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePic.resolveActivity(getPackageManager()) != null) {
            return takePic;
        }
        return null;
    }

    /**
     * mCurrentPath is set before the camera starts, because the CAPTURE result carries no data and
     * cropImage reads this path.
     */
    private void dispatchTakePictureIntent() {
        Intent intent = createCameraIntent();
        if (intent != null) {
            try {
                File imageFile = FileUtils.createImageFile();
                mCurrentPath = imageFile.getAbsolutePath();
                // API 19 and below get a file URI; newer versions get a FileProvider content URI
                // with authority package name plus ".provider", because Android 7.0 and later
                // reject file URIs passed to other apps.
                Uri uri = Build.VERSION.SDK_INT <= 19 ? Uri.fromFile(imageFile) : FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", imageFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, RequestCode.CAPTURE);
            } catch (Exception e) {
                e.printStackTrace();
                toast("Could not create imageFile for camera");
            }
        }
    }


    /**
     * Image flow: pick (PICK) or camera (CAPTURE) leads to cropping, then the crop result (CROP)
     * returns the final path that applyImage uses.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less pick changes nothing; a successful one resolves the returned
        // URI to a file path before cropping.
        if (requestCode == RequestCode.PICK && resultCode == RESULT_OK && data != null) {
            mCurrentPath = FileUtils.getPath(this, data.getData());
            cropImage();
        } else if (requestCode == RequestCode.CAPTURE && resultCode == RESULT_OK) {
            // The capture result needs no data, because mCurrentPath already points to the
            // camera's output file.
            cropImage();
        } else if (requestCode == RequestCode.CROP && resultCode == RESULT_OK) {
            // The cropped file's path arrives in the "path" extra and replaces the source path.
            mCurrentPath = data.getStringExtra("path");
            applyImage();
        }
    }

    /**
     * The circle overlay is requested only when cropping the user image; background crops get
     * false.
     */
    private void cropImage() {
        Intent intent = new Intent(getActivity(), CropActivity.class);
        intent.putExtra("path", mCurrentPath);
        intent.putExtra("showCircle", imageFor == USER);
        startActivityForResult(intent, RequestCode.CROP);
    }

    /**
     * Routes the cropped file by imageFor: USER loads it into the sticker, and anything else
     * becomes the stored background path and is redrawn with the current blur radius.
     */
    private void applyImage() {
        if (imageFor == USER) {
            addSticker(Uri.fromFile(new File(mCurrentPath)));
        } else {
            mBackgroundPath = mCurrentPath;
            blurBackground(mBackgroundPath, 0, PrefUtils.getBlurRadius(getActivity()));
        }
    }

    /**
     * The sticker is added to viewMask only on first use; later calls just swap its image.
     */
    private void addSticker(Uri imageUri) {
        if (mUserImage == null) {
            mUserImage = new StickerView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mBinding.viewMask.addView(mUserImage, layoutParams);
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // popBackStackImmediate runs each pop at once, so every tool panel is closed before the
        // new image shows and the listener resets the tints.
        while (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStackImmediate();
        }
        // The rotation angle preference is set to 90 each time an image is added.
        PrefUtils.saveRotationAngle(getActivity(), 90);
        // The URI is recorded in the Crashlytics log, so it appears with any later crash report.
        Crashlytics.log("addSticker: imageUri=" + imageUri);
        mUserImage.setImageURI(imageUri);
    }

    /**
     * A non-zero resource wins over the path. With radius 0, Glide loads the source unblurred;
     * otherwise a bitmap decoded to a mDeviceWidth square is blurred by Blurry. For example,
     * radius 10 and resource R decode R and blur it, while radius 0 with resource 0 and a path
     * load the path. With no source the view is cleared.
     */
    private void blurBackground(String imagePath, @DrawableRes int backImageRes, int blurRadius) {
        // The blur flag is set true on every call, whatever the radius.
        showBlur(true);
        if (blurRadius == 0) {
            if (backImageRes != 0) {
                this.backImageRes = backImageRes;
                Glide.with(getActivity()).load(backImageRes).into(mBinding.ivBackground);
            } else if (!TextUtils.isEmpty(imagePath)) {
                this.backImageRes = 0;
                Glide.with(getActivity()).load(imagePath).into(mBinding.ivBackground);
            } else {
                // Resource id 0 clears the view when there is neither a resource nor a path.
                mBinding.ivBackground.setImageResource(0);
            }
        } else {

            Bitmap backBitmap = null;
            if (backImageRes != 0) {
                this.backImageRes = backImageRes;
                backBitmap = BitmapUtils.getBitmapFromResource(getResources(), backImageRes, mDeviceWidth, mDeviceWidth);
            } else if (!TextUtils.isEmpty(imagePath)) {
                this.backImageRes = 0;
                backBitmap = BitmapUtils.getBitmapFromFile(imagePath, mDeviceWidth, mDeviceWidth);
            }


            // A failed decode or a missing source leaves backBitmap null, and the view is then
            // cleared instead of blurred.
            if (backBitmap != null) {
                Blurry.with(getActivity())
                        .radius(blurRadius)
                        .sampling(2)
                        .from(backBitmap)
                        .into(mBinding.ivBackground);
            } else {
                mBinding.ivBackground.setImageResource(0);
            }
        }
    }
}
