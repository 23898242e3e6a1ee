/*
 * Declares the binding for the port item layout, holding its card, status layout and text
 * container views plus a click listener and a PortItemViewModel whose setters a concrete subclass
 * supplies. The static inflate and bind overloads all end in the library's inflateInternal or bind
 * for R.layout.item_portdata and cast the result to this type.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ports.PortItemViewModel;

public abstract class ItemPortdataBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout ipStatus;

  @NonNull
  public final LinearLayout textC;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected PortItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass may register; the
   * three views come from the subclass's mapped view array.
   */
  protected ItemPortdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, RelativeLayout ipStatus, LinearLayout textC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ipStatus = ipStatus;
    this.textC = textC;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setViewModel(@Nullable PortItemViewModel viewModel);

  @Nullable
  public PortItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemPortdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPortdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPortdataBinding>inflateInternal(inflater, R.layout.item_portdata, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPortdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPortdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view comes back detached.
    return ViewDataBinding.<ItemPortdataBinding>inflateInternal(inflater, R.layout.item_portdata, null, false, component);
  }

  @NonNull
  public static ItemPortdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPortdataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_portdata.
    return (ItemPortdataBinding)bind(component, view, R.layout.item_portdata);
  }
}
