/*
 * Binds the traceroute_top_layout2 view tree, whose root must be a FrameLayout, to typed fields
 * for a down view and two RobotoEditText inputs, maxHops and timeout. inflate creates the tree,
 * optionally adds it to a parent, and hands it to bind. bind resolves each child by ID in turn and
 * throws on the first one it cannot find, so a returned binding always has every field set.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoEditText;

public final class TracerouteTopLayout2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout downView;

  @NonNull
  public final RobotoEditText maxHops;

  @NonNull
  public final RobotoEditText timeout;

  private TracerouteTopLayout2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout downView, @NonNull RobotoEditText maxHops,
      @NonNull RobotoEditText timeout) {
    this.rootView = rootView;
    this.downView = downView;
    this.maxHops = maxHops;
    this.timeout = timeout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TracerouteTopLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TracerouteTopLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred here; the parent only supplies layout params, and addView
    // follows when attachToParent is true.
    View root = inflater.inflate(R.layout.traceroute_top_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TracerouteTopLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order down_view, max_hops, timeout. If, say, max_hops is absent, id still
    // holds R.id.max_hops when the break lands below, so the exception names that resource and
    // timeout is never looked up.
    missingId: {
      id = R.id.down_view;
      LinearLayout downView = ViewBindings.findChildViewById(rootView, id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.max_hops;
      RobotoEditText maxHops = ViewBindings.findChildViewById(rootView, id);
      if (maxHops == null) {
        break missingId;
      }

      id = R.id.timeout;
      RobotoEditText timeout = ViewBindings.findChildViewById(rootView, id);
      if (timeout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout.
      return new TracerouteTopLayout2Binding((FrameLayout) rootView, downView, maxHops, timeout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
