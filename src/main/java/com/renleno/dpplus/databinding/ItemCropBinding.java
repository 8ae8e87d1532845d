/*
 * Gives typed access to the image and text views of item_crop and offers static entry points for
 * creating or attaching the binding. inflate builds a new tree under an optional parent or
 * detached, and bind wraps an already inflated tree. The overloads without a component argument
 * pass DataBindingUtil's default component, and each path ends in inflateInternal or
 * ViewDataBinding.bind keyed by R.layout.item_crop.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.item_crop: typed references to its views with ids.
 */
public abstract class ItemCropBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the concrete binding
     * passes 0.
     */
    protected ItemCropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivRatio
        , TextView tvRatio
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRatio = ivRatio;
        // Both fields are final and assigned once here, from views the subclass found by id.
        this.tvRatio = tvRatio;
    }

    @NonNull
    public final ImageView ivRatio;
    @NonNull
    public final TextView tvRatio;

    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters; attachToRoot decides whether the tree is
        // added to it.
        return (ItemCropBinding) ViewDataBinding.<ItemCropBinding>inflateInternal(inflater, R.layout.item_crop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Detached inflation; the caller places getRoot() into a container itself.
        return (ItemCropBinding) ViewDataBinding.<ItemCropBinding>inflateInternal(inflater, R.layout.item_crop, null, false, bindingComponent);
    }
    public static ItemCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCropBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an item_crop tree, because the lookup uses that layout id.
        return (ItemCropBinding)bind(bindingComponent, view, R.layout.item_crop);
    }
}
