/*
 * Gives typed access to the colour picker layout's title, picker view, sample view and cancel and
 * select buttons. It also offers factories that either inflate R.layout.fragment_color_picker or
 * wrap a view already inflated from it. Every overload without a component argument forwards to
 * its deprecated twin with DataBindingUtil.getDefaultComponent(), and the runtime chooses the
 * concrete subclass from the layout id.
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
import android.widget.TextView;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.renleno.dpplus.R;

/**
 * Binding for R.layout.fragment_color_picker: typed references to its views with ids.
 */
public abstract class FragmentColorPickerBinding extends ViewDataBinding {

    /**
     * Only the generated subclass calls this, passing found views in this parameter order;
     * _localFieldCount is 0 because nothing is observed.
     */
    protected FragmentColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , Button btnSelect
        , ColorPickerView colorPickerView
        , TextView tvTitle
        , View viewSample
        ) {
        // The superclass is built first, as Java requires, before the five final view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSelect = btnSelect;
        this.colorPickerView = colorPickerView;
        this.tvTitle = tvTitle;
        this.viewSample = viewSample;
    }

    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSelect;
    @NonNull
    public final ColorPickerView colorPickerView;
    @NonNull
    public final TextView tvTitle;
    /**
     * viewSample is typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewSample;

    @NonNull
    public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentColorPickerBinding) ViewDataBinding.<FragmentColorPickerBinding>inflateInternal(inflater, R.layout.fragment_color_picker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentColorPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root gets no container layout params until it is added.
        return (FragmentColorPickerBinding) ViewDataBinding.<FragmentColorPickerBinding>inflateInternal(inflater, R.layout.fragment_color_picker, null, false, bindingComponent);
    }
    public static FragmentColorPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentColorPickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from fragment_color_picker; the layout id lets the runtime
        // pick the binding class.
        return (FragmentColorPickerBinding)bind(bindingComponent, view, R.layout.fragment_color_picker);
    }
}
