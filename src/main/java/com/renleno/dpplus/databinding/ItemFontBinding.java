package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.item_font: typed references to its views with ids.
 */
public abstract class ItemFontBinding extends ViewDataBinding {

    protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSample
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSample = tvSample;
    }

    @NonNull
    public final TextView tvSample;

    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFontBinding) ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFontBinding) ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, null, false, bindingComponent);
    }
    public static ItemFontBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFontBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFontBinding)bind(bindingComponent, view, R.layout.item_font);
    }
}
