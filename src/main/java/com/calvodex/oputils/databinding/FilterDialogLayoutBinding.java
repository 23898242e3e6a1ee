/*
 * Binds the filter dialog layout: a CardView root holding a header text, a RecyclerView and a
 * separator text, which it hands out as public final fields. Every inflate path ends in bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all three are found.
 * Otherwise it throws, naming the first id that was missing.
 */
package com.calvodex.oputils.databinding;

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

import com.calvodex.oputils.R;

public final class FilterDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView filterHeaderView;

  @NonNull
  public final RecyclerView filterRecycler;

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
    // attachToParent true requires a non-null parent, because the view is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.filter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves in
    // id the first view not found; the later local named like the label compiles because labels
    // and variables live in separate namespaces.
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

      // Reached only when all three lookups succeed; the root cast fails if the layout's root is
      // not a CardView.
      return new FilterDialogLayoutBinding((CardView) rootView, filterHeaderView, filterRecycler,
          separatorLine);
    }
    // Example: if the recycler is absent, id holds R.id.filterRecycler, the separator is never
    // looked up, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
