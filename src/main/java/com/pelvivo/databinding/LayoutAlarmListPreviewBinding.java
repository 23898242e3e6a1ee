/*
 * Holds typed references to the views of the alarm list preview layout, whose root is a CardView.
 * The inflate overloads create that layout, add it to a parent if asked, and pass the root to
 * bind. bind looks up each required child by id and builds the holder, or throws an exception
 * naming the first id it could not find. The references never change afterwards, so callers read
 * the public fields instead of searching the tree again.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.R;
import com.pelvivo.android.views.CustomFontTextViewInPlugin;

public final class LayoutAlarmListPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind passes the root cast to CardView for both.
   */
  @NonNull
  public final CardView acardView;

  @NonNull
  public final CustomFontTextViewInPlugin alarmMessage;

  @NonNull
  public final LinearLayout fourlayout;

  @NonNull
  public final CustomFontTextViewInPlugin fourtext;

  @NonNull
  public final LinearLayout onelayout;

  @NonNull
  public final CustomFontTextViewInPlugin onetext;

  @NonNull
  public final LinearLayout textC;

  @NonNull
  public final View themeStatusBar;

  private LayoutAlarmListPreviewBinding(@NonNull CardView rootView, @NonNull CardView acardView,
      @NonNull CustomFontTextViewInPlugin alarmMessage, @NonNull LinearLayout fourlayout,
      @NonNull CustomFontTextViewInPlugin fourtext, @NonNull LinearLayout onelayout,
      @NonNull CustomFontTextViewInPlugin onetext, @NonNull LinearLayout textC,
      @NonNull View themeStatusBar) {
    this.rootView = rootView;
    this.acardView = acardView;
    this.alarmMessage = alarmMessage;
    this.fourlayout = fourlayout;
    this.fourtext = fourtext;
    this.onelayout = onelayout;
    this.onetext = onetext;
    this.textC = textC;
    this.themeStatusBar = themeStatusBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmListPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs, and a given parent
    // still supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_alarm_list_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmListPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup. A root of another type throws
      // ClassCastException here.
      CardView acardView = (CardView) rootView;

      // Lookups run in this order and stop at the first miss, so if both alarm_message and
      // fourlayout are absent, the message names only alarm_message. findChildViewById searches
      // the root's descendants, not the root.
      id = R.id.alarm_message;
      CustomFontTextViewInPlugin alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.fourlayout;
      LinearLayout fourlayout = ViewBindings.findChildViewById(rootView, id);
      if (fourlayout == null) {
        break missingId;
      }

      id = R.id.fourtext;
      CustomFontTextViewInPlugin fourtext = ViewBindings.findChildViewById(rootView, id);
      if (fourtext == null) {
        break missingId;
      }

      id = R.id.onelayout;
      LinearLayout onelayout = ViewBindings.findChildViewById(rootView, id);
      if (onelayout == null) {
        break missingId;
      }

      id = R.id.onetext;
      CustomFontTextViewInPlugin onetext = ViewBindings.findChildViewById(rootView, id);
      if (onetext == null) {
        break missingId;
      }

      id = R.id.text_c;
      LinearLayout textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = R.id.theme_status_bar;
      View themeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (themeStatusBar == null) {
        break missingId;
      }

      return new LayoutAlarmListPreviewBinding((CardView) rootView, acardView, alarmMessage,
          fourlayout, fourtext, onelayout, onetext, textC, themeStatusBar);
    }
    // This is reached only through a break, when id still holds the lookup that returned null.
    // getResourceName turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
