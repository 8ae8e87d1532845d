/*
 * Exposes the ten widgets of the fragment_search_background layout as typed final fields, and
 * offers static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_search_background, and the layout id decides which concrete binding comes
 * back. The overloads without a component argument only fill in
 * DataBindingUtil.getDefaultComponent(). Callers then reach the search box, list, progress bar and
 * buttons through the fields instead of looking views up by id.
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
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renleno.dpplus.R;

public abstract class FragmentSearchBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageButton btnSelect;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final AutoCompleteTextView etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewCheckbox;

  @NonNull
  public final LinearLayout viewSearch;

  /**
   * Subclasses pass views they have already found in the inflated hierarchy, and each one is
   * stored once in a final field. The component, root and field count are handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentSearchBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageButton btnSelect, CheckBox cbSelectAll,
      AutoCompleteTextView etSearch, ImageView ivSearch, ProgressBar progressBar,
      RecyclerView recyclerView, TextView tvTitle, LinearLayout viewCheckbox,
      LinearLayout viewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.cbSelectAll = cbSelectAll;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewCheckbox = viewCheckbox;
    this.viewSearch = viewSearch;
  }

  @NonNull
  public static FragmentSearchBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root and attachToRoot mean what they mean for LayoutInflater.inflate: with true the new
    // hierarchy is added to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search_background and returns the binding built for it,
    // typed through the explicit generic argument; component may be null.
    return ViewDataBinding.<FragmentSearchBackgroundBinding>inflateInternal(inflater, R.layout.fragment_search_background, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument. The overload it delegates to passes a null root and attachToRoot
    // false, so the returned hierarchy is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBackgroundBinding>inflateInternal(inflater, R.layout.fragment_search_background, null, false, component);
  }

  public static FragmentSearchBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_search_background hierarchy, because the layout id
    // passed here selects the binding class that wraps it.
    return ViewDataBinding.<FragmentSearchBackgroundBinding>bind(component, view, R.layout.fragment_search_background);
  }
}
