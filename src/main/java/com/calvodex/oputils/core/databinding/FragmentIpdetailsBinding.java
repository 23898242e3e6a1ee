/*
 * Declares typed references to the views of the fragment_ipdetails layout, together with a slot
 * for an IPDetailsViewModel. FragmentIpdetailsBindingImpl fills the final fields through the
 * constructor and implements setIpViewModel, which stores into mIpViewModel for getIpViewModel to
 * return. The inflate and bind overloads without a component delegate to the deprecated ones using
 * DataBindingUtil.getDefaultComponent(). Those in turn pass R.layout.fragment_ipdetails to
 * ViewDataBinding, so the binding they return belongs to this layout.
 */
package com.calvodex.oputils.core.databinding;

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

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ip.viewmodel.IPDetailsViewModel;

public abstract class FragmentIpdetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final TextView header;

  @NonNull
  public final com.calvodex.oputils.core.databinding.LayoutLoadingBinding loadingView;

  @NonNull
  public final LinearLayout monitorListLayout;

  @NonNull
  public final com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final RecyclerView oputilsRecycler;

  /**
   * Written by the subclass's setIpViewModel and returned as is by getIpViewModel; it stays null
   * until a view model is set.
   */
  @Bindable
  protected IPDetailsViewModel mIpViewModel;

  /**
   * _localFieldCount sets how many observable objects the base class can watch; the view arguments
   * must come in this exact order, and the subclass passes them from its bindings array slots.
   */
  protected FragmentIpdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding emptyView,
      TextView header,
      com.calvodex.oputils.core.databinding.LayoutLoadingBinding loadingView,
      LinearLayout monitorListLayout,
      com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding noNetwork,
      RecyclerView oputilsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.header = header;
    this.loadingView = loadingView;
    this.monitorListLayout = monitorListLayout;
    this.noNetwork = noNetwork;
    this.oputilsRecycler = oputilsRecycler;
  }

  public abstract void setIpViewModel(@Nullable IPDetailsViewModel IpViewModel);

  @Nullable
  public IPDetailsViewModel getIpViewModel() {
    return mIpViewModel;
  }

  @NonNull
  public static FragmentIpdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIpdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal creates, so the result can be cast
    // to this type.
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
    // Passing a null parent and false inflates the layout standalone, without parent layout
    // parameters.
    return ViewDataBinding.<FragmentIpdetailsBinding>inflateInternal(inflater, R.layout.fragment_ipdetails, null, false, component);
  }

  public static FragmentIpdetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIpdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_ipdetails layout for the lookup and the
    // cast to succeed.
    return (FragmentIpdetailsBinding)bind(component, view, R.layout.fragment_ipdetails);
  }
}
