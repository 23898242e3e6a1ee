/*
 * Declares the data-binding holder for the legend layout: a colour image, a label text and the
 * ConstraintLayout that contains them. It has no bindable variables, so its only job is to expose
 * these views as fields. Each inflate and bind overload ends in ViewDataBinding with this layout's
 * id and a binding component, using the default one when the caller passes none.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivo.R;

public abstract class LegendViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView legendColor;

  @NonNull
  public final TextView legendString;

  @NonNull
  public final ConstraintLayout section;

  /**
   * The three views arrive ready-made, and this class only stores them.
   */
  protected LegendViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView legendColor, TextView legendString, ConstraintLayout section) {
    super(_bindingComponent, _root, _localFieldCount);
    this.legendColor = legendColor;
    this.legendString = legendString;
    this.section = section;
  }

  @NonNull
  public static LegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This forwards to the four-argument overload so inflation follows a single path. The default
    // component may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LegendViewBinding>inflateInternal(inflater, R.layout.legend_view, parent, attachToParent, component);
  }

  @NonNull
  public static LegendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LegendViewBinding>inflateInternal(inflater, R.layout.legend_view, null, false, component);
  }

  @NonNull
  public static LegendViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LegendViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id, so the cast assumes the view is the
    // root of legend_view.
    return (LegendViewBinding)bind(component, view, R.layout.legend_view);
  }
}
