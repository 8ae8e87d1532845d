/*
 * Gives typed access to the blur row, its seek bar and the recycler list of the backgrounds
 * layout. It also offers factories that build a binding by inflating the layout or by wrapping a
 * view already inflated from it. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(), so both paths reach inflateInternal
 * or bind with R.layout.fragment_backgrounds.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.fragment_backgrounds: typed references to its views with ids.
 */
public abstract class FragmentBackgroundsBinding extends ViewDataBinding {

    /**
     * Only the generated subclass calls this, with views it has already looked up; it passes 0 for
     * _localFieldCount because nothing is observed.
     */
    protected FragmentBackgroundsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SeekBar seekBarBlur
        , LinearLayout viewBlur
        ) {
        // The superclass is built first, as Java requires, before the final view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.seekBarBlur = seekBarBlur;
        this.viewBlur = viewBlur;
    }

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SeekBar seekBarBlur;
    @NonNull
    public final LinearLayout viewBlur;

    @NonNull
    public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root straight away; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentBackgroundsBinding) ViewDataBinding.<FragmentBackgroundsBinding>inflateInternal(inflater, R.layout.fragment_backgrounds, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root gets no container layout params until it is added
        // somewhere.
        return (FragmentBackgroundsBinding) ViewDataBinding.<FragmentBackgroundsBinding>inflateInternal(inflater, R.layout.fragment_backgrounds, null, false, bindingComponent);
    }
    public static FragmentBackgroundsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBackgroundsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from fragment_backgrounds; the layout id lets the runtime
        // pick the matching binding class.
        return (FragmentBackgroundsBinding)bind(bindingComponent, view, R.layout.fragment_backgrounds);
    }
}
