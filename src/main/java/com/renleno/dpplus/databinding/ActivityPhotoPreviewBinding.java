/*
 * Gives typed access to the toolbar, preview image and ad container of the photo preview layout.
 * It also offers factories that build a binding either by inflating the layout or by wrapping a
 * view that is already inflated. Every factory without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). The data binding runtime picks the
 * concrete subclass from the layout id.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.activity_photo_preview: typed references to its views with ids.
 */
public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {

    /**
     * Only the generated subclass calls this, passing views it has already found; _localFieldCount
     * is the number of observed fields, and that subclass passes 0.
     */
    protected ActivityPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , ImageView ivPreview
        , Toolbar toolbar
        ) {
        // The superclass must be built before the view fields are assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.ivPreview = ivPreview;
        this.toolbar = toolbar;
    }

    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPhotoPreviewBinding) ViewDataBinding.<ActivityPhotoPreviewBinding>inflateInternal(inflater, R.layout.activity_photo_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no layout params from a container until
        // someone adds it.
        return (ActivityPhotoPreviewBinding) ViewDataBinding.<ActivityPhotoPreviewBinding>inflateInternal(inflater, R.layout.activity_photo_preview, null, false, bindingComponent);
    }
    public static ActivityPhotoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhotoPreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_photo_preview; the layout id tells the
        // runtime which binding class to build.
        return (ActivityPhotoPreviewBinding)bind(bindingComponent, view, R.layout.activity_photo_preview);
    }
}
