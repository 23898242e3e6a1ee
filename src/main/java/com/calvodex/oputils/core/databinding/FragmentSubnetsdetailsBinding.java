/*
 * Exposes typed references to the views of the subnet details layout and to the subnet details
 * view model bound to them. It creates instances either by inflating that layout or by wrapping an
 * already inflated view. Every inflate and bind overload ends in the data binding base class with
 * the same layout resource, which builds the concrete subclass registered for that layout and
 * fills these fields. Only the subclass's setDetailsVM stores the view model and schedules a
 * rebind. getDetailsVM just reads back the last stored value.
 */
package com.calvodex.oputils.core.databinding;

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

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel;
import com.zoho.charts.plot.container.ComposeContainer;

public abstract class FragmentSubnetsdetailsBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor. The shown subclass passes a cast from its
   * mapped bindings array, so the declared type must match the view the layout holds at that slot.
   */
  @NonNull
  public final TextView availHeader;

  @NonNull
  public final LinearLayout availLegendLayout;

  @NonNull
  public final ComposeContainer availabilityPie;

  @NonNull
  public final RecyclerView detailsRecycler;

  @NonNull
  public final LinearLayout dnsLegendLayout;

  @NonNull
  public final ComposeContainer dnsPie;

  @NonNull
  public final Spinner dnsSpinner;

  @NonNull
  public final TextView dnsV6Header;

  /**
   * Only the subclass setter writes this field, so it stays null until setDetailsVM is called, and
   * getDetailsVM returns whatever was last stored here.
   */
  @Bindable
  protected SubnetDetailsViewModel mDetailsVM;

  /**
   * emptyView and noNetwork share the same nested binding type, one for each included layout. The
   * shown subclass passes null for either when mapping found no view in that slot.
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
  public final ComposeContainer nicPie;

  @NonNull
  public final TextView nicV6Header;

  @NonNull
  public final NoNetworkConnectivityBinding noNetwork;

  @NonNull
  public final LinearLayout recyclerLayout;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks, and the shown
   * subclass passes 1 for the view model. Several parameters share a type (LinearLayout, TextView,
   * chart container), so two swapped arguments would still compile but would bind the wrong views.
   */
  protected FragmentSubnetsdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availHeader, LinearLayout availLegendLayout, ComposeContainer availabilityPie,
      RecyclerView detailsRecycler, LinearLayout dnsLegendLayout, ComposeContainer dnsPie,
      Spinner dnsSpinner, TextView dnsV6Header, NoNetworkConnectivityBinding emptyView,
      TextView header, LayoutLoadingBinding loadingView, LinearLayout nicLayout,
      LinearLayout nicLegendLayout, ComposeContainer nicPie, TextView nicV6Header,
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

  /**
   * Null is accepted. The shown subclass then passes false and null to its list binding helpers.
   */
  public abstract void setDetailsVM(@Nullable SubnetDetailsViewModel detailsVM);

  @Nullable
  public SubnetDetailsViewModel getDetailsVM() {
    return mDetailsVM;
  }

  /**
   * Delegates with DataBindingUtil's default component. attachToRoot keeps its usual
   * LayoutInflater meaning of adding the inflated tree to root.
   */
  @NonNull
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding registered for it, and
    // the result is returned as this type.
    return ViewDataBinding.<FragmentSubnetsdetailsBinding>inflateInternal(inflater, R.layout.fragment_subnetsdetails, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params apply and the caller
   * must add the root view itself.
   */
  @NonNull
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubnetsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubnetsdetailsBinding>inflateInternal(inflater, R.layout.fragment_subnetsdetails, null, false, component);
  }

  /**
   * Nothing is inflated here: the view is expected to be the root of an already inflated subnet
   * details layout.
   */
  public static FragmentSubnetsdetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubnetsdetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubnetsdetailsBinding)bind(component, view, R.layout.fragment_subnetsdetails);
  }
}
