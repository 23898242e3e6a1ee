/*
 * Holds the toolbar, recycler, apply and reset buttons, the button bar and a nested divider
 * binding of the filter_popup_layout. bind looks up the six children by id in order and stops with
 * a NullPointerException naming the first one absent. The divider is found as a plain view and
 * then wrapped by DividerBinding.bind, so its root must be a LinearLayout. The inflate overloads
 * build the layout and delegate to bind.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.oputils.core.R;

public final class FilterPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RelativeLayout buttons;

  /**
   * A binding rather than a view: its getRoot gives the included divider's LinearLayout.
   */
  @NonNull
  public final DividerBinding buttonsDivider;

  @NonNull
  public final RecyclerView filterRecycler;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Toolbar toolBar;

  private FilterPopupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button applyButton,
      @NonNull RelativeLayout buttons, @NonNull DividerBinding buttonsDivider,
      @NonNull RecyclerView filterRecycler, @NonNull Button resetButton,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.buttons = buttons;
    this.buttonsDivider = buttonsDivider;
    this.filterRecycler = filterRecycler;
    this.resetButton = resetButton;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the popup's own RelativeLayout; addView below
    // runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPopupLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      RelativeLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttonsDivider;
      View buttonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDivider == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so DividerBinding.bind never sees null here; a
      // divider that is not a LinearLayout fails with a ClassCastException.
      DividerBinding binding_buttonsDivider = DividerBinding.bind(buttonsDivider);

      id = R.id.filterRecycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The field type is the androidx.appcompat Toolbar, so a platform Toolbar carrying this id
      // would fail the cast.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new FilterPopupLayoutBinding((RelativeLayout) rootView, applyButton, buttons,
          binding_buttonsDivider, filterRecycler, resetButton, toolBar);
    }
    // If only reset_button is absent, the message names reset_button, as every earlier lookup
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
