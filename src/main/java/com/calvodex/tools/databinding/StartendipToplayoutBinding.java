/*
 * Binds startendip_toplayout, a LinearLayout root holding an edit field named topview_community
 * and an inner LinearLayout named transparentview. bind exposes the root twice, as the private
 * root and as the public toplayout. It then requires the two children by id and throws with the
 * resource name of the first missing one.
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
import com.calvodex.tools.views.RobotoEditText;

public final class StartendipToplayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by casting the root rather than by a lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final RobotoEditText topviewCommunity;

  @NonNull
  public final LinearLayout transparentview;

  private StartendipToplayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toplayout, @NonNull RobotoEditText topviewCommunity,
      @NonNull LinearLayout transparentview) {
    this.rootView = rootView;
    this.toplayout = toplayout;
    this.topviewCommunity = topviewCommunity;
    this.transparentview = transparentview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartendipToplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartendipToplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.startendip_toplayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartendipToplayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before id is first assigned, so a root of another type throws
      // ClassCastException before any child is checked. Because no break can happen before id is
      // set, the read after the block always sees an assigned value.
      LinearLayout toplayout = (LinearLayout) rootView;

      id = R.id.topview_community;
      RobotoEditText topviewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (topviewCommunity == null) {
        break missingId;
      }

      // Checked after topview_community, so when both are missing the message names
      // topview_community.
      id = R.id.transparentview;
      LinearLayout transparentview = ViewBindings.findChildViewById(rootView, id);
      if (transparentview == null) {
        break missingId;
      }

      return new StartendipToplayoutBinding((LinearLayout) rootView, toplayout, topviewCommunity,
          transparentview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
