/*
 * Holds the header text, recycler and separator of the filter_dialog_layout card. The inflate
 * overloads build the layout and call bind, which finds the three children by id in that order and
 * throws a NullPointerException naming the first absent one.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.oputils.core.R;

public final class FilterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView filterHeaderView;

  @NonNull
  public final RecyclerView filterRecycler;

  /**
   * A view with this id of another type fails with a ClassCastException in bind.
   */
  @NonNull
  public final TextView separatorLine;

  private FilterDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView filterHeaderView, @NonNull RecyclerView filterRecycler,
      @NonNull TextView separatorLine) {
    this.rootView = rootView;
    this.filterHeaderView = filterHeaderView;
    this.filterRecycler = filterRecycler;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the card itself; parent serves only for layout
    // parameters unless attachToParent adds it, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.filterHeaderView;
      TextView filterHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (filterHeaderView == null) {
        break missingId;
      }

      id = R.id.filterRecycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      TextView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind expects the card as its argument, not a parent of
      // it.
      return new FilterDialogLayoutBinding((CardView) rootView, filterHeaderView, filterRecycler,
          separatorLine);
    }
    // For example a layout lacking filterRecycler reports that id's full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
