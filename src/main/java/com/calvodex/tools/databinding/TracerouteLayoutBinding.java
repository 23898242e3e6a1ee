/*
 * Wraps the traceroute_layout view tree in typed references. inflate builds the tree and passes it
 * to bind, which looks up the two required children by ID and fails fast if either is absent. The
 * root must be a LinearLayout, and the holder keeps the root plus the top and transparent child
 * views for callers to use directly.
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

public final class TracerouteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final FrameLayout transparentView;

  private TracerouteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topView, @NonNull FrameLayout transparentView) {
    this.rootView = rootView;
    this.topView = topView;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TracerouteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TracerouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it;
    // attaching is done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.traceroute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TracerouteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // so the exception below can name it.
    missingId: {
      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      FrameLayout transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast throws ClassCastException if the bound
      // root is not a LinearLayout.
      return new TracerouteLayoutBinding((LinearLayout) rootView, topView, transparentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
