/*
 * View binding for layout_loading, whose root LinearLayout is itself pageLoadingView and must hold
 * a progressBar child. inflate builds the view tree and hands it to bind, which finds the child
 * and builds the holder, or throws if the child is absent.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.oputils.core.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageLoadingView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageLoadingView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.pageLoadingView = pageLoadingView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout parameters without
    // adding it; the add happens only when asked, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    LinearLayout pageLoadingView = (LinearLayout) rootView;

    int id;
    // The labelled block lets a failed lookup jump to the single error path while id still holds
    // the missing view's id.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((LinearLayout) rootView, pageLoadingView, progressBar);
    }
    // The id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
