/*
 * Holds typed references to the views of the fragment_subnets layout plus one bindable
 * SubnetViewModel, and offers static factories that build the binding either by inflating that
 * layout or by attaching to a view tree that already exists. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_subnets, and
 * those calls construct the concrete subclass and hand it the mapped views. The view model setter
 * is abstract so that the subclass can register for change events and schedule a rebind, while the
 * getter only returns the stored field.
 */
package com.calvodex.oputils.databinding;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel;

/**
 * Abstract so that the layout-specific wiring, dirty tracking and bind logic live in the subclass;
 * this type only fixes the public fields and factories that callers code against.
 */
public abstract class FragmentSubnetsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout content;

  /**
   * emptyView and noNetwork have the same included-layout binding type, but each wraps a different
   * include in the tree.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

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

  @NonNull
  public final LinearLayout toolbarImage;

  /**
   * Written by the subclass setter and read back by getSubnetViewModel and by each bind pass; it
   * is null until a model is set.
   */
  @Bindable
  protected SubnetViewModel mSubnetViewModel;

  /**
   * Only stores the views it is given; _localFieldCount sizes how many observable objects the base
   * class can track, and the shown subclass passes 1 for its single view model.
   */
  protected FragmentSubnetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout content,
      NoNetworkConnectivityBinding emptyView, ImageView first, TextView firstLabel,
      TextView firstValue, LayoutLoadingBinding loadingView, NoNetworkConnectivityBinding noNetwork,
      RecyclerView oputilsRecycler, SwipeRefreshLayout refreshLayout, View searchSeparator,
      ImageView second, TextView secondLabel, TextView secondValue, ImageView third,
      TextView thirdLabel, TextView thirdValue, TextView thirdValuePercentage, Toolbar toolbar,
      LinearLayout toolbarImage) {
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

  @Deprecated
  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as it does in LayoutInflater.inflate, deciding whether the new tree is
    // added to root or only takes its layout parameters from it.
    return ViewDataBinding.<FragmentSubnetsBinding>inflateInternal(inflater, R.layout.fragment_subnets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubnetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container until the caller adds it somewhere.
    return ViewDataBinding.<FragmentSubnetsBinding>inflateInternal(inflater, R.layout.fragment_subnets, null, false, component);
  }

  public static FragmentSubnetsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_subnets layout, because the lookup is
    // keyed to that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubnetsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubnetsBinding)bind(component, view, R.layout.fragment_subnets);
  }
}
