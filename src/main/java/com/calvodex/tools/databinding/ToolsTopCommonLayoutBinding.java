package com.calvodex.tools.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds tools_top_common_layout, the input row of a tool: its views are looked up by id.
 */
public final class ToolsTopCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolsTopCommonLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsTopCommonLayoutBinding bind(@NonNull View rootView) {
    return new ToolsTopCommonLayoutBinding((LinearLayout) rootView);
  }
}
