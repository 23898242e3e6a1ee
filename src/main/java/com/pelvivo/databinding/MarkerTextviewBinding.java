/*
 * Binds the marker text layout, a RelativeLayout root with one text view, into a holder of typed
 * references. inflate creates it and may add it to a parent. bind requires the tvContent child and
 * throws if it is missing.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.R;

public final class MarkerTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root view.
   */
  @NonNull
  public final RelativeLayout textBackLayout;

  @NonNull
  public final TextView tvContent;

  private MarkerTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout textBackLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.textBackLayout = textBackLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws. Otherwise the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.marker_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTextviewBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type throws ClassCastException
    // instead of the missing-view error.
    RelativeLayout textBackLayout = (RelativeLayout) rootView;

    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MarkerTextviewBinding((RelativeLayout) rootView, textBackLayout, tvContent);
    }
    // Here id is always tvContent, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
