/*
 * Holds typed references into traceroutebehind_layout: two RobotoFontTextViews, an image, a
 * horizontal scroll table and a constraint layout, each found by ID. It also holds behindView,
 * which is the LinearLayout root itself rather than a child. bind checks the five children in a
 * fixed order and throws, naming the first missing ID. inflate creates the tree, optionally
 * attaches it to a parent, and delegates to bind.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class TraceroutebehindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoFontTextView behindTextView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout behindView;

  @NonNull
  public final RobotoFontTextView behindViewIp;

  @NonNull
  public final ImageView image;

  @NonNull
  public final HorizontalScrollView tableView;

  @NonNull
  public final ConstraintLayout textViewLayout;

  private TraceroutebehindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoFontTextView behindTextView, @NonNull LinearLayout behindView,
      @NonNull RobotoFontTextView behindViewIp, @NonNull ImageView image,
      @NonNull HorizontalScrollView tableView, @NonNull ConstraintLayout textViewLayout) {
    this.rootView = rootView;
    this.behindTextView = behindTextView;
    this.behindView = behindView;
    this.behindViewIp = behindViewIp;
    this.image = image;
    this.tableView = tableView;
    this.textViewLayout = textViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceroutebehindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceroutebehindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below when requested.
    View root = inflater.inflate(R.layout.traceroutebehind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceroutebehindLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it holding the ID of the view that was
    // not found.
    missingId: {
      id = R.id.behind_textView;
      RobotoFontTextView behindTextView = ViewBindings.findChildViewById(rootView, id);
      if (behindTextView == null) {
        break missingId;
      }

      // The root itself serves as behindView, so no lookup is done. A root that is not a
      // LinearLayout fails here with ClassCastException, after behind_textView is found but before
      // the remaining lookups.
      LinearLayout behindView = (LinearLayout) rootView;

      id = R.id.behind_view_ip;
      RobotoFontTextView behindViewIp = ViewBindings.findChildViewById(rootView, id);
      if (behindViewIp == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tableView;
      HorizontalScrollView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.textView_layout;
      ConstraintLayout textViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLayout == null) {
        break missingId;
      }

      // Reached only when all five children were found; rootView is passed twice, once as the root
      // and once as behindView.
      return new TraceroutebehindLayoutBinding((LinearLayout) rootView, behindTextView, behindView,
          behindViewIp, image, tableView, textViewLayout);
    }
    // getResourceName turns the stored numeric ID into its full resource name for the message,
    // e.g. the name of R.id.image if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
