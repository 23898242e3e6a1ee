/*
 * Abstract binding for the troubleshoot layout that exposes its server_url TextView to callers.
 * Each inflate overload ends in inflateInternal with R.layout.fragment_troubleshoot. bind looks up
 * a binding for a view that is already inflated and casts it to this type. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvodex.oputils.R;

public abstract class FragmentTroubleshootBinding extends ViewDataBinding {
  @NonNull
  public final TextView serverUrl;

  protected FragmentTroubleshootBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView serverUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverUrl = serverUrl;
  }

  @NonNull
  public static FragmentTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, and the parameter it
    // fills accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTroubleshootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTroubleshootBinding>inflateInternal(inflater, R.layout.fragment_troubleshoot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached view that the caller must add to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleshootBinding bind(@NonNull View view) {
    return (FragmentTroubleshootBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_troubleshoot);
  }
}
