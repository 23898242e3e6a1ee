/*
 * Binds the dnsresolver_layout, a LinearLayout root that holds an included top section and a
 * transparent LinearLayout. Both inflate overloads end in bind, which looks up each required child
 * in a fixed order. The included section is wrapped in its own ToolsTopCommonLayoutBinding, so
 * callers reach its views through topLayout.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;

public final class DnsresolverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolsTopCommonLayoutBinding topLayout;

  @NonNull
  public final LinearLayout transparentView;

  private DnsresolverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToolsTopCommonLayoutBinding topLayout, @NonNull LinearLayout transparentView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DnsresolverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DnsresolverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflated root use the parent's layout parameters.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dnsresolver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DnsresolverLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_layout;
      // The include is found as a plain View and then bound, and any exception from that nested
      // bind passes through unchanged.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ToolsTopCommonLayoutBinding binding_topLayout = ToolsTopCommonLayoutBinding.bind(topLayout);

      id = R.id.transparent_view;
      LinearLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      return new DnsresolverLayoutBinding((LinearLayout) rootView, binding_topLayout,
          transparentView);
    }
    // This is reached only by a break above. id still holds the lookup that failed, so the message
    // names, for example, R.id.transparent_view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
