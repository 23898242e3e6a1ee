/*
 * Binds one row of a filter list: a LinearLayout root holding an inner cell layout, a radio
 * button, a label and a top spacer view. inflate builds the row from its layout without attaching
 * it, and bind checks that each of the four required children exists before exposing them as final
 * fields. A missing child ends in a NullPointerException naming its resource, and a root that is
 * not a LinearLayout fails the cast with a ClassCastException.
 */
package com.calvodex.oputils.databinding;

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

import com.calvodex.oputils.R;

public final class CommonFilterRecyclerCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterCellLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RadioButton filterRadioButton;

  @NonNull
  public final TextView filterTextView;

  /**
   * topSpace is typed only as View, so any view class carrying the topSpace id satisfies bind.
   */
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
    View root = inflater.inflate(R.layout.common_filter_recycler_cell, parent, false);
    // The view is added only after an unattached inflate, so passing attachToParent true with a
    // null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFilterRecyclerCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order (cell layout, radio button, label, spacer), and id is updated
    // before each search, so the exception reports only the first missing child even when several
    // are absent.
    missingId: {
      id = R.id.filterCellLayout;
      LinearLayout filterCellLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterCellLayout == null) {
        break missingId;
      }

      // The cast happens after the first lookup, so a root lacking filterCellLayout reports the
      // missing id rather than a cast failure.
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
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new CommonFilterRecyclerCellBinding((LinearLayout) rootView, filterCellLayout,
          filterLayout, filterRadioButton, filterTextView, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
