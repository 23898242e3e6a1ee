/*
 * Declares the binding for the IP item layout, holding its card, name text, status layout and text
 * container views, a click listener and an IPDataItemViewModel. Setters are abstract and left to a
 * subclass, while getters return the stored fields; the static inflate and bind overloads load or
 * attach R.layout.item_data through the library and cast to this type.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.ip.viewmodel.IPDataItemViewModel;

public abstract class ItemDataBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final RelativeLayout ipStatus;

  @NonNull
  public final LinearLayout textC;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected IPDataItemViewModel mViewModel;

  /**
   * The subclass supplies views in this order from its mapped view array, and _localFieldCount
   * sets how many observable fields it may register.
   */
  protected ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView displayName, RelativeLayout ipStatus, LinearLayout textC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.displayName = displayName;
    this.ipStatus = ipStatus;
    this.textC = textC;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setViewModel(@Nullable IPDataItemViewModel viewModel);

  @Nullable
  public IPDataItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot false lets root supply only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDataBinding>inflateInternal(inflater, R.layout.item_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is returned unattached.
    return ViewDataBinding.<ItemDataBinding>inflateInternal(inflater, R.layout.item_data, null, false, component);
  }

  @NonNull
  public static ItemDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_data.
    return (ItemDataBinding)bind(component, view, R.layout.item_data);
  }
}
