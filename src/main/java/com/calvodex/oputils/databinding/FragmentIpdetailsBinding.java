/*
 * Declares the data-binding contract for the IP details screen: a header TextView, a RecyclerView,
 * a LinearLayout and the included empty, no-network and loading layouts, plus a bindable
 * IPDetailsViewModel. The class is abstract, so it relies on ViewDataBinding to create the
 * concrete binding for fragment_ipdetails through inflateInternal or bind, and on that subclass to
 * implement setIpViewModel. Calls without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel;

public abstract class FragmentIpdetailsBinding extends ViewDataBinding {
  /**
   * emptyView and noNetwork are distinct included layouts that share the
   * NoNetworkConnectivityBinding type.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final LinearLayout monitorListLayout;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final RecyclerView oputilsRecycler;

  /**
   * getIpViewModel returns this unchanged; it holds whatever the subclass setter last stored, or
   * null until a model is set.
   */
  @Bindable
  protected IPDetailsViewModel mIpViewModel;

  /**
   * Forwards the binding component, root and observable-slot count to ViewDataBinding, then stores
   * the child references it is given.
   */
  protected FragmentIpdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoNetworkConnectivityBinding emptyView, TextView header,
      LayoutLoadingBinding loadingView, LinearLayout monitorListLayout,
      NoNetworkConnectivityBinding noNetwork, RecyclerView oputilsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.header = header;
    this.loadingView = loadingView;
    this.monitorListLayout = monitorListLayout;
    this.noNetwork = noNetwork;
    this.oputilsRecycler = oputilsRecycler;
  }

  public abstract void setIpViewModel(@Nullable IPDetailsViewModel ipViewModel);

  @Nullable
  public IPDetailsViewModel getIpViewModel() {
    return mIpViewModel;
  }

  @NonNull
  public static FragmentIpdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller supply a specific binding component in place of the
    // default one.
    return ViewDataBinding.<FragmentIpdetailsBinding>inflateInternal(inflater, R.layout.fragment_ipdetails, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIpdetailsBinding>inflateInternal(inflater, R.layout.fragment_ipdetails, null, false, component);
  }

  @NonNull
  public static FragmentIpdetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class to build over view, so view should be the root of an
    // inflated fragment_ipdetails layout.
    return (FragmentIpdetailsBinding)bind(component, view, R.layout.fragment_ipdetails);
  }
}
