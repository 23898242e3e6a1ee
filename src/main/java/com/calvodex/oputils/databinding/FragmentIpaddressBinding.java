/*
 * Declares the data-binding contract for the IP address screen: typed references to its list,
 * pull-to-refresh container, separator and the included no-network, empty and loading layouts,
 * plus a bindable IPAddressViewModel slot. The class is abstract, and its static inflate and bind
 * methods ask ViewDataBinding to create the concrete binding for the fragment_ipaddress layout.
 * setIpViewModel is left to that subclass, which stores the model in mIpViewModel and schedules a
 * rebind. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(),
 * which the concrete binding requires to supply its recycler helper.
 */
package com.calvodex.oputils.databinding;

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

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.ip.viewmodel.IPAddressViewModel;

public abstract class FragmentIpaddressBinding extends ViewDataBinding {
  /**
   * emptyView and noNetwork share the NoNetworkConnectivityBinding type but wrap two separate
   * included layouts; likewise lazyLoadingView and loadingView are two separate loading includes.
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
   * Holds the model last passed to setIpViewModel; getIpViewModel returns it unchanged, and it is
   * null until a model is set.
   */
  @Bindable
  protected IPAddressViewModel mIpViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * listeners; the subclass passes 1 for the view model.
   */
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
    // The layout id selects which binding class is built over the existing hierarchy, so view
    // should be the root of a fragment_ipaddress layout.
    return (FragmentIpaddressBinding)bind(component, view, R.layout.fragment_ipaddress);
  }
}
