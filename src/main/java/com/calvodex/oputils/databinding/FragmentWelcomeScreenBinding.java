/*
 * Abstract binding for the welcome screen layout, which exposes no child views. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_welcome_screen. bind fetches the binding
 * of an already inflated view through the default component and casts it to this type.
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

public abstract class FragmentWelcomeScreenBinding extends ViewDataBinding {
  protected FragmentWelcomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeScreenBinding>inflateInternal(inflater, R.layout.fragment_welcome_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeScreenBinding bind(@NonNull View view) {
    return (FragmentWelcomeScreenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_welcome_screen);
  }
}
