/*
 * Declares the typed handle for the alarms layout. It exposes the binding of an included tab
 * layout and a separator view, and has no bindable variables. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the alarms layout, and each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;

public abstract class FragmentOputilsalarmsBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the tab layout's own views are reached through it.
   */
  @NonNull
  public final TabLayoutBinding includedTabLayout;

  @NonNull
  public final View searchSeparator;

  /**
   * Both fields are set once here, from what the subclass found in the inflated tree.
   */
  protected FragmentOputilsalarmsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayoutBinding includedTabLayout, View searchSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedTabLayout = includedTabLayout;
    this.searchSeparator = searchSeparator;
  }

  @NonNull
  public static FragmentOputilsalarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOputilsalarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOputilsalarmsBinding>inflateInternal(inflater, R.layout.fragment_oputilsalarms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOputilsalarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOputilsalarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOputilsalarmsBinding>inflateInternal(inflater, R.layout.fragment_oputilsalarms, null, false, component);
  }

  /**
   * Wraps an already inflated alarms layout instead of building a new one; the cast in the next
   * overload assumes the view came from that layout.
   */
  public static FragmentOputilsalarmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOputilsalarmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOputilsalarmsBinding)bind(component, view, R.layout.fragment_oputilsalarms);
  }
}
