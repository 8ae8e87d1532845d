/*
 * Gives typed access to the two views of item_brush: an ImageView and the FrameLayout the concrete
 * binding finds at the root. The inflate overloads create a tree under an optional parent or
 * detached, and bind wraps an inflated tree. Each overload without a component argument delegates
 * with DataBindingUtil's default component to inflateInternal or ViewDataBinding.bind for
 * R.layout.item_brush.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.item_brush: typed references to its views with ids.
 */
public abstract class ItemBrushBinding extends ViewDataBinding {

    /**
     * Parameters are in alphabetical order of field name; the subclass passes slot 1 then slot 0
     * to match.
     */
    protected ItemBrushBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBrush
        , FrameLayout viewBack
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBrush = ivBrush;
        this.viewBack = viewBack;
    }

    @NonNull
    public final ImageView ivBrush;
    /**
     * In the concrete binding, this is the root view from slot 0, so it is the same object as
     * getRoot().
     */
    @NonNull
    public final FrameLayout viewBack;

    @NonNull
    public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters; attachToRoot decides whether the tree is
        // added to it.
        return (ItemBrushBinding) ViewDataBinding.<ItemBrushBinding>inflateInternal(inflater, R.layout.item_brush, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Detached inflation; the caller must add getRoot() to a parent itself.
        return (ItemBrushBinding) ViewDataBinding.<ItemBrushBinding>inflateInternal(inflater, R.layout.item_brush, null, false, bindingComponent);
    }
    public static ItemBrushBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBrushBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an item_brush tree; the lookup is keyed by that layout id.
        return (ItemBrushBinding)bind(bindingComponent, view, R.layout.item_brush);
    }
}
