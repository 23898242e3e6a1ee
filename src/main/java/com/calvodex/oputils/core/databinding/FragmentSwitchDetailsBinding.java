/*
 * Holds typed references to the views of the switch details layout, including a bar chart
 * container and a details list, along with the switch details view model bound to them. All
 * inflate and bind overloads go through the data binding base class with the same layout resource,
 * which builds the matching concrete subclass. Only the subclass's setDetailsVM stores the view
 * model. getDetailsVM returns the last stored value, or null if none has been set.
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
import com.calvodex.oputils.core.android.switches.SwitchDetailsViewModel;
import com.zoho.charts.plot.container.ChartContainer;

public abstract class FragmentSwitchDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView detailsRecycler;

  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final ChartContainer portAvailBarChart;

  @NonNull
  public final TextView portAvailHeader;

  @NonNull
  public final LinearLayout recyclerLayout;

  /**
   * Written only by the subclass setter and null until that setter runs.
   */
  @Bindable
  protected SwitchDetailsViewModel mDetailsVM;

  /**
   * Arguments must arrive in exactly this order. emptyView and noNetwork share a type, so swapping
   * them would compile but bind the wrong included layout.
   */
  protected FragmentSwitchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailsRecycler, NoNetworkConnectivityBinding emptyView, TextView header,
      LayoutLoadingBinding loadingView, NoNetworkConnectivityBinding noNetwork,
      ChartContainer portAvailBarChart, TextView portAvailHeader, LinearLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsRecycler = detailsRecycler;
    this.emptyView = emptyView;
    this.header = header;
    this.loadingView = loadingView;
    this.noNetwork = noNetwork;
    this.portAvailBarChart = portAvailBarChart;
    this.portAvailHeader = portAvailHeader;
    this.recyclerLayout = recyclerLayout;
  }

  /**
   * Null is allowed; the shown subclass then feeds false and null into its list binding helpers.
   */
  public abstract void setDetailsVM(@Nullable SwitchDetailsViewModel detailsVM);

  @Nullable
  public SwitchDetailsViewModel getDetailsVM() {
    return mDetailsVM;
  }

  @NonNull
  public static FragmentSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchDetailsBinding>inflateInternal(inflater, R.layout.fragment_switch_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view and no parent layout
    // params are applied.
    return ViewDataBinding.<FragmentSwitchDetailsBinding>inflateInternal(inflater, R.layout.fragment_switch_details, null, false, component);
  }

  /**
   * Wraps the root of an already inflated switch details layout; nothing is inflated.
   */
  public static FragmentSwitchDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSwitchDetailsBinding)bind(component, view, R.layout.fragment_switch_details);
  }
}
