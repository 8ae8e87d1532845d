/*
 * Concrete binding for fragment_gradient_picker. It maps fourteen view ids to array slots, lets
 * mapBindings fill a fifteen-slot array from the inflated tree, and passes those views to the
 * parent in the parent's parameter order. The root LinearLayout is kept privately. The layout has
 * no variables, so the one dirty bit set at construction is cleared by executeBindings without
 * touching any view.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.renleno.dpplus.R;

/**
 * Concrete binding for fragment_gradient_picker; with no variables it only resolves views.
 */
public class FragmentGradientPickerBindingImpl extends FragmentGradientPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 follow the table below; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_sample, 1);
        sViewsWithIds.put(R.id.layout_color1, 2);
        sViewsWithIds.put(R.id.view_color1, 3);
        sViewsWithIds.put(R.id.layout_color2, 4);
        sViewsWithIds.put(R.id.view_color2, 5);
        sViewsWithIds.put(R.id.rg_gradient_type, 6);
        sViewsWithIds.put(R.id.rb_linear, 7);
        sViewsWithIds.put(R.id.rb_radial, 8);
        sViewsWithIds.put(R.id.rb_sweep, 9);
        sViewsWithIds.put(R.id.seek_bar_radius, 10);
        sViewsWithIds.put(R.id.seek_bar_angle, 11);
        sViewsWithIds.put(R.id.color_picker_view, 12);
        sViewsWithIds.put(R.id.btn_cancel, 13);
        sViewsWithIds.put(R.id.btn_select, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentGradientPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one root slot plus the fourteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGradientPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters. btnCancel takes slot 13 and
        // btnSelect slot 14, while seekBarAngle takes 11 and seekBarRadius 10, the reverse of
        // their table order. Swapping two slots of the same type would still compile but bind the
        // wrong view.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (Button) bindings[14]
            , (ColorPickerView) bindings[12]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioGroup) bindings[6]
            , (SeekBar) bindings[11]
            , (SeekBar) bindings[10]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it, before setRootTag attaches this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this call replaces the all-ones flags with a
        // single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings false; nothing else sets a bit
            // except invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
