/*
 * Declares the data-binding holder for the dashboard grid card layout. It has typed fields for the
 * layout's views, including a nested divider binding, and two bindable variables: a widget model
 * and a click handler. The setters are abstract and left to a subclass, while the getters only
 * read the protected fields. Every inflate and bind overload ends in ViewDataBinding with this
 * layout's id and a binding component, using the default one when the caller passes none.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivo.R;
import com.pelvivo.android.views.RobotoTextViewInPlugin;
import com.google.android.material.card.MaterialCardView;

import interfaces.OnClickHandlerInterface;

import model.WidgetModel;

public abstract class LayoutDashgridKotlinBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bitimage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout click;

  @NonNull
  public final LinearLayout container;

  /**
   * This is a binding for an included layout rather than a plain view, so its own fields reach the
   * divider's views.
   */
  @NonNull
  public final DashboardDividerBinding divider;

  @NonNull
  public final RobotoTextViewInPlugin header;

  /**
   * getWidgetModel reads this field. Nothing in this class assigns it, so any value comes from a
   * subclass.
   */
  @Bindable
  protected WidgetModel mWidgetModel;

  @Bindable
  protected OnClickHandlerInterface mItemClickListener;

  /**
   * _localFieldCount tells the base class how many observable local fields to track. This class
   * only stores the view arguments.
   */
  protected LayoutDashgridKotlinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bitimage, MaterialCardView cardView, LinearLayout click, LinearLayout container,
      DashboardDividerBinding divider, RobotoTextViewInPlugin header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bitimage = bitimage;
    this.cardView = cardView;
    this.click = click;
    this.container = container;
    this.divider = divider;
    this.header = header;
  }

  public abstract void setWidgetModel(@Nullable WidgetModel widgetModel);

  @Nullable
  public WidgetModel getWidgetModel() {
    return mWidgetModel;
  }

  public abstract void setItemClickListener(
      @Nullable OnClickHandlerInterface itemClickListener);

  @Nullable
  public OnClickHandlerInterface getItemClickListener() {
    return mItemClickListener;
  }

  @NonNull
  public static LayoutDashgridKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever component was set as the default, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashgridKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding. attachToParent is passed
    // through here rather than handled by an explicit addView.
    return ViewDataBinding.<LayoutDashgridKotlinBinding>inflateInternal(inflater, R.layout.layout_dashgrid_kotlin, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutDashgridKotlinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashgridKotlinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDashgridKotlinBinding>inflateInternal(inflater, R.layout.layout_dashgrid_kotlin, null, false, component);
  }

  @NonNull
  public static LayoutDashgridKotlinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashgridKotlinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id, so the
    // view must be that layout's root.
    return (LayoutDashgridKotlinBinding)bind(component, view, R.layout.layout_dashgrid_kotlin);
  }
}
