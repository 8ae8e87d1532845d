/*
 * Gives typed access to the one RecyclerView in fragment_frames, and offers static ways to get a
 * binding: inflate a new tree, with or without a parent, or bind a tree that is already inflated.
 * Each overload without a component argument passes DataBindingUtil's default component to its
 * counterpart. The last step is always inflateInternal or ViewDataBinding.bind, keyed by
 * R.layout.fragment_frames, and the result is cast to this type.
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

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.fragment_frames: typed references to its views with ids.
 */
public abstract class FragmentFramesBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the concrete binding
     * passes 0.
     */
    protected FragmentFramesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters for the new tree, and attachToRoot decides
        // whether the tree is also added to root.
        return (FragmentFramesBinding) ViewDataBinding.<FragmentFramesBinding>inflateInternal(inflater, R.layout.fragment_frames, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view group itself.
        return (FragmentFramesBinding) ViewDataBinding.<FragmentFramesBinding>inflateInternal(inflater, R.layout.fragment_frames, null, false, bindingComponent);
    }
    public static FragmentFramesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFramesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a tree inflated from fragment_frames, because the lookup is
        // keyed by that layout id.
        return (FragmentFramesBinding)bind(bindingComponent, view, R.layout.fragment_frames);
    }
}
