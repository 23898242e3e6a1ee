/*
 * Holds typed references to a device details card layout. Its root CardView contains text views
 * for name, address, category and two counts, plus the LinearLayouts that group them. inflate
 * creates the layout, may add it to a parent, and passes the root to bind. bind checks eight
 * children in a fixed order and stops at the first absent one, throwing an exception that names
 * it; otherwise it builds the holder with every reference set.
 */
package com.pelvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivo.R;

public final class NfaDevicetreeDetailsListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final CardView acardView;

  @NonNull
  public final TextView category;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView deviceIp;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceNameLayout;

  @NonNull
  public final TextView flowCount;

  @NonNull
  public final TextView interfaceCount;

  @NonNull
  public final LinearLayout ipaddressLayout;

  /**
   * The constructor is private, so instances come only from bind, which never passes a null
   * argument.
   */
  private NfaDevicetreeDetailsListBinding(@NonNull CardView rootView, @NonNull CardView acardView,
      @NonNull TextView category, @NonNull LinearLayout countLayout, @NonNull TextView deviceIp,
      @NonNull TextView deviceName, @NonNull LinearLayout deviceNameLayout,
      @NonNull TextView flowCount, @NonNull TextView interfaceCount,
      @NonNull LinearLayout ipaddressLayout) {
    this.rootView = rootView;
    this.acardView = acardView;
    this.category = category;
    this.countLayout = countLayout;
    this.deviceIp = deviceIp;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.flowCount = flowCount;
    this.interfaceCount = interfaceCount;
    this.ipaddressLayout = ipaddressLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NfaDevicetreeDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfaDevicetreeDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.nfa_devicetree_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfaDevicetreeDetailsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    missingId: {
      // The card is the root itself and needs no lookup. A root of another type throws
      // ClassCastException.
      CardView acardView = (CardView) rootView;

      // The order only affects the message: if category and device_ip are both absent, the
      // exception names category.
      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.device_ip;
      TextView deviceIp = ViewBindings.findChildViewById(rootView, id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_layout;
      LinearLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.flow_count;
      TextView flowCount = ViewBindings.findChildViewById(rootView, id);
      if (flowCount == null) {
        break missingId;
      }

      id = R.id.interface_count;
      TextView interfaceCount = ViewBindings.findChildViewById(rootView, id);
      if (interfaceCount == null) {
        break missingId;
      }

      id = R.id.ipaddress_layout;
      LinearLayout ipaddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (ipaddressLayout == null) {
        break missingId;
      }

      // This is reached only when all eight lookups have returned views.
      return new NfaDevicetreeDetailsListBinding((CardView) rootView, acardView, category,
          countLayout, deviceIp, deviceName, deviceNameLayout, flowCount, interfaceCount,
          ipaddressLayout);
    }
    // getResourceName yields the package:type/entry form, for example
    // com.pelvivo:id/flow_count.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, unlike a wrong root type, which fails as
    // ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
