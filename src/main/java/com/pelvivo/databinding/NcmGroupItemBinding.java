/*
 * Gives typed access to a group item layout: a RelativeLayout root with an indicator image and a
 * text view. inflate creates the layout and may add it to a parent. bind looks up the image, then
 * the text, and throws naming whichever is missing first.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.R;
import com.pelvivo.android.views.RobotoTextViewInPlugin;

public final class NcmGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGroupIndicator;

  @NonNull
  public final RobotoTextViewInPlugin laptop;

  private NcmGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGroupIndicator, @NonNull RobotoTextViewInPlugin laptop) {
    this.rootView = rootView;
    this.ivGroupIndicator = ivGroupIndicator;
    this.laptop = laptop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcmGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcmGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.ncm_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcmGroupItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    missingId: {
      // If both views are absent, the message names ivGroupIndicator, because it is checked first.
      id = R.id.ivGroupIndicator;
      ImageView ivGroupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupIndicator == null) {
        break missingId;
      }

      id = R.id.laptop;
      // The same id is used in the child item layout, but here the result is cast to
      // RobotoTextViewInPlugin. A view of another class with this id throws ClassCastException.
      RobotoTextViewInPlugin laptop = ViewBindings.findChildViewById(rootView, id);
      if (laptop == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new NcmGroupItemBinding((RelativeLayout) rootView, ivGroupIndicator, laptop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
