/*
 * Wraps the error banner layout, whose root is a LinearLayout, in a ViewBinding that exposes only
 * that root. Both inflate overloads end in bind, so every binding handed out has passed bind's
 * null check and cast.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvodex.oputils.R;

public final class ErrorMessageBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ErrorMessageBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorMessageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params, then adds the view
    // by hand; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.error_message_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageBannerBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this explicit check gives a named
    // exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new ErrorMessageBannerBinding((LinearLayout) rootView);
  }
}
