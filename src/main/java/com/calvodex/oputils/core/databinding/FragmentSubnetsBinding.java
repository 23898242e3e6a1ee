/*
 * Holds typed references to the views of the fragment_subnets layout, along with the bindable
 * SubnetViewModel. These views include an app bar, toolbars, three icon-label-value groups, a
 * swipe-refresh container and a RecyclerView. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated Object-typed versions, which
 * call ViewDataBinding.inflateInternal or bind with R.layout.fragment_subnets. The concrete
 * subclass implements setSubnetViewModel and performs the binding; this class only stores the
 * references it receives.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel;

public abstract class FragmentSubnetsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar collapsingToolbar;

  @NonNull
  public final CoordinatorLayout content;

  /**
   * emptyView and noNetwork are separate NoNetworkConnectivityBinding instances that wrap
   * different views.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  /**
   * first, second and third each pair an ImageView with label and value TextViews; only the third
   * group adds a percentage TextView.
   */
  @NonNull
  public final ImageView first;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final RecyclerView oputilsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View searchSeparator;

  @NonNull
  public final ImageView second;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final ImageView third;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TextView thirdValuePercentage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbarImage is the LinearLayout whose visibility the subclass ties to the model's
   * summaryVisibilty.
   */
  @NonNull
  public final LinearLayout toolbarImage;

  @Bindable
  protected SubnetViewModel mSubnetViewModel;

  protected FragmentSubnetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialToolbar collapsingToolbar, CoordinatorLayout content,
      NoNetworkConnectivityBinding emptyView, ImageView first, TextView firstLabel,
      TextView firstValue, LayoutLoadingBinding loadingView, NoNetworkConnectivityBinding noNetwork,
      RecyclerView oputilsRecycler, SwipeRefreshLayout refreshLayout, View searchSeparator,
      ImageView second, TextView secondLabel, TextView secondValue, ImageView third,
      TextView thirdLabel, TextView thirdValue, TextView thirdValuePercentage, Toolbar toolbar,
      LinearLayout toolbarImage) {
    // The subclass passes 1 as _localFieldCount, matching its single observed object, the view
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.content = content;
    this.emptyView = emptyView;
    this.first = first;
    this.firstLabel = firstLabel;
    this.firstValue = firstValue;
    this.loadingView = loadingView;
    this.noNetwork = noNetwork;
    this.oputilsRecycler = oputilsRecycler;
    this.refreshLayout = refreshLayout;
    this.searchSeparator = searchSeparator;
    this.second = second;
    this.secondLabel = secondLabel;
    this.secondValue = secondValue;
    this.third = third;
    this.thirdLabel = thirdLabel;
    this.thirdValue = thirdValue;
    this.thirdValuePercentage = thirdValuePercentage;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
  }

  public abstract void setSubnetViewModel(@Nullable SubnetViewModel subnetViewModel);

  @Nullable
  public SubnetViewModel getSubnetViewModel() {
    return mSubnetViewModel;
  }

  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false uses a non-null root only for its
    // layout parameters.
    return ViewDataBinding.<FragmentSubnetsBinding>inflateInternal(inflater, R.layout.fragment_subnets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view is left detached.
    return ViewDataBinding.<FragmentSubnetsBinding>inflateInternal(inflater, R.layout.fragment_subnets, null, false, component);
  }

  @NonNull
  public static FragmentSubnetsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSubnetsBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated fragment_subnets layout; the cast narrows the
    // base binding returned for that layout id.
    return (FragmentSubnetsBinding)bind(component, view, R.layout.fragment_subnets);
  }
}
