package com.calvodex.tools.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds tools_behindview_layout, the result area under a tool's input: its views are looked up by id.
 */
public final class ToolsBehindviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolsBehindviewLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsBehindviewLayoutBinding bind(@NonNull View rootView) {
    return new ToolsBehindviewLayoutBinding((LinearLayout) rootView);
  }
}
