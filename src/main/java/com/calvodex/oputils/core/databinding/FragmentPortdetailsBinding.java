/*
 * Holds typed references to the views of the fragment_portdetails layout and to the bindable
 * PortDetailsViewModel. It also offers static factories that either inflate that layout or bind a
 * view that is already inflated. Each factory without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated Object-typed overload, which
 * calls ViewDataBinding.inflateInternal or bind with the layout id. A concrete subclass supplies
 * setViewmodel and the binding logic; this class only stores what the subclass passes in.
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
import com.calvodex.oputils.core.android.ports.PortDetailsViewModel;

public abstract class FragmentPortdetailsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerView detailsRecycler;

  /**
   * emptyView and noNetwork have the same NoNetworkConnectivityBinding type but are separate
   * instances that wrap different views.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout ipDetailsLinearLayout;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @Bindable
  protected PortDetailsViewModel mViewmodel;

  protected FragmentPortdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailsRecycler, NoNetworkConnectivityBinding emptyView, TextView header,
      LinearLayout ipDetailsLinearLayout, LayoutLoadingBinding loadingView,
      NoNetworkConnectivityBinding noNetwork) {
    // _localFieldCount sizes the parent's table of observed objects; the concrete subclass passes
    // 1, for the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsRecycler = detailsRecycler;
    this.emptyView = emptyView;
    this.header = header;
    this.ipDetailsLinearLayout = ipDetailsLinearLayout;
    this.loadingView = loadingView;
    this.noNetwork = noNetwork;
  }

  public abstract void setViewmodel(@Nullable PortDetailsViewModel viewmodel);

  @Nullable
  public PortDetailsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPortdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPortdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPortdetailsBinding>inflateInternal(inflater, R.layout.fragment_portdetails, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPortdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPortdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left detached.
    return ViewDataBinding.<FragmentPortdetailsBinding>inflateInternal(inflater, R.layout.fragment_portdetails, null, false, component);
  }

  @NonNull
  public static FragmentPortdetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPortdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated fragment_portdetails layout; the cast narrows
    // the base binding returned for that layout id.
    return (FragmentPortdetailsBinding)bind(component, view, R.layout.fragment_portdetails);
  }
}
