package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.item_frame: typed references to its views with ids.
 */
public abstract class ItemFrameBinding extends ViewDataBinding {

    protected ItemFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFrame = ivFrame;
    }

    @NonNull
    public final ImageView ivFrame;

    @NonNull
    public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFrameBinding) ViewDataBinding.<ItemFrameBinding>inflateInternal(inflater, R.layout.item_frame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFrameBinding) ViewDataBinding.<ItemFrameBinding>inflateInternal(inflater, R.layout.item_frame, null, false, bindingComponent);
    }
    public static ItemFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFrameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFrameBinding)bind(bindingComponent, view, R.layout.item_frame);
    }
}
