/*
 * Gives typed access to a child item layout: a LinearLayout root containing one text view with the
 * id laptop. inflate creates the layout and may add it to a parent. bind looks that view up and
 * throws if it is absent.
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

public final class NcmChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is found by id below the root; the root itself is not searched.
   */
  @NonNull
  public final TextView laptop;

  private NcmChildItemBinding(@NonNull LinearLayout rootView, @NonNull TextView laptop) {
    this.rootView = rootView;
    this.laptop = laptop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcmChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcmChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflation means bind always receives the layout root. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.ncm_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcmChildItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.laptop;
      TextView laptop = ViewBindings.findChildViewById(rootView, id);
      if (laptop == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing laptop view is reported
      // first.
      return new NcmChildItemBinding((LinearLayout) rootView, laptop);
    }
    // Only the laptop id can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
