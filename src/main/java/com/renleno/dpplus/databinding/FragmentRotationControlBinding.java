/*
 * Gives typed access to the single angle SeekBar in fragment_rotation_control, along with static
 * ways to create or attach the binding. The inflate overloads build a new tree, either under an
 * optional parent or detached, and bind wraps a tree that is already inflated. The component-free
 * overloads pass DataBindingUtil's default component, and every path ends in inflateInternal or
 * ViewDataBinding.bind keyed by R.layout.fragment_rotation_control.
 */
package com.renleno.dpplus.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.fragment_rotation_control: typed references to its views with ids.
 */
public abstract class FragmentRotationControlBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observed fields tracked by the subclass; the concrete
     * binding passes 0.
     */
    protected FragmentRotationControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SeekBar seekBarAngle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Final field, assigned only here, from the view the subclass found under seek_bar_angle.
        this.seekBarAngle = seekBarAngle;
    }

    @NonNull
    public final SeekBar seekBarAngle;

    @NonNull
    public static FragmentRotationControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRotationControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root, when given, supplies layout parameters; attachToRoot decides whether the new tree
        // is added to it.
        return (FragmentRotationControlBinding) ViewDataBinding.<FragmentRotationControlBinding>inflateInternal(inflater, R.layout.fragment_rotation_control, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRotationControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentRotationControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must place getRoot() into a container itself.
        return (FragmentRotationControlBinding) ViewDataBinding.<FragmentRotationControlBinding>inflateInternal(inflater, R.layout.fragment_rotation_control, null, false, bindingComponent);
    }
    public static FragmentRotationControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRotationControlBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a fragment_rotation_control tree, because the lookup uses that
        // layout id.
        return (FragmentRotationControlBinding)bind(bindingComponent, view, R.layout.fragment_rotation_control);
    }
}
