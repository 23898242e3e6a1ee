/*
 * Wraps the views of the radiogrid_table layout in typed fields so callers reach them without
 * repeated id lookups. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an existing root to bind. Both paths end in bind, which resolves every required child and
 * throws if any is absent.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.R;

public final class RadiogridTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftValue;

  /**
   * Not looked up by id: bind assigns the root view itself here, so pielist and getRoot() are the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout pielist;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final View shape1;

  @NonNull
  public final View shape2;

  private RadiogridTableBinding(@NonNull LinearLayout rootView, @NonNull TextView leftValue,
      @NonNull LinearLayout pielist, @NonNull TextView rightValue, @NonNull View shape1,
      @NonNull View shape2) {
    this.rootView = rootView;
    this.leftValue = leftValue;
    this.pielist = pielist;
    this.rightValue = rightValue;
    this.shape1 = shape1;
    this.shape2 = shape2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiogridTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiogridTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters, and attaching is
    // done by hand afterwards. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.radiogrid_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiogridTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error can name the view that is missing.
    int id;
    // A child found missing breaks out of this block with id still holding its resource id.
    // Lookups run left_value, right_value, shape1, shape2, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.left_value;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      LinearLayout pielist = (LinearLayout) rootView;

      id = R.id.right_value;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.shape1;
      View shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      View shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      return new RadiogridTableBinding((LinearLayout) rootView, leftValue, pielist, rightValue,
          shape1, shape2);
    }
    // getResourceName gives the full package:type/name form, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
