/*
 * Exposes the thirteen widgets of the fragment_text_control layout as typed final fields: a sample
 * TextView, the text EditText, a text-size SeekBar, colour and no-background image views, an
 * alignment RadioGroup with left, center and right buttons, a RecyclerView, and cancel and select
 * ImageButtons. The static inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.fragment_text_control, and the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The concrete subclass chosen for that layout id fills the
 * fields.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renleno.dpplus.R;

public abstract class FragmentTextControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton btnSelect;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivBackColor;

  @NonNull
  public final ImageView ivNoBackground;

  @NonNull
  public final ImageView ivTextColor;

  @NonNull
  public final RadioButton rbAlignCenter;

  @NonNull
  public final RadioButton rbAlignLeft;

  @NonNull
  public final RadioButton rbAlignRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgAlignment;

  @NonNull
  public final SeekBar seekBarTextSize;

  @NonNull
  public final TextView tvSample;

  /**
   * The constructor only stores the views passed in, in the order given, after handing the
   * component, root and field count to ViewDataBinding. The arguments are listed alphabetically,
   * not in layout order, so a subclass has to pass each view in the matching position.
   */
  protected FragmentTextControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnCancel, ImageButton btnSelect, EditText etText, ImageView ivBackColor,
      ImageView ivNoBackground, ImageView ivTextColor, RadioButton rbAlignCenter,
      RadioButton rbAlignLeft, RadioButton rbAlignRight, RecyclerView recyclerView,
      RadioGroup rgAlignment, SeekBar seekBarTextSize, TextView tvSample) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.etText = etText;
    this.ivBackColor = ivBackColor;
    this.ivNoBackground = ivNoBackground;
    this.ivTextColor = ivTextColor;
    this.rbAlignCenter = rbAlignCenter;
    this.rbAlignLeft = rbAlignLeft;
    this.rbAlignRight = rbAlignRight;
    this.recyclerView = recyclerView;
    this.rgAlignment = rgAlignment;
    this.seekBarTextSize = seekBarTextSize;
    this.tvSample = tvSample;
  }

  @NonNull
  public static FragmentTextControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the result is added to root; otherwise root, which may be null, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_text_control and returns the binding associated with that
    // layout, typed by the explicit generic argument.
    return ViewDataBinding.<FragmentTextControlBinding>inflateInternal(inflater, R.layout.fragment_text_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given; the delegate passes a null root and false, so the hierarchy stays
    // detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextControlBinding>inflateInternal(inflater, R.layout.fragment_text_control, null, false, component);
  }

  public static FragmentTextControlBinding bind(@NonNull View view) {
    // Binds an existing fragment_text_control hierarchy with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view passed here must be the root of
    // fragment_text_control.
    return ViewDataBinding.<FragmentTextControlBinding>bind(component, view, R.layout.fragment_text_control);
  }
}
