/*
 * Binds snmp_layout, whose FrameLayout root holds two sub-layouts, and wraps each of them in its
 * own binding object so callers reach their views through behindlayout and toplayout. inflate
 * turns the resource into views and hands the root to bind. bind finds each sub-layout by id,
 * binds it with its own class, and throws with the resource name of the first one that is absent.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;

public final class SnmpLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolsBehindviewLayoutBinding behindlayout;

  @NonNull
  public final SnmptopviewBinding toplayout;

  private SnmpLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ToolsBehindviewLayoutBinding behindlayout, @NonNull SnmptopviewBinding toplayout) {
    this.rootView = rootView;
    this.behindlayout = behindlayout;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnmpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnmpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the FrameLayout root rather than
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.snmp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnmpLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.behindlayout;
      View behindlayout = ViewBindings.findChildViewById(rootView, id);
      if (behindlayout == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, so that binding's child lookups
      // search under it rather than this FrameLayout. This runs before toplayout is looked up.
      ToolsBehindviewLayoutBinding behindlayoutBinding = ToolsBehindviewLayoutBinding.bind(behindlayout);

      id = R.id.toplayout;
      View toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }
      // SnmptopviewBinding.bind casts this view to LinearLayout and requires its ten children. A
      // child missing there throws with that child's id, not with toplayout.
      SnmptopviewBinding toplayoutBinding = SnmptopviewBinding.bind(toplayout);

      return new SnmpLayoutBinding((FrameLayout) rootView, behindlayoutBinding, toplayoutBinding);
    }
    // id still holds whichever of the two lookups failed, so the message names behindlayout or
    // toplayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
