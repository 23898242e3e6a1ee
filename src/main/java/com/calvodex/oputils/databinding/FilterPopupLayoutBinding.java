/*
 * Binds the filter popup: a RelativeLayout root holding a toolbar, a RecyclerView for filter rows,
 * and a button bar with apply and reset buttons next to an included divider. inflate creates the
 * unattached layout and passes its root to bind. bind finds the six required children in a fixed
 * order and fails with a NullPointerException naming the first one missing. The divider is held as
 * its own DividerBinding rather than as a plain view, so the popup owns a nested binding whose
 * root is the divider's LinearLayout.
 */
package com.calvodex.oputils.databinding;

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

import com.calvodex.oputils.R;

public final class FilterPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RelativeLayout buttons;

  /**
   * The nested binding for the included divider; its view is reached through
   * buttonsDivider.getRoot().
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
    // The inflater itself never attaches the root; attachToParent true adds it afterward and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.filter_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPopupLayoutBinding bind(@NonNull View rootView) {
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
      // The included divider is found as a plain View by its include id and then wrapped.
      // DividerBinding.bind casts it to LinearLayout, so changing the root type of the divider
      // layout breaks this step with a ClassCastException rather than a missing-id error.
      View buttonsDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDivider == null) {
        break missingId;
      }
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

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast only after all children resolve, so a layout with a missing child reports
      // that id before the root cast is attempted.
      return new FilterPopupLayoutBinding((RelativeLayout) rootView, applyButton, buttons,
          binding_buttonsDivider, filterRecycler, resetButton, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
