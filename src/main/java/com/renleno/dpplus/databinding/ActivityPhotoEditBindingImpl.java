/*
 * Looks up the views of the photo edit layout once, at construction, and hands them to the
 * superclass as typed references. The root DrawerLayout sits in slot 0, and each id in
 * sViewsWithIds names the slot of one other view. The layout binds no variables or observables, so
 * the rebind cycle keeps one dirty bit. The field starts with all bits set, the constructor resets
 * it to 1 and schedules a rebind, and executeBindings only clears it.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.renleno.dpplus.R;
import com.renleno.dpplus.view.MaskableFrameLayout;
import com.renleno.dpplus.widget.BrushView;

import me.himanshusoni.aspectratioview.AspectRatioFrameLayout;

/**
 * Concrete binding for activity_photo_edit; with no variables it only resolves views.
 */
public class ActivityPhotoEditBindingImpl extends ActivityPhotoEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Ids take slots 1..20
        // and the root takes slot 0, which is why 21 is passed as the array size. Changing a slot
        // here needs the same change in the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.capture_frame, 3);
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.view_mask, 5);
        sViewsWithIds.put(R.id.view_frame, 6);
        sViewsWithIds.put(R.id.view_brush, 7);
        sViewsWithIds.put(R.id.iv_watermark, 8);
        sViewsWithIds.put(R.id.fragment_frame, 9);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 10);
        sViewsWithIds.put(R.id.selection_user_image, 11);
        sViewsWithIds.put(R.id.selection_rotate, 12);
        sViewsWithIds.put(R.id.selection_frames, 13);
        sViewsWithIds.put(R.id.selection_background, 14);
        sViewsWithIds.put(R.id.selection_filter, 15);
        sViewsWithIds.put(R.id.selection_text, 16);
        sViewsWithIds.put(R.id.selection_brush, 17);
        sViewsWithIds.put(R.id.selection_pen, 18);
        sViewsWithIds.put(R.id.selection_watermark, 19);
        sViewsWithIds.put(R.id.nav_view, 20);
    }

    public ActivityPhotoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an Object[] holding each found view
        // at its slot; the private constructor then casts those entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since none are bound. Arguments follow the
        // superclass constructor's order, not slot order, so each cast must match both its slot
        // and its parameter.
        super(bindingComponent, root, 0
            , (BottomSheetLayout) bindings[1]
            , (AspectRatioFrameLayout) bindings[3]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[9]
            , (HorizontalScrollView) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (NavigationView) bindings[20]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[19]
            , (Toolbar) bindings[2]
            , (BrushView) bindings[7]
            , (FrameLayout) bindings[6]
            , (MaskableFrameLayout) bindings[5]
            );
        // Clears the root's tag, then setRootTag links root to this binding so later bind calls on
        // the view find it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single pending change; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings clears the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables to store, so any id is accepted with no effect and true is
            // returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the same lock so that a concurrent invalidateAll
            // is not lost. Nothing else follows, because no view takes bound values.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
