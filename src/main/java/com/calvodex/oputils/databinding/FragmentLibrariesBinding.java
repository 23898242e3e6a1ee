/*
 * Binds a layout whose root is a scroll view holding two Roboto text views, and gives typed access
 * to those views. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing view to bind. Both paths end in bind, which looks up each child by id and throws if
 * any is absent.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RobotoFontTextView;

public final class FragmentLibrariesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RobotoFontTextView Roboto;

  @NonNull
  public final RobotoFontTextView Roboto1;

  private FragmentLibrariesBinding(@NonNull ScrollView rootView,
      @NonNull RobotoFontTextView Roboto, @NonNull RobotoFontTextView Roboto1) {
    this.rootView = rootView;
    this.Roboto = Roboto;
    this.Roboto1 = Roboto1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters, and the
    // attach is done by hand below. Passing true for attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrariesBinding bind(@NonNull View rootView) {
    int id;
    // If findChildViewById cannot find a required child, the code breaks out of this block with id
    // still holding that child's resource id, so the exception below names the missing view. The
    // root must be a ScrollView, or the cast fails.
    missingId: {
      id = R.id.Roboto;
      RobotoFontTextView Roboto = ViewBindings.findChildViewById(rootView, id);
      if (Roboto == null) {
        break missingId;
      }

      id = R.id.Roboto1;
      RobotoFontTextView Roboto1 = ViewBindings.findChildViewById(rootView, id);
      if (Roboto1 == null) {
        break missingId;
      }

      return new FragmentLibrariesBinding((ScrollView) rootView, Roboto, Roboto1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
