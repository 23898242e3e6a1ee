/*
 * Builds the binding by inflating tools_icon_layout with no parent. It keeps the LinearLayout root
 * and looks up the title TextView and the ImageView by id. Each call returns a new, detached root,
 * so callers can inflate one per tool and add it to a grid.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvodex.tools.R;

/**
 * Binds tools_icon_layout: one tool of the grid, its icon above its name.
 */
public final class ToolsIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  private ToolsIconLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.title = title;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller places the root itself.
    View root = inflater.inflate(R.layout.tools_icon_layout, null, false);
    // A missing R.id.title or R.id.image leaves that field null.
    return new ToolsIconLayoutBinding((LinearLayout) root, root.findViewById(R.id.title),
        root.findViewById(R.id.image));
  }
}
