/*
 * Holds the views of one filter cell from the common_filter_recycler_cell layout: a radio button,
 * a label, a spacer and two LinearLayouts. bind looks up the children in the order
 * filterCellLayout, filterRadioButton, filterTextView, topSpace. If any is absent it throws a
 * NullPointerException naming the first such id. The inflate overloads build the layout and
 * delegate to bind.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.oputils.core.R;

public final class CommonFilterRecyclerCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id under the root, distinct from filterLayout.
   */
  @NonNull
  public final LinearLayout filterCellLayout;

  /**
   * This field and the root are the same view, set in bind by casting the root.
   */
  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RadioButton filterRadioButton;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final View topSpace;

  private CommonFilterRecyclerCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterCellLayout, @NonNull LinearLayout filterLayout,
      @NonNull RadioButton filterRadioButton, @NonNull TextView filterTextView,
      @NonNull View topSpace) {
    this.rootView = rootView;
    this.filterCellLayout = filterCellLayout;
    this.filterLayout = filterLayout;
    this.filterRadioButton = filterRadioButton;
    this.filterTextView = filterTextView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFilterRecyclerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFilterRecyclerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the cell's own root is returned; parent, if given, only supplies
    // layout parameters, and addView below runs just when attachToParent is true.
    View root = inflater.inflate(R.layout.common_filter_recycler_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFilterRecyclerCellBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.filterCellLayout;
      LinearLayout filterCellLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterCellLayout == null) {
        break missingId;
      }

      LinearLayout filterLayout = (LinearLayout) rootView;

      id = R.id.filterRadioButton;
      RadioButton filterRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (filterRadioButton == null) {
        break missingId;
      }

      id = R.id.filterTextView;
      TextView filterTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterTextView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      // Found as a plain View, so any view type with this id satisfies the lookup.
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new CommonFilterRecyclerCellBinding((LinearLayout) rootView, filterCellLayout,
          filterLayout, filterRadioButton, filterTextView, topSpace);
    }
    // If both filterRadioButton and topSpace are absent, only filterRadioButton is named, because
    // lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
