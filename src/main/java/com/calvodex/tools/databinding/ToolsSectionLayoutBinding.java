/*
 * Builds the binding by inflating tools_section_layout with no parent. It keeps the LinearLayout
 * root and finds the title TextView and the GridLayout by id. Callers fill the grid and add the
 * root to a container.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvodex.tools.R;

/**
 * Binds tools_section_layout: a section title above the grid of its tools.
 */
public final class ToolsSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final GridLayout grid;

  private ToolsSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull GridLayout grid) {
    this.rootView = rootView;
    this.title = title;
    this.grid = grid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params take effect only once the caller adds the root.
    View root = inflater.inflate(R.layout.tools_section_layout, null, false);
    // A missing R.id.title or R.id.grid leaves that field null.
    return new ToolsSectionLayoutBinding((LinearLayout) root, root.findViewById(R.id.title),
        root.findViewById(R.id.grid));
  }
}
