/*
 * Gives typed, non-null references to the four views of the choose-image layout (toolbar, skip
 * label, camera and gallery containers), plus static factories that produce a binding for that
 * layout. The inflate variants create the view hierarchy from the layout resource, and the bind
 * variants wrap a hierarchy that was already inflated. In every case the data binding library
 * creates the concrete instance, and a subclass passes the views it located to the protected
 * constructor.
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
import android.widget.LinearLayout;

import com.renleno.dpplus.R;
import com.renleno.dpplus.view.RalewayTextView;

public abstract class ActivityChooseImageBinding extends ViewDataBinding {

    protected ActivityChooseImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar
        , RalewayTextView tvSkip
        , LinearLayout viewCamera
        , LinearLayout viewGallery
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvSkip = tvSkip;
        this.viewCamera = viewCamera;
        this.viewGallery = viewGallery;
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RalewayTextView tvSkip;
    @NonNull
    public final LinearLayout viewCamera;
    @NonNull
    public final LinearLayout viewGallery;

    @NonNull
    public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the library's default binding component, so this overload and the
        // four-argument one behave the same when no custom component has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityChooseImageBinding) ViewDataBinding.<ActivityChooseImageBinding>inflateInternal(inflater, R.layout.activity_choose_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityChooseImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return (ActivityChooseImageBinding) ViewDataBinding.<ActivityChooseImageBinding>inflateInternal(inflater, R.layout.activity_choose_image, null, false, bindingComponent);
    }
    public static ActivityChooseImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityChooseImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityChooseImageBinding)bind(bindingComponent, view, R.layout.activity_choose_image);
    }
}
