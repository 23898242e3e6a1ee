/*
 * Binds snmp_list_layout, a LinearLayout root with one text view, display_name, exposed as
 * displayName. inflate creates the views without letting the inflater attach them, optionally adds
 * the root to parent, and then bind checks the single child and builds the object.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class SnmpListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoFontTextView displayName;

  private SnmpListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoFontTextView displayName) {
    this.rootView = rootView;
    this.displayName = displayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnmpListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnmpListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params from parent,
    // yet still returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.snmp_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child there is one failure case: if display_name is absent, id still holds its
   * value and the message names it.
   */
  @NonNull
  public static SnmpListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.display_name;
      RobotoFontTextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // display_name was found.
      return new SnmpListLayoutBinding((LinearLayout) rootView, displayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
