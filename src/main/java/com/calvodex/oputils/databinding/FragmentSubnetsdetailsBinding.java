/*
 * Holds typed references to the views of the fragment_subnetsdetails layout, including three
 * charting-library PieCharts with their legend containers, a DNS Spinner and a details
 * RecyclerView, plus one bindable SubnetDetailsViewModel. Its static inflate and bind factories
 * all resolve to ViewDataBinding calls keyed by R.layout.fragment_subnetsdetails, and those calls
 * construct the concrete subclass. The view model setter is abstract so that the subclass can
 * observe the model and schedule rebinding.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel;

/**
 * Abstract base that fixes the public fields and factories; the subclass supplies the observation
 * and bind logic.
 */
public abstract class FragmentSubnetsdetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView availHeader;

  @NonNull
  public final LinearLayout availLegendLayout;

  /**
   * None of the bind passes for this layout touch the pie charts, the spinner or the legend
   * layouts, so any content on them has to be set directly through these fields.
   */
  @NonNull
  public final PieChart availabilityPie;

  @NonNull
  public final RecyclerView detailsRecycler;

  @NonNull
  public final LinearLayout dnsLegendLayout;

  @NonNull
  public final PieChart dnsPie;

  @NonNull
  public final Spinner dnsSpinner;

  @NonNull
  public final TextView dnsV6Header;

  /**
   * emptyView and noNetwork share the same included-layout type, but each wraps a different
   * include.
   */
  @NonNull
  public final NoNetworkConnectivityBinding emptyView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LayoutLoadingBinding loadingView;

  @NonNull
  public final LinearLayout nicLayout;

  @NonNull
  public final LinearLayout nicLegendLayout;

  @NonNull
  public final PieChart nicPie;

  @NonNull
  public final TextView nicV6Header;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final LinearLayout recyclerLayout;

  /**
   * Null until setDetailsVM runs; read by getDetailsVM and by each bind pass.
   */
  @Bindable
  protected SubnetDetailsViewModel mDetailsVM;

  /**
   * Only stores the views it is given; the shown subclass passes 1 as _localFieldCount for its
   * single observed view model.
   */
  protected FragmentSubnetsdetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView availHeader, LinearLayout availLegendLayout,
      PieChart availabilityPie, RecyclerView detailsRecycler, LinearLayout dnsLegendLayout,
      PieChart dnsPie, Spinner dnsSpinner, TextView dnsV6Header,
      NoNetworkConnectivityBinding emptyView, TextView header, LayoutLoadingBinding loadingView,
      LinearLayout nicLayout, LinearLayout nicLegendLayout, PieChart nicPie, TextView nicV6Header,
      NoNetworkConnectivityBinding noNetwork, LinearLayout recyclerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availHeader = availHeader;
    this.availLegendLayout = availLegendLayout;
    this.availabilityPie = availabilityPie;
    this.detailsRecycler = detailsRecycler;
    this.dnsLegendLayout = dnsLegendLayout;
    this.dnsPie = dnsPie;
    this.dnsSpinner = dnsSpinner;
    this.dnsV6Header = dnsV6Header;
    this.emptyView = emptyView;
    this.header = header;
    this.loadingView = loadingView;
    this.nicLayout = nicLayout;
    this.nicLegendLayout = nicLegendLayout;
    this.nicPie = nicPie;
    this.nicV6Header = nicV6Header;
    this.noNetwork = noNetwork;
    this.recyclerLayout = recyclerLayout;
  }

  public abstract void setDetailsVM(@Nullable SubnetDetailsViewModel detailsVM);

  @Nullable
  public SubnetDetailsViewModel getDetailsVM() {
    return mDetailsVM;
  }

  @NonNull
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater.inflate: true adds the new tree to root, and false
    // only borrows root's layout parameters.
    return ViewDataBinding.<FragmentSubnetsdetailsBinding>inflateInternal(inflater, R.layout.fragment_subnetsdetails, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentSubnetsdetailsBinding>inflateInternal(inflater, R.layout.fragment_subnetsdetails, null, false, component);
  }

  public static FragmentSubnetsdetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubnetsdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_subnetsdetails layout.
    return (FragmentSubnetsdetailsBinding)bind(component, view, R.layout.fragment_subnetsdetails);
  }
}
