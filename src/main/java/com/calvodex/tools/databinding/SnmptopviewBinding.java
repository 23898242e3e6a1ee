/*
 * Binds snmptopview, a LinearLayout root holding image views and progress bars for credentials and
 * devices, two reload images, a button image, two text views for a credential and an IP, and an
 * inner LinearLayout. All ten children are required: bind looks each one up in a fixed order and
 * throws with the first missing id's resource name. The class is used on its own through inflate
 * and also nested inside SnmpLayoutBinding, which passes the view it found under toplayout to
 * bind.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class SnmptopviewBinding implements ViewBinding {
  /**
   * The root view, kept private so that it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView credentialsList;

  @NonNull
  public final ProgressBar credentialsLoader;

  @NonNull
  public final ImageView devicesList;

  @NonNull
  public final ProgressBar devicesLoader;

  @NonNull
  public final ImageView reloadCredentials;

  @NonNull
  public final ImageView reloadDevices;

  @NonNull
  public final ImageView snmpbutton;

  @NonNull
  public final RobotoFontTextView topviewCredential;

  @NonNull
  public final RobotoFontTextView topviewIp;

  /**
   * Shares its id name with StartendipToplayoutBinding.transparentview. Each lookup searches only
   * under its own binding's root, so the two do not collide.
   */
  @NonNull
  public final LinearLayout transparentview;

  /**
   * The parameters follow the same sorted order as the lookups in bind.
   */
  private SnmptopviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView credentialsList,
      @NonNull ProgressBar credentialsLoader, @NonNull ImageView devicesList,
      @NonNull ProgressBar devicesLoader, @NonNull ImageView reloadCredentials,
      @NonNull ImageView reloadDevices, @NonNull ImageView snmpbutton,
      @NonNull RobotoFontTextView topviewCredential, @NonNull RobotoFontTextView topviewIp,
      @NonNull LinearLayout transparentview) {
    this.rootView = rootView;
    this.credentialsList = credentialsList;
    this.credentialsLoader = credentialsLoader;
    this.devicesList = devicesList;
    this.devicesLoader = devicesLoader;
    this.reloadCredentials = reloadCredentials;
    this.reloadDevices = reloadDevices;
    this.snmpbutton = snmpbutton;
    this.topviewCredential = topviewCredential;
    this.topviewIp = topviewIp;
    this.transparentview = transparentview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnmptopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnmptopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the root LinearLayout, while passing parent
    // still applies parent's layout params.
    View root = inflater.inflate(R.layout.snmptopview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called after inflate and from SnmpLayoutBinding.bind with the toplayout view. In the nested
   * case, the view passed must itself be this layout's LinearLayout root, or the cast at the end
   * throws.
   */
  @NonNull
  public static SnmptopviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // credentials_list is checked first, so a root that lacks all ten children reports
      // credentials_list.
      id = R.id.credentials_list;
      ImageView credentialsList = ViewBindings.findChildViewById(rootView, id);
      if (credentialsList == null) {
        break missingId;
      }

      id = R.id.credentials_loader;
      ProgressBar credentialsLoader = ViewBindings.findChildViewById(rootView, id);
      if (credentialsLoader == null) {
        break missingId;
      }

      id = R.id.devices_list;
      ImageView devicesList = ViewBindings.findChildViewById(rootView, id);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.devices_loader;
      ProgressBar devicesLoader = ViewBindings.findChildViewById(rootView, id);
      if (devicesLoader == null) {
        break missingId;
      }

      id = R.id.reload_credentials;
      ImageView reloadCredentials = ViewBindings.findChildViewById(rootView, id);
      if (reloadCredentials == null) {
        break missingId;
      }

      id = R.id.reload_devices;
      ImageView reloadDevices = ViewBindings.findChildViewById(rootView, id);
      if (reloadDevices == null) {
        break missingId;
      }

      id = R.id.snmpbutton;
      ImageView snmpbutton = ViewBindings.findChildViewById(rootView, id);
      if (snmpbutton == null) {
        break missingId;
      }

      id = R.id.topview_credential;
      RobotoFontTextView topviewCredential = ViewBindings.findChildViewById(rootView, id);
      if (topviewCredential == null) {
        break missingId;
      }

      id = R.id.topview_ip;
      RobotoFontTextView topviewIp = ViewBindings.findChildViewById(rootView, id);
      if (topviewIp == null) {
        break missingId;
      }

      // transparentview is the last lookup. When it alone is missing, every earlier view was found
      // and the message names transparentview.
      id = R.id.transparentview;
      LinearLayout transparentview = ViewBindings.findChildViewById(rootView, id);
      if (transparentview == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null, which matches the @NonNull fields.
      return new SnmptopviewBinding((LinearLayout) rootView, credentialsList, credentialsLoader,
          devicesList, devicesLoader, reloadCredentials, reloadDevices, snmpbutton,
          topviewCredential, topviewIp, transparentview);
    }
    // id holds the last value assigned before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
