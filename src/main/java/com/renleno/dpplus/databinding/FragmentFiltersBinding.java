/*
 * Gives typed access to the filters layout's RadioGroup, its three RadioButtons and the recycler
 * list. It also offers factories that either inflate R.layout.fragment_filters or wrap a view
 * already inflated from it. Each overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil.getDefaultComponent(), so both paths reach inflateInternal or bind
 * with the same layout id.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renleno.dpplus.R;

/**
 * Binding for R.layout.fragment_filters: typed references to its views with ids.
 */
public abstract class FragmentFiltersBinding extends ViewDataBinding {

    /**
     * Only the generated subclass calls this, passing found views in this order; _localFieldCount
     * counts observed fields and is 0 when none are bound.
     */
    protected FragmentFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton cbBackground
        , RadioButton cbBoth
        , RadioButton cbForeground
        , RecyclerView recyclerView
        , RadioGroup rgFilterOn
        ) {
        // The superclass constructor runs first, as Java requires, and then the five final view
        // fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbBackground = cbBackground;
        this.cbBoth = cbBoth;
        this.cbForeground = cbForeground;
        this.recyclerView = recyclerView;
        this.rgFilterOn = rgFilterOn;
    }

    @NonNull
    public final RadioButton cbBackground;
    @NonNull
    public final RadioButton cbBoth;
    @NonNull
    public final RadioButton cbForeground;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RadioGroup rgFilterOn;

    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // returned view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentFiltersBinding) ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root gets no container layout params until it is added.
        return (FragmentFiltersBinding) ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, null, false, bindingComponent);
    }
    public static FragmentFiltersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFiltersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from fragment_filters; the layout id lets the runtime
        // build the matching binding class.
        return (FragmentFiltersBinding)bind(bindingComponent, view, R.layout.fragment_filters);
    }
}
