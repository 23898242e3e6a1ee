/*
 * Binds twocelladapter_layout, a LinearLayout root with two RobotoFontTextViews found by ID as
 * data and title. twoCellLayout is not looked up; it is the root itself, so it and getRoot return
 * the same view. inflate builds the tree and passes it to bind, which throws, naming the first
 * missing child.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class TwocelladapterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoFontTextView data;

  @NonNull
  public final RobotoFontTextView title;

  /**
   * Same object as rootView, so anything set on it applies to the root.
   */
  @NonNull
  public final LinearLayout twoCellLayout;

  private TwocelladapterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoFontTextView data, @NonNull RobotoFontTextView title,
      @NonNull LinearLayout twoCellLayout) {
    this.rootView = rootView;
    this.data = data;
    this.title = title;
    this.twoCellLayout = twoCellLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwocelladapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwocelladapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below when
    // requested.
    View root = inflater.inflate(R.layout.twocelladapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwocelladapterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // data is checked before title; if both are missing, the exception names data because the
    // first break wins.
    missingId: {
      id = R.id.data;
      RobotoFontTextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.title;
      RobotoFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast without a lookup because the root doubles as twoCellLayout; a root of another type
      // fails here with ClassCastException.
      LinearLayout twoCellLayout = (LinearLayout) rootView;

      return new TwocelladapterLayoutBinding((LinearLayout) rootView, data, title, twoCellLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
