/*
 * Declares the data-binding type for the alarm list page: a swipe-refresh root, the list
 * RecyclerView, and included sub-bindings for the no-network, loading and empty states. It also
 * holds a bindable AlarmsListViewModel. The concrete subclass implements setAlarmViewModel and
 * observes the model. Every static inflate and bind overload fixes the layout id and falls back to
 * DataBindingUtil's default component when none is passed.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvivo.databinding.LayoutLoadingBinding;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel;
import com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding;

public abstract class FragmentAlarmpagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView alarmListRecycler;

  /**
   * Included layouts are exposed as their own binding objects, so callers reach their views
   * through these fields; emptyView and noNetwork share a type but are bound from different views.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Written by the subclass's setAlarmViewModel, which also registers it for change callbacks;
   * getAlarmViewModel reads it back.
   */
  @Bindable
  protected AlarmsListViewModel mAlarmViewModel;

  /**
   * The subclass passes 1 as the local field count, reserving one slot to observe the view model.
   */
  protected FragmentAlarmpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView alarmListRecycler, NoNetworkConnectivityBinding emptyView,
      LayoutLoadingBinding loadingView, NoNetworkConnectivityBinding noNetwork,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmListRecycler = alarmListRecycler;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.noNetwork = noNetwork;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract so the concrete binding can register the model, mark it dirty and schedule a rebind.
   */
  public abstract void setAlarmViewModel(@Nullable AlarmsListViewModel alarmViewModel);

  @Nullable
  public AlarmsListViewModel getAlarmViewModel() {
    return mAlarmViewModel;
  }

  @NonNull
  public static FragmentAlarmpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true needs a non-null root; with false, root only lends layout params.
    return ViewDataBinding.<FragmentAlarmpagerBinding>inflateInternal(inflater, R.layout.fragment_alarmpager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmpagerBinding>inflateInternal(inflater, R.layout.fragment_alarmpager, null, false, component);
  }

  @NonNull
  public static FragmentAlarmpagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmpagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against this layout id and casts the library's result to this type.
    return (FragmentAlarmpagerBinding)bind(component, view, R.layout.fragment_alarmpager);
  }
}
