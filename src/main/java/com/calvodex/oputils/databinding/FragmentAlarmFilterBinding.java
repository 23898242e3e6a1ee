/*
 * Declares the data-binding type for the alarm filter layout. It exposes the layout's headers,
 * spinner, checkbox container, button row and apply and reset buttons as final fields, and
 * declares no bindable variables. Every static inflate and bind overload fixes the layout id and
 * passes either the given component or DataBindingUtil's default to the library's inflateInternal
 * or bind.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;

public abstract class FragmentAlarmFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button applyButton;

  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final TextView filterHeader;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView typeHeader;

  /**
   * The concrete subclass supplies the views in this parameter order from its bindings array;
   * since two pairs share a type, swapping them would put the wrong widget in a field without any
   * cast failing.
   */
  protected FragmentAlarmFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyButton, RelativeLayout buttons, LinearLayout checkboxLayout,
      TextView filterHeader, Spinner filterSpinner, Button resetButton, TextView typeHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.buttons = buttons;
    this.checkboxLayout = checkboxLayout;
    this.filterHeader = filterHeader;
    this.filterSpinner = filterSpinner;
    this.resetButton = resetButton;
    this.typeHeader = typeHeader;
  }

  @NonNull
  public static FragmentAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true needs a non-null root; with false, root only lends layout params.
    return ViewDataBinding.<FragmentAlarmFilterBinding>inflateInternal(inflater, R.layout.fragment_alarm_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<FragmentAlarmFilterBinding>inflateInternal(inflater, R.layout.fragment_alarm_filter, null, false, component);
  }

  @NonNull
  public static FragmentAlarmFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against this layout id and casts the library's result to this type.
    return (FragmentAlarmFilterBinding)bind(component, view, R.layout.fragment_alarm_filter);
  }
}
