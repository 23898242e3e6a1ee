/*
 * Binds snmp_showlist, whose LinearLayout root holds a toolbar, a search edit field, a
 * RecyclerView and an inner LinearLayout. bind checks these four children by id in turn and also
 * exposes the root under a second name, snmplistlayout. The binding is built only if all four
 * children are present; otherwise bind throws with the resource name of the first missing one.
 * inflate builds the view tree from the resource and ends in bind.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoEditText;

public final class SnmpShowlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RobotoEditText searchView;

  /**
   * The same object as the private root, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout snmplistlayout;

  @NonNull
  public final Toolbar toolBar;

  private SnmpShowlistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listView,
      @NonNull RecyclerView recyclerView, @NonNull RobotoEditText searchView,
      @NonNull LinearLayout snmplistlayout, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.snmplistlayout = snmplistlayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnmpShowlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnmpShowlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snmp_showlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnmpShowlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order list_view, recycler_view, searchView, tool_bar. The first absent
      // view stops the search, so if both recycler_view and tool_bar are missing, only
      // recycler_view is named.
      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      RobotoEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the searchView value until tool_bar is assigned. A
      // root that is not a LinearLayout throws ClassCastException at this point, before tool_bar
      // is checked.
      LinearLayout snmplistlayout = (LinearLayout) rootView;

      id = R.id.tool_bar;
      // Each assignment from findChildViewById casts to the declared type, so a view of another
      // class under this id throws ClassCastException rather than reaching the null check.
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new SnmpShowlistBinding((LinearLayout) rootView, listView, recyclerView, searchView,
          snmplistlayout, toolBar);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
