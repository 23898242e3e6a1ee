/*
 * Abstract data binding for the fragment_ipaddress layout that exposes its recycler, swipe refresh
 * container, list layout, separator and four nested bindings, and holds an IPAddressViewModel as a
 * bindable variable. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, both with the fragment_ipaddress layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Setting the view model
 * is left to subclasses, while the getter just returns the stored field.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ip.viewmodel.IPAddressViewModel;

public abstract class FragmentIpaddressBinding extends ViewDataBinding {
  /**
   * emptyView and noNetwork share the NoNetworkConnectivityBinding type, and lazyLoadingView and
   * loadingView share LayoutLoadingBinding, so each pair is two includes of the same layout type.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final LayoutLoadingBinding lazyLoadingView;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final LinearLayout monitorListLayout;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final RecyclerView oputilsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View searchSeparator;

  /**
   * Marked Bindable so the variable takes part in data binding; getIpViewModel returns null until
   * a subclass stores a value here.
   */
  @Bindable
  protected IPAddressViewModel mIpViewModel;

  protected FragmentIpaddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoNetworkConnectivityBinding emptyView, LayoutLoadingBinding lazyLoadingView,
      LayoutLoadingBinding loadingView, LinearLayout monitorListLayout,
      NoNetworkConnectivityBinding noNetwork, RecyclerView oputilsRecycler,
      SwipeRefreshLayout refreshLayout, View searchSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.lazyLoadingView = lazyLoadingView;
    this.loadingView = loadingView;
    this.monitorListLayout = monitorListLayout;
    this.noNetwork = noNetwork;
    this.oputilsRecycler = oputilsRecycler;
    this.refreshLayout = refreshLayout;
    this.searchSeparator = searchSeparator;
  }

  public abstract void setIpViewModel(@Nullable IPAddressViewModel ipViewModel);

  @Nullable
  public IPAddressViewModel getIpViewModel() {
    return mIpViewModel;
  }

  @NonNull
  public static FragmentIpaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only guides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIpaddressBinding>inflateInternal(inflater, R.layout.fragment_ipaddress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpaddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIpaddressBinding>inflateInternal(inflater, R.layout.fragment_ipaddress, null, false, component);
  }

  @NonNull
  public static FragmentIpaddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpaddressBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for fragment_ipaddress and it is cast to this
    // abstract type, so the object returned is a subclass.
    return (FragmentIpaddressBinding)bind(component, view, R.layout.fragment_ipaddress);
  }
}
