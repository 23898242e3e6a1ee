/*
 * Declares the data-binding holder for the widgetdetailfragment layout, exposing seven views as
 * typed fields and declaring no bindable variables. Views arrive through the protected
 * constructor, which a subclass calls after resolving them from the inflated tree. The inflate
 * overloads route to inflateInternal and the bind overloads to the base bind, each with the
 * widgetdetailfragment layout id. The forms without a component use DataBindingUtil's default one.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class WidgetdetailfragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout barChartArea;

  @NonNull
  public final LinearLayout chartArea;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final LinearLayout mainsub;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The first three arguments go straight to ViewDataBinding; the view references after them are
   * stored as given.
   */
  protected WidgetdetailfragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout barChartArea, LinearLayout chartArea, FrameLayout container,
      FloatingActionButton fab, CoordinatorLayout mainLayout, LinearLayout mainsub,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChartArea = barChartArea;
    this.chartArea = chartArea;
    this.container = container;
    this.fab = fab;
    this.mainLayout = mainLayout;
    this.mainsub = mainsub;
    this.scrollView = scrollView;
  }

  @NonNull
  public static WidgetdetailfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the new root stays detached.
    return ViewDataBinding.<WidgetdetailfragmentBinding>inflateInternal(inflater, R.layout.widgetdetailfragment, null, false, component);
  }

  @NonNull
  public static WidgetdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload that uses the default component, which forwards here.
   */
  @NonNull
  @Deprecated
  public static WidgetdetailfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetdetailfragmentBinding>inflateInternal(inflater, R.layout.widgetdetailfragment, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetdetailfragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetdetailfragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast back from the general ViewDataBinding that the base bind returns for this layout id.
    return (WidgetdetailfragmentBinding)bind(component, view, R.layout.widgetdetailfragment);
  }
}
