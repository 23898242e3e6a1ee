/*
 * Wraps the custom_spinner_selected_item layout, whose root is itself the TextView exposed as
 * spinnerSelectedItem. bind does no child lookups, so it fails only on a null view or on a root
 * that is not a TextView. inflate builds the layout and delegates to bind.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.oputils.core.R;

public final class CustomSpinnerSelectedItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerSelectedItem;

  private CustomSpinnerSelectedItemBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerSelectedItem) {
    this.rootView = rootView;
    this.spinnerSelectedItem = spinnerSelectedItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSpinnerSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_spinner_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerSelectedItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView, before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The exposed field and the root are the same object.
    TextView spinnerSelectedItem = (TextView) rootView;

    return new CustomSpinnerSelectedItemBinding((TextView) rootView, spinnerSelectedItem);
  }
}
