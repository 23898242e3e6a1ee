/*
 * Gives typed access to the views of a single data item layout: a card, a display name, a status
 * area and a text container. It also declares two bindable variables, a click listener and an item
 * view model. The static inflate and bind methods all resolve through the data binding base class
 * using the item layout resource, which yields the concrete subclass registered for it. Both
 * variables are stored only through the abstract setters, so the getters return null until a
 * subclass setter has run.
 */
package com.calvodex.oputils.core.databinding;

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

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ip.viewmodel.IPDataItemViewModel;

public abstract class ItemDataBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final RelativeLayout ipStatus;

  @NonNull
  public final LinearLayout textC;

  /**
   * Null until setClickListener is called on the subclass.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected IPDataItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks.
   */
  protected ItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView displayName, RelativeLayout ipStatus, LinearLayout textC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.displayName = displayName;
    this.ipStatus = ipStatus;
    this.textC = textC;
  }

  /**
   * Implemented by the subclass; null is accepted.
   */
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
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false applies the parent's layout params without adding
    // the view to it.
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
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<ItemDataBinding>inflateInternal(inflater, R.layout.item_data, null, false, component);
  }

  /**
   * Wraps an already inflated item view; nothing is inflated.
   */
  public static ItemDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDataBinding)bind(component, view, R.layout.item_data);
  }
}
