/*
 * Builds the binding by inflating tools_fragment_layout with no parent. The ScrollView root is
 * kept, and the LinearLayout inside it is exposed so callers can add views to it.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvodex.tools.R;

/**
 * Binds tools_fragment_layout, the scrolling list that the tools grid adds its sections to.
 */
public final class ToolsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout rootLinearLayout;

  private ToolsFragmentLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout rootLinearLayout) {
    this.rootView = rootView;
    this.rootLinearLayout = rootLinearLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root must be a ScrollView for the cast below; the caller adds it to a container.
    View root = inflater.inflate(R.layout.tools_fragment_layout, null, false);
    // If R.id.root_linear_layout is absent, rootLinearLayout is null despite its @NonNull mark.
    return new ToolsFragmentLayoutBinding((ScrollView) root, root.findViewById(R.id.root_linear_layout));
  }
}
