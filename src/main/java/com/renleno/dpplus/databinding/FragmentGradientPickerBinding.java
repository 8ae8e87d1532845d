/*
 * Holds typed references to the fourteen views of fragment_gradient_picker, namely buttons, radio
 * buttons and their group, seek bars, frame layouts, plain views and a ColorPickerView, and offers
 * the static inflate and bind entry points. The concrete subclass finds each view by id and passes
 * it to the protected constructor, which stores it in a final field. The overloads without a
 * component argument delegate with DataBindingUtil's default component, and every path ends in
 * inflateInternal or ViewDataBinding.bind for R.layout.fragment_gradient_picker.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.renleno.dpplus.R;

/**
 * Binding for R.layout.fragment_gradient_picker: typed references to its views with ids.
 */
public abstract class FragmentGradientPickerBinding extends ViewDataBinding {

    /**
     * Views arrive in alphabetical order of field name, which differs from their slot order in the
     * concrete class. Adding a view means extending this list and the subclass's super call at the
     * same position.
     */
    protected FragmentGradientPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , Button btnSelect
        , ColorPickerView colorPickerView
        , FrameLayout layoutColor1
        , FrameLayout layoutColor2
        , RadioButton rbLinear
        , RadioButton rbRadial
        , RadioButton rbSweep
        , RadioGroup rgGradientType
        , SeekBar seekBarAngle
        , SeekBar seekBarRadius
        , View viewColor1
        , View viewColor2
        , View viewSample
        ) {
        // The parent is set up with the root and the field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSelect = btnSelect;
        this.colorPickerView = colorPickerView;
        this.layoutColor1 = layoutColor1;
        this.layoutColor2 = layoutColor2;
        this.rbLinear = rbLinear;
        this.rbRadial = rbRadial;
        this.rbSweep = rbSweep;
        this.rgGradientType = rgGradientType;
        this.seekBarAngle = seekBarAngle;
        this.seekBarRadius = seekBarRadius;
        this.viewColor1 = viewColor1;
        this.viewColor2 = viewColor2;
        this.viewSample = viewSample;
    }

    /**
     * Each view field is final and NonNull, is assigned once in the constructor, and holds a view
     * the subclass located by its id.
     */
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSelect;
    @NonNull
    public final ColorPickerView colorPickerView;
    @NonNull
    public final FrameLayout layoutColor1;
    @NonNull
    public final FrameLayout layoutColor2;
    @NonNull
    public final RadioButton rbLinear;
    @NonNull
    public final RadioButton rbRadial;
    @NonNull
    public final RadioButton rbSweep;
    @NonNull
    public final RadioGroup rgGradientType;
    @NonNull
    public final SeekBar seekBarAngle;
    @NonNull
    public final SeekBar seekBarRadius;
    @NonNull
    public final View viewColor1;
    @NonNull
    public final View viewColor2;
    @NonNull
    public final View viewSample;

    @NonNull
    public static FragmentGradientPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGradientPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters for the inflated tree; attachToRoot decides
        // whether the tree is also added to it.
        return (FragmentGradientPickerBinding) ViewDataBinding.<FragmentGradientPickerBinding>inflateInternal(inflater, R.layout.fragment_gradient_picker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGradientPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGradientPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds getRoot() to a
        // container later.
        return (FragmentGradientPickerBinding) ViewDataBinding.<FragmentGradientPickerBinding>inflateInternal(inflater, R.layout.fragment_gradient_picker, null, false, bindingComponent);
    }
    public static FragmentGradientPickerBinding bind(@NonNull View view) {
        // Uses the default component, so the result matches what the three-argument inflate would
        // produce for the same tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGradientPickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a fragment_gradient_picker tree; the lookup is keyed by that
        // layout id and the result is cast to this type.
        return (FragmentGradientPickerBinding)bind(bindingComponent, view, R.layout.fragment_gradient_picker);
    }
}
