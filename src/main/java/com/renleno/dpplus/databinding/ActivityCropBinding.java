/*
 * Typed holder for the crop screen's layout, exposing its aspect-ratio container, crop view, list
 * and toolbar as non-null final fields. The static inflate methods build the hierarchy from the
 * layout resource, with or without a parent, and the bind methods wrap a hierarchy that already
 * exists. All of them go through the data binding library, which constructs the subclass instance
 * that fills these fields.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.renleno.dpplus.R;

import me.himanshusoni.aspectratioview.AspectRatioFrameLayout;

public abstract class ActivityCropBinding extends ViewDataBinding {

    /**
     * Parameters are in alphabetical order of field name, not layout order; a subclass that passes
     * views in layout order would assign them to the wrong fields or fail its casts.
     */
    protected ActivityCropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AspectRatioFrameLayout cropContainer
        , CropImageView cropImageView
        , RecyclerView recyclerView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropContainer = cropContainer;
        this.cropImageView = cropImageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public final AspectRatioFrameLayout cropContainer;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated layout is added to root;
        // with attachToRoot false, root still supplies the layout parameters for the new
        // hierarchy's top view.
        return (ActivityCropBinding) ViewDataBinding.<ActivityCropBinding>inflateInternal(inflater, R.layout.activity_crop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityCropBinding) ViewDataBinding.<ActivityCropBinding>inflateInternal(inflater, R.layout.activity_crop, null, false, bindingComponent);
    }
    public static ActivityCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityCropBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for an existing view using this layout's resource id; the cast
        // narrows the general ViewDataBinding result to this type.
        return (ActivityCropBinding)bind(bindingComponent, view, R.layout.activity_crop);
    }
}
