/*
 * Wraps the action bar layout, whose RelativeLayout root holds a TextView named edit, an ImageView
 * named searchActivity and a RobotoFontTextView title, so callers reach them through typed fields
 * instead of lookups. Either inflate overload builds the layout without attaching it and hands the
 * root to bind, which resolves each child by id and creates the instance. The instance only keeps
 * the references found at that moment.
 */
package com.calvodex.oputils.databinding;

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

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RobotoFontTextView;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionlayout;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView searchActivity;

  @NonNull
  public final RobotoFontTextView title;

  private ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionlayout,
      @NonNull TextView edit, @NonNull ImageView searchActivity,
      @NonNull RobotoFontTextView title) {
    this.rootView = rootView;
    this.actionlayout = actionlayout;
    this.edit = edit;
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
    // The inflater receives parent but never attaches the view; the view is added by hand below,
    // so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first absent child, and the message below names that one: for example the title id when
    // edit and searchActivity exist but title does not.
    missingId: {
      RelativeLayout actionlayout = (RelativeLayout) rootView;

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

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

      return new ActionBarBinding((RelativeLayout) rootView, actionlayout, edit, searchActivity,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
