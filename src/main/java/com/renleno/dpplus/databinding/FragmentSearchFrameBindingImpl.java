/*
 * Concrete binding for fragment_search_frame. The public constructor hands the root to mapBindings
 * together with sViewsWithIds, which maps ten widget ids to slots 1 through 10 of an 11-element
 * array; the private constructor casts each slot into the matching parent field. No variables or
 * observable fields exist, so the binding hooks change nothing on screen. mDirtyFlags, read and
 * written under synchronized(this), only tracks whether a rebind is pending: invalidateAll sets it
 * to 1 and executeBindings resets it to 0.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renleno.dpplus.R;

public class FragmentSearchFrameBindingImpl extends FragmentSearchFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root; these ten entries fill 1 to 10, giving the array length
        // of 11 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.view_search, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.view_checkbox, 6);
        sViewsWithIds.put(R.id.cb_select_all, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.btn_select, 10);
    }
    /**
     * Root RelativeLayout of the layout, read from bindings[0].
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentSearchFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array; for example, the view whose
        // id is et_search ends up at index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow sViewsWithIds: bindings[3] is view_search and becomes viewSearch, and
        // bindings[6] is view_checkbox and becomes viewCheckbox.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageButton) bindings[10]
            , (CheckBox) bindings[7]
            , (AutoCompleteTextView) bindings[4]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[9]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view, so the view can be mapped back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a rebind, so pending state is flushed on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts at all ones, so a pending rebind is reported even before this
                // assignment.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields are declared, so the value is dropped and every id is accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps the reset atomic with respect to
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
