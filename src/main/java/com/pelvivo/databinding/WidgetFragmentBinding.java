/*
 * Declares the data-binding holder for the widget_fragment layout: typed fields for its views,
 * including two nested bindings for included layouts, plus four bindable variables whose setters
 * are abstract. Getters return whatever was last stored in the protected fields, so each is null
 * until its setter runs. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with the widget_fragment layout id. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.pelvivo.databinding;

import adapters.WidgetAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivo.R;
import com.pelvivo.android.utils.OPMUtil;
import com.pelvivo.android.views.ActionBarRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import interfaces.OnClickHandlerInterface;

import viewmodels.WidgetViewModel;

public abstract class WidgetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout container;

  /**
   * A binding for an included layout rather than a plain view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final CommonErrorInfoLayoutBinding iEmpty;

  @NonNull
  public final LayoutLoadingBinding iLoadingView;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final ActionBarRefreshLayout swipeToRefresh;

  @NonNull
  public final TabLayout tabs;

  /**
   * Bindable state referenced by the layout; the fields are protected, so outside code goes
   * through the abstract setters.
   */
  @Bindable
  protected WidgetViewModel mWidgetviewmodel;

  @Bindable
  protected WidgetAdapter mMyAdapter;

  @Bindable
  protected OPMUtil mOputil;

  @Bindable
  protected OnClickHandlerInterface mClickHandler;

  protected WidgetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout container, CommonErrorInfoLayoutBinding iEmpty,
      LayoutLoadingBinding iLoadingView, RecyclerView myRecyclerView, LinearLayout subContainer,
      ActionBarRefreshLayout swipeToRefresh, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iEmpty = iEmpty;
    this.iLoadingView = iLoadingView;
    this.myRecyclerView = myRecyclerView;
    this.subContainer = subContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.tabs = tabs;
  }

  /**
   * Abstract, so a concrete subclass must decide how the value is stored and when views are
   * rebound.
   */
  public abstract void setWidgetviewmodel(@Nullable WidgetViewModel widgetviewmodel);

  @Nullable
  public WidgetViewModel getWidgetviewmodel() {
    return mWidgetviewmodel;
  }

  public abstract void setMyAdapter(@Nullable WidgetAdapter myAdapter);

  @Nullable
  public WidgetAdapter getMyAdapter() {
    return mMyAdapter;
  }

  public abstract void setOputil(@Nullable OPMUtil oputil);

  @Nullable
  public OPMUtil getOputil() {
    return mOputil;
  }

  public abstract void setClickHandler(@Nullable OnClickHandlerInterface clickHandler);

  @Nullable
  public OnClickHandlerInterface getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not added to any
    // parent.
    return ViewDataBinding.<WidgetFragmentBinding>inflateInternal(inflater, R.layout.widget_fragment, null, false, component);
  }

  @NonNull
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetFragmentBinding>inflateInternal(inflater, R.layout.widget_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the widget_fragment layout id and returns a general ViewDataBinding,
    // so the result is cast back to this type.
    return (WidgetFragmentBinding)bind(component, view, R.layout.widget_fragment);
  }
}
