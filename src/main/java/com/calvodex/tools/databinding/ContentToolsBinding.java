/*
 * Binds the content_tools layout, whose root is itself a CircularRevealFrameLayout exposed both
 * through getRoot and as container. Both inflate overloads end in bind, which looks up no
 * children.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.calvodex.tools.R;

public final class ContentToolsBinding implements ViewBinding {
  @NonNull
  private final CircularRevealFrameLayout rootView;

  @NonNull
  public final CircularRevealFrameLayout container;

  private ContentToolsBinding(@NonNull CircularRevealFrameLayout rootView,
      @NonNull CircularRevealFrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CircularRevealFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentToolsBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is "rootView", despite the
    // annotation, instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object, and a root of any other view type fails this
    // cast with a ClassCastException.
    CircularRevealFrameLayout container = (CircularRevealFrameLayout) rootView;

    return new ContentToolsBinding((CircularRevealFrameLayout) rootView, container);
  }
}
