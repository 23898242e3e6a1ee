/*
 * Declares the binding for the switch details screen, holding a RecyclerView, a bar chart, two
 * headers, a list container and three included layouts: a loading view and two no-connectivity
 * views used as empty and no-network states. Its one variable is a SwitchDetailsViewModel, set
 * through an abstract setter that a subclass implements, while the getter returns what that setter
 * stored. Static inflate and bind overloads route to the library with
 * R.layout.fragment_switch_details.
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

import com.github.mikephil.charting.charts.BarChart;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.switches.SwitchDetailsViewModel;

public abstract class FragmentSwitchDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView detailsRecycler;

  /**
   * Included layouts are exposed as their own bindings, so callers reach their views through
   * emptyView, loadingView and noNetwork.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final BarChart portAvailBarChart;

  @NonNull
  public final TextView portAvailHeader;

  @NonNull
  public final LinearLayout recyclerLayout;

  @Bindable
  protected SwitchDetailsViewModel mDetailsVM;

  /**
   * The subclass passes views in exactly this parameter order, so reordering it here needs the
   * same change at the call site.
   */
  protected FragmentSwitchDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailsRecycler, NoNetworkConnectivityBinding emptyView, TextView header,
      LayoutLoadingBinding loadingView, NoNetworkConnectivityBinding noNetwork,
      BarChart portAvailBarChart, TextView portAvailHeader, LinearLayout recyclerLayout) {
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

  public abstract void setDetailsVM(@Nullable SwitchDetailsViewModel detailsVM);

  @Nullable
  public SwitchDetailsViewModel getDetailsVM() {
    return mDetailsVM;
  }

  @NonNull
  public static FragmentSwitchDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot false lets root supply only layout
    // parameters.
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
    // Inflates with no parent, leaving the view unattached until the caller adds it.
    return ViewDataBinding.<FragmentSwitchDetailsBinding>inflateInternal(inflater, R.layout.fragment_switch_details, null, false, component);
  }

  @NonNull
  public static FragmentSwitchDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_switch_details.
    return (FragmentSwitchDetailsBinding)bind(component, view, R.layout.fragment_switch_details);
  }
}
