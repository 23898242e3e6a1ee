/*
 * Holds direct references to the views of the action_bar layout. The inflate overloads build the
 * layout and hand the root to bind. bind finds each required child by id and stops at the first
 * one that is absent, throwing a NullPointerException that names its resource. Otherwise it
 * returns a binding whose fields can be used without further lookups.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.utilities.RobotoFontTextView;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final RelativeLayout opuActionlayout;

  @NonNull
  public final ImageView searchActivity;

  @NonNull
  public final RobotoFontTextView title;

  private ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView edit,
      @NonNull RelativeLayout opuActionlayout, @NonNull ImageView searchActivity,
      @NonNull RobotoFontTextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.opuActionlayout = opuActionlayout;
    this.searchActivity = searchActivity;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own root view while still using
    // parent for layout parameters; the view is added to parent only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The container field is the root itself, cast rather than searched for, so it cannot be
      // missing.
      RelativeLayout opuActionlayout = (RelativeLayout) rootView;

      id = R.id.searchActivity;
      ImageView searchActivity = ViewBindings.findChildViewById(rootView, id);
      if (searchActivity == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionBarBinding((RelativeLayout) rootView, edit, opuActionlayout, searchActivity,
          title);
    }
    // Names the first missing view in lookup order edit, searchActivity, title; a layout lacking
    // only title reports the resource name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
