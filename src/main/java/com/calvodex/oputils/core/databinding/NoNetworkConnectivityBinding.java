/*
 * View binding for the no_network_connectivity layout: it holds the root LinearLayout plus the
 * error message text, the image and the retry button. inflate builds the view tree and passes it
 * to bind, which looks up each child by id and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvodex.oputils.core.R;

public final class NoNetworkConnectivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton retryButton;

  private NoNetworkConnectivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMessage, @NonNull ImageView imageView,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.imageView = imageView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; it is added only when attachToParent is true, and a null parent in that case
    // fails at addView.
    View root = inflater.inflate(R.layout.no_network_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkConnectivityBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order error_message, imageView, retry_button; the first missing view
    // stops the rest and is the id reported.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new NoNetworkConnectivityBinding((LinearLayout) rootView, errorMessage, imageView,
          retryButton);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
