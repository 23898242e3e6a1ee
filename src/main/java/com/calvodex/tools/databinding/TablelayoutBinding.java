/*
 * Binds tablelayout, a LinearLayout root holding a header text view and a RecyclerView named
 * table, and exposes the root a second time as the tablelayout field. inflate turns the resource
 * into views and passes the root to bind. bind requires header and then table by id and throws
 * with the resource name of the first one that is absent.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class TablelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoFontTextView header;

  @NonNull
  public final RecyclerView table;

  /**
   * The same object as the private root.
   */
  @NonNull
  public final LinearLayout tablelayout;

  private TablelayoutBinding(@NonNull LinearLayout rootView, @NonNull RobotoFontTextView header,
      @NonNull RecyclerView table, @NonNull LinearLayout tablelayout) {
    this.rootView = rootView;
    this.header = header;
    this.table = table;
    this.tablelayout = tablelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tablelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablelayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header is looked up before table, so a layout missing both reports header.
      id = R.id.header;
      RobotoFontTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.table;
      RecyclerView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a root of the
      // wrong type is rejected with ClassCastException.
      LinearLayout tablelayout = (LinearLayout) rootView;

      return new TablelayoutBinding((LinearLayout) rootView, header, table, tablelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id names a lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
