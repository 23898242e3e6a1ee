/*
 * Gives typed access to a pie chart legend row: a LinearLayoutCompat root holding a bullet view
 * and two text views. inflate creates the row and may add it to a parent. bind looks up bullet,
 * label and value in that order and throws naming the first one that is absent.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.R;

public final class PieChartLegendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed only as View, so a view of any class with the bullet id passes the lookup.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has succeeded.
   */
  private PieChartLegendItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bullet,
      @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieChartLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the row root for bind. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.pie_chart_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieChartLegendItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      // If value is the only absent view, bullet and label have already been found, and the
      // message names value.
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new PieChartLegendItemBinding((LinearLayoutCompat) rootView, bullet, label, value);
    }
    // For example, if label is absent while bullet exists, id holds the label id and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
