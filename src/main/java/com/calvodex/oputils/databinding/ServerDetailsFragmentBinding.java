/*
 * Abstract binding for the server details layout, which exposes eight TextViews and one ImageView
 * as public final fields. The concrete binding fills these fields through the protected
 * constructor. The inflate overloads end in inflateInternal with R.layout.server_details_fragment.
 * bind casts the binding found for an inflated view. Callers read the fields after inflating and
 * set their text or image themselves, because the layout declares no variables to bind.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calvodex.oputils.R;

public abstract class ServerDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView buildNo;

  @NonNull
  public final TextView expiresOn;

  @NonNull
  public final TextView licenseType;

  @NonNull
  public final TextView licensedTo;

  @NonNull
  public final TextView portNumber;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView visibilityIcon;

  /**
   * The implementation passes views in this exact parameter order, appVersion first and
   * visibilityIcon last. Reordering the parameters without also reordering the implementation's
   * slot numbers puts views in the wrong fields, or fails the ImageView cast.
   */
  protected ServerDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appVersion, TextView buildNo, TextView expiresOn, TextView licenseType, TextView licensedTo, TextView portNumber, TextView serverName, TextView userName, ImageView visibilityIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
    this.buildNo = buildNo;
    this.expiresOn = expiresOn;
    this.licenseType = licenseType;
    this.licensedTo = licensedTo;
    this.portNumber = portNumber;
    this.serverName = serverName;
    this.userName = userName;
    this.visibilityIcon = visibilityIcon;
  }

  @NonNull
  public static ServerDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServerDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServerDetailsFragmentBinding>inflateInternal(inflater, R.layout.server_details_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ServerDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerDetailsFragmentBinding bind(@NonNull View view) {
    return (ServerDetailsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.server_details_fragment);
  }
}
