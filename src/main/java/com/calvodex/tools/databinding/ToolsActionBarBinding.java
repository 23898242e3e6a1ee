/*
 * Binds the custom action bar view. inflate creates tools_action_bar without a parent, so the
 * caller attaches the root, for example as an action bar's custom view. It then finds the title
 * TextView by id.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvodex.tools.R;

/**
 * Binds tools_action_bar, the custom action bar view with its title.
 */
public final class ToolsActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ToolsActionBarBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied until the view is added
    // somewhere.
    View root = inflater.inflate(R.layout.tools_action_bar, null, false);
    // findViewById returns null if the layout lacks R.id.title, even though the field is marked
    // @NonNull.
    return new ToolsActionBarBinding((LinearLayout) root, root.findViewById(R.id.title));
  }
}
