/*
 * Wraps an existing progress indicator view without inflating anything; the binding holds only the
 * root.
 */
package com.calvodex.tools.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds tools_layout_loading, a progress indicator.
 */
public final class ToolsLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolsLayoutLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsLayoutLoadingBinding bind(@NonNull View rootView) {
    // The view must be a LinearLayout, or the cast throws ClassCastException.
    return new ToolsLayoutLoadingBinding((LinearLayout) rootView);
  }
}
