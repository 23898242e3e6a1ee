/*
 * Wraps an existing message layout view and exposes only its root; callers find child views
 * themselves.
 */
package com.calvodex.tools.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds tools_message_layout, a message line: its text view is looked up by id.
 */
public final class ToolsMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolsMessageLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsMessageLayoutBinding bind(@NonNull View rootView) {
    // The view must be a LinearLayout, or the cast throws ClassCastException.
    return new ToolsMessageLayoutBinding((LinearLayout) rootView);
  }
}
