/*
 * Binds the ping layout, a LinearLayout root holding an included behind-view section, an included
 * top section and a transparent LinearLayout. Both inflate overloads end in bind, which finds each
 * child in order and wraps the two included sections in their own bindings. It throws a
 * NullPointerException naming the first id it cannot find. MacaddressresolverLayoutBinding also
 * calls bind on one of its children, so this layout is used both on its own and nested.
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

public final class PingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolsBehindviewLayoutBinding behindlayout;

  @NonNull
  public final ToolsTopCommonLayoutBinding topView;

  @NonNull
  public final LinearLayout transparentView;

  private PingBinding(@NonNull LinearLayout rootView,
      @NonNull ToolsBehindviewLayoutBinding behindlayout, @NonNull ToolsTopCommonLayoutBinding topView,
      @NonNull LinearLayout transparentView) {
    this.rootView = rootView;
    this.behindlayout = behindlayout;
    this.topView = topView;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.behindlayout;
      View behindlayout = ViewBindings.findChildViewById(rootView, id);
      if (behindlayout == null) {
        break missingId;
      }
      ToolsBehindviewLayoutBinding binding_behindlayout = ToolsBehindviewLayoutBinding.bind(behindlayout);

      // The top section is reached through R.id.top_view here, while DnsresolverLayoutBinding
      // binds the same kind of section under R.id.top_layout.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      ToolsTopCommonLayoutBinding binding_topView = ToolsTopCommonLayoutBinding.bind(topView);

      id = R.id.transparent_view;
      LinearLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed, and a root other than a LinearLayout
      // fails the cast.
      return new PingBinding((LinearLayout) rootView, binding_behindlayout, binding_topView,
          transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
