/*
 * Declares typed references to the views of the fragment_port layout, including the swipe-refresh
 * container, the port RecyclerView and the included loading and no-network layouts. It also holds
 * a PortViewModel slot. FragmentPortBindingImpl fills the final fields through the constructor and
 * implements setPortViewModel, which stores into mPortViewModel for getPortViewModel to return.
 * The inflate and bind overloads without a component delegate to the deprecated ones using
 * DataBindingUtil.getDefaultComponent(). Those pass R.layout.fragment_port to ViewDataBinding,
 * which builds the binding for this layout.
 */
package com.calvodex.oputils.core.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ports.PortViewModel;

public abstract class FragmentPortBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final com.calvodex.oputils.core.databinding.LayoutLoadingBinding lazyLoadingView;

  @NonNull
  public final com.calvodex.oputils.core.databinding.LayoutLoadingBinding loadingView;

  @NonNull
  public final LinearLayout monitorListLayout;

  @NonNull
  public final com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final RecyclerView portRecyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View searchSeparator;

  /**
   * Set only through the subclass's setPortViewModel; it is null until then.
   */
  @Bindable
  protected PortViewModel mPortViewModel;

  /**
   * The nine view arguments must arrive in this order; FragmentPortBindingImpl supplies them from
   * bindings slots 0, 6, 7, 5, 1, 4, 3, 9 and 8.
   */
  protected FragmentPortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout content,
      com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding emptyView,
      com.calvodex.oputils.core.databinding.LayoutLoadingBinding lazyLoadingView,
      com.calvodex.oputils.core.databinding.LayoutLoadingBinding loadingView,
      LinearLayout monitorListLayout,
      com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding noNetwork,
      RecyclerView portRecyclerview, SwipeRefreshLayout refreshLayout, View searchSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.emptyView = emptyView;
    this.lazyLoadingView = lazyLoadingView;
    this.loadingView = loadingView;
    this.monitorListLayout = monitorListLayout;
    this.noNetwork = noNetwork;
    this.portRecyclerview = portRecyclerview;
    this.refreshLayout = refreshLayout;
    this.searchSeparator = searchSeparator;
  }

  public abstract void setPortViewModel(@Nullable PortViewModel portViewModel);

  @Nullable
  public PortViewModel getPortViewModel() {
    return mPortViewModel;
  }

  @NonNull
  public static FragmentPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding inflateInternal creates, which makes the cast to
    // FragmentPortBinding valid.
    return ViewDataBinding.<FragmentPortBinding>inflateInternal(inflater, R.layout.fragment_port, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout with no parent layout parameters.
    return ViewDataBinding.<FragmentPortBinding>inflateInternal(inflater, R.layout.fragment_port, null, false, component);
  }

  public static FragmentPortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPortBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an inflated fragment_port layout, or the cast fails.
    return (FragmentPortBinding)bind(component, view, R.layout.fragment_port);
  }
}
