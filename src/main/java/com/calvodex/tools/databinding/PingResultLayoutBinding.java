/*
 * Binds the views of the ping_result_layout resource into one object whose public fields hold ten
 * title texts, ten data texts, two header texts, an action text, a guideline and the root
 * ConstraintLayout. Callers either inflate the resource through one of the inflate overloads or
 * pass an already inflated root to bind, and both routes end in bind. bind looks up each child by
 * its resource id, stops at the first one that is absent and throws with that id's resource name.
 * A binding object therefore exists only when every field is filled.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class PingResultLayoutBinding implements ViewBinding {
  /**
   * The same object as pingResultView; it is private so that the ViewBinding contract exposes it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RobotoFontTextView data1;

  @NonNull
  public final RobotoFontTextView data10;

  @NonNull
  public final RobotoFontTextView data2;

  @NonNull
  public final RobotoFontTextView data3;

  @NonNull
  public final RobotoFontTextView data4;

  @NonNull
  public final RobotoFontTextView data5;

  @NonNull
  public final RobotoFontTextView data6;

  @NonNull
  public final RobotoFontTextView data7;

  @NonNull
  public final RobotoFontTextView data8;

  @NonNull
  public final RobotoFontTextView data9;

  /**
   * A Guideline only positions other views in the constraint layout, but bind still requires it,
   * so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Not looked up: bind casts the root itself into this field, so it and getRoot always return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout pingResultView;

  @NonNull
  public final RobotoFontTextView pingaction;

  @NonNull
  public final RobotoFontTextView pingheader1;

  @NonNull
  public final RobotoFontTextView pingheader2;

  @NonNull
  public final RobotoFontTextView title1;

  @NonNull
  public final RobotoFontTextView title10;

  @NonNull
  public final RobotoFontTextView title2;

  @NonNull
  public final RobotoFontTextView title3;

  @NonNull
  public final RobotoFontTextView title4;

  @NonNull
  public final RobotoFontTextView title5;

  @NonNull
  public final RobotoFontTextView title6;

  @NonNull
  public final RobotoFontTextView title7;

  @NonNull
  public final RobotoFontTextView title8;

  @NonNull
  public final RobotoFontTextView title9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private PingResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RobotoFontTextView data1, @NonNull RobotoFontTextView data10,
      @NonNull RobotoFontTextView data2, @NonNull RobotoFontTextView data3,
      @NonNull RobotoFontTextView data4, @NonNull RobotoFontTextView data5,
      @NonNull RobotoFontTextView data6, @NonNull RobotoFontTextView data7,
      @NonNull RobotoFontTextView data8, @NonNull RobotoFontTextView data9,
      @NonNull Guideline guideline, @NonNull ConstraintLayout pingResultView,
      @NonNull RobotoFontTextView pingaction, @NonNull RobotoFontTextView pingheader1,
      @NonNull RobotoFontTextView pingheader2, @NonNull RobotoFontTextView title1,
      @NonNull RobotoFontTextView title10, @NonNull RobotoFontTextView title2,
      @NonNull RobotoFontTextView title3, @NonNull RobotoFontTextView title4,
      @NonNull RobotoFontTextView title5, @NonNull RobotoFontTextView title6,
      @NonNull RobotoFontTextView title7, @NonNull RobotoFontTextView title8,
      @NonNull RobotoFontTextView title9) {
    this.rootView = rootView;
    this.data1 = data1;
    this.data10 = data10;
    this.data2 = data2;
    this.data3 = data3;
    this.data4 = data4;
    this.data5 = data5;
    this.data6 = data6;
    this.data7 = data7;
    this.data8 = data8;
    this.data9 = data9;
    this.guideline = guideline;
    this.pingResultView = pingResultView;
    this.pingaction = pingaction;
    this.pingheader1 = pingheader1;
    this.pingheader2 = pingheader2;
    this.title1 = title1;
    this.title10 = title10;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.title9 = title9;
  }

  /**
   * Meets the ViewBinding contract by returning the root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's own layout attributes get no parent to build layout
   * params from, and nothing is attached; the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static PingResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PingResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because LayoutInflater would then
    // return the parent instead of the inflated root, and bind needs the root. Passing parent
    // still lets the root's layout attributes become layout params.
    View root = inflater.inflate(R.layout.ping_result_layout, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true. parent must be
    // non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PingResultLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step sets id, looks the view up and breaks out of this block on null. Falling through
    // to the return at the end of the block means every view was found.
    missingId: {
      // Lookups follow the field names in sorted order (data1, data10, data2, …), and only the
      // first absent view is reported. For example, if data10 and title3 are both missing, the
      // message names data10 only.
      id = R.id.data1;
      RobotoFontTextView data1 = ViewBindings.findChildViewById(rootView, id);
      if (data1 == null) {
        break missingId;
      }

      id = R.id.data10;
      RobotoFontTextView data10 = ViewBindings.findChildViewById(rootView, id);
      if (data10 == null) {
        break missingId;
      }

      id = R.id.data2;
      RobotoFontTextView data2 = ViewBindings.findChildViewById(rootView, id);
      if (data2 == null) {
        break missingId;
      }

      id = R.id.data3;
      RobotoFontTextView data3 = ViewBindings.findChildViewById(rootView, id);
      if (data3 == null) {
        break missingId;
      }

      id = R.id.data4;
      RobotoFontTextView data4 = ViewBindings.findChildViewById(rootView, id);
      if (data4 == null) {
        break missingId;
      }

      id = R.id.data5;
      RobotoFontTextView data5 = ViewBindings.findChildViewById(rootView, id);
      if (data5 == null) {
        break missingId;
      }

      id = R.id.data6;
      RobotoFontTextView data6 = ViewBindings.findChildViewById(rootView, id);
      if (data6 == null) {
        break missingId;
      }

      id = R.id.data7;
      RobotoFontTextView data7 = ViewBindings.findChildViewById(rootView, id);
      if (data7 == null) {
        break missingId;
      }

      id = R.id.data8;
      RobotoFontTextView data8 = ViewBindings.findChildViewById(rootView, id);
      if (data8 == null) {
        break missingId;
      }

      id = R.id.data9;
      RobotoFontTextView data9 = ViewBindings.findChildViewById(rootView, id);
      if (data9 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root itself is used, so this step cannot break and leaves id unchanged. If the root is
      // not a ConstraintLayout, this cast throws ClassCastException before pingaction and the
      // later views are checked.
      ConstraintLayout pingResultView = (ConstraintLayout) rootView;

      id = R.id.pingaction;
      RobotoFontTextView pingaction = ViewBindings.findChildViewById(rootView, id);
      if (pingaction == null) {
        break missingId;
      }

      id = R.id.pingheader1;
      RobotoFontTextView pingheader1 = ViewBindings.findChildViewById(rootView, id);
      if (pingheader1 == null) {
        break missingId;
      }

      id = R.id.pingheader2;
      RobotoFontTextView pingheader2 = ViewBindings.findChildViewById(rootView, id);
      if (pingheader2 == null) {
        break missingId;
      }

      id = R.id.title1;
      RobotoFontTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title10;
      RobotoFontTextView title10 = ViewBindings.findChildViewById(rootView, id);
      if (title10 == null) {
        break missingId;
      }

      id = R.id.title2;
      RobotoFontTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      RobotoFontTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      RobotoFontTextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      RobotoFontTextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      RobotoFontTextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      RobotoFontTextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title8;
      RobotoFontTextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.title9;
      RobotoFontTextView title9 = ViewBindings.findChildViewById(rootView, id);
      if (title9 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which matches the @NonNull fields. The
      // same root object fills both the private root and pingResultView.
      return new PingResultLayoutBinding((ConstraintLayout) rootView, data1, data10, data2, data3,
          data4, data5, data6, data7, data8, data9, guideline, pingResultView, pingaction,
          pingheader1, pingheader2, title1, title10, title2, title3, title4, title5, title6, title7,
          title8, title9);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // says which layout entry is absent instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of inflate and bind need no throws clause, and
    // a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
