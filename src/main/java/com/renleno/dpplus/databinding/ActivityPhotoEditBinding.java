/*
 * Gives non-null, final references to twenty-one views of the photo-edit layout. Among them are a
 * drawer and its navigation view, a bottom sheet, nine selection containers, background and
 * watermark images, a brush view and a maskable frame. The data binding library locates these
 * views when a binding is created through the inflate or bind factories, and a subclass hands them
 * to the protected constructor, so each field is set exactly once. The short factory overloads
 * supply DataBindingUtil's default component and forward to the deprecated ones that take it
 * explicitly.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.renleno.dpplus.R;
import com.renleno.dpplus.view.MaskableFrameLayout;
import com.renleno.dpplus.widget.BrushView;

import me.himanshusoni.aspectratioview.AspectRatioFrameLayout;

public abstract class ActivityPhotoEditBinding extends ViewDataBinding {

    /**
     * Parameters are ordered alphabetically by field name, matching the assignments below. With
     * many views of the same type, such as the nine LinearLayout selection containers, swapping
     * two arguments compiles without error but binds the wrong view to a field.
     */
    protected ActivityPhotoEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomSheetLayout bottomSheet
        , AspectRatioFrameLayout captureFrame
        , DrawerLayout drawerLayout
        , FrameLayout fragmentFrame
        , HorizontalScrollView horizontalScrollView
        , ImageView ivBackground
        , ImageView ivWatermark
        , NavigationView navView
        , LinearLayout selectionBackground
        , LinearLayout selectionBrush
        , LinearLayout selectionFilter
        , LinearLayout selectionFrames
        , LinearLayout selectionPen
        , LinearLayout selectionRotate
        , LinearLayout selectionText
        , LinearLayout selectionUserImage
        , LinearLayout selectionWatermark
        , Toolbar toolbar
        , BrushView viewBrush
        , FrameLayout viewFrame
        , MaskableFrameLayout viewMask
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.captureFrame = captureFrame;
        this.drawerLayout = drawerLayout;
        this.fragmentFrame = fragmentFrame;
        this.horizontalScrollView = horizontalScrollView;
        this.ivBackground = ivBackground;
        this.ivWatermark = ivWatermark;
        this.navView = navView;
        this.selectionBackground = selectionBackground;
        this.selectionBrush = selectionBrush;
        this.selectionFilter = selectionFilter;
        this.selectionFrames = selectionFrames;
        this.selectionPen = selectionPen;
        this.selectionRotate = selectionRotate;
        this.selectionText = selectionText;
        this.selectionUserImage = selectionUserImage;
        this.selectionWatermark = selectionWatermark;
        this.toolbar = toolbar;
        this.viewBrush = viewBrush;
        this.viewFrame = viewFrame;
        this.viewMask = viewMask;
    }

    /**
     * Each field is final, so showing a different hierarchy needs a new binding rather than a
     * reassignment; callers can use these views directly without null checks.
     */
    @NonNull
    public final BottomSheetLayout bottomSheet;
    @NonNull
    public final AspectRatioFrameLayout captureFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout fragmentFrame;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivWatermark;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final LinearLayout selectionBackground;
    @NonNull
    public final LinearLayout selectionBrush;
    @NonNull
    public final LinearLayout selectionFilter;
    @NonNull
    public final LinearLayout selectionFrames;
    @NonNull
    public final LinearLayout selectionPen;
    @NonNull
    public final LinearLayout selectionRotate;
    @NonNull
    public final LinearLayout selectionText;
    @NonNull
    public final LinearLayout selectionUserImage;
    @NonNull
    public final LinearLayout selectionWatermark;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final BrushView viewBrush;
    @NonNull
    public final FrameLayout viewFrame;
    @NonNull
    public final MaskableFrameLayout viewMask;

    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the binding's root is the newly inflated layout,
        // which is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityPhotoEditBinding) ViewDataBinding.<ActivityPhotoEditBinding>inflateInternal(inflater, R.layout.activity_photo_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null root, so layout parameters declared on the layout's top-level element are
        // not resolved against a parent, and the caller must supply or attach them when adding the
        // view.
        return (ActivityPhotoEditBinding) ViewDataBinding.<ActivityPhotoEditBinding>inflateInternal(inflater, R.layout.activity_photo_edit, null, false, bindingComponent);
    }
    public static ActivityPhotoEditBinding bind(@NonNull View view) {
        // Suited to a hierarchy that was inflated elsewhere, for example by setContentView, and
        // only needs wrapping in a binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This version is deprecated. Use {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityPhotoEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes this layout's resource id so the library builds the binding that matches
        // activity_photo_edit; the cast narrows the general ViewDataBinding result to this type.
        return (ActivityPhotoEditBinding)bind(bindingComponent, view, R.layout.activity_photo_edit);
    }
}
