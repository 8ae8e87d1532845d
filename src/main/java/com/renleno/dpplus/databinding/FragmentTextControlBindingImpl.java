/*
 * Concrete binding for fragment_text_control, whose root is a NestedScrollView. The public
 * constructor calls mapBindings with sViewsWithIds to spread thirteen id-bearing views over slots
 * 1 to 13 of a 14-element array, and the private constructor casts each slot into the parent's
 * fields. There are no variables or observable fields, so setVariable, onFieldChange and
 * executeBindings update no widget. Only mDirtyFlags changes, under synchronized(this):
 * invalidateAll sets it to 1, executeBindings clears it, and hasPendingBindings checks it.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renleno.dpplus.R;

public class FragmentTextControlBindingImpl extends FragmentTextControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These thirteen ids take slots 1 to 13; slot 0 is the root, so mapBindings below is sized
        // for 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sample, 1);
        sViewsWithIds.put(R.id.et_text, 2);
        sViewsWithIds.put(R.id.seek_bar_text_size, 3);
        sViewsWithIds.put(R.id.iv_text_color, 4);
        sViewsWithIds.put(R.id.iv_back_color, 5);
        sViewsWithIds.put(R.id.iv_no_background, 6);
        sViewsWithIds.put(R.id.rg_alignment, 7);
        sViewsWithIds.put(R.id.rb_align_left, 8);
        sViewsWithIds.put(R.id.rb_align_center, 9);
        sViewsWithIds.put(R.id.rb_align_right, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
        sViewsWithIds.put(R.id.btn_select, 13);
    }
    /**
     * The NestedScrollView at slot 0 that forms the layout's root.
     */
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentTextControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with R.id.seek_bar_text_size is placed at index 3 of the returned
        // array, and the private constructor passes it on as seekBarTextSize.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTextControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers. The first
        // argument is bindings[12] (btn_cancel) and the second is bindings[13] (btn_select), and
        // the three radio buttons come as 9, 8 and 10 for center, left and right. Any mismatch
        // would fail the cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[13]
            , (EditText) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[10]
            , (RecyclerView) bindings[11]
            , (RadioGroup) bindings[7]
            , (SeekBar) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // After the root's tag is cleared, setRootTag stores this binding on the root, so the view
        // can lead back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests a rebind, so executeBindings runs before the first
        // frame is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because nothing else is tracked. The all-ones start
                // value makes hasPendingBindings true before this runs.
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
        // No variable fields exist, so nothing is kept and true comes back for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported and no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen inside one lock, so an invalidateAll racing with this
            // either lands before the reset or sets the flag again after it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
