package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RobotoFontTextView;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final RobotoFontTextView PrivacyPolicy;

  @NonNull
  public final RobotoFontTextView ThirdpartyLicense;

  @NonNull
  public final LinearLayout copyright;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final RobotoFontTextView sendFeedback;

  @NonNull
  public final TextView version;

  /**
   * Written only by the subclass's setClick; getClick reads it back.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The subclass passes the views in this parameter order from its bindings array; the local field
   * count tells the base how many observables it may track.
   */
  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RobotoFontTextView PrivacyPolicy, RobotoFontTextView ThirdpartyLicense,
      LinearLayout copyright, ScrollView scrollview, RobotoFontTextView sendFeedback,
      TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.PrivacyPolicy = PrivacyPolicy;
    this.ThirdpartyLicense = ThirdpartyLicense;
    this.copyright = copyright;
    this.scrollview = scrollview;
    this.sendFeedback = sendFeedback;
    this.version = version;
  }

  /**
   * Abstract so the concrete binding decides whether setting the listener marks anything dirty.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here; attachToRoot true needs a non-null root, while false uses root
    // only for layout params.
    return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, null, false, component);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against this layout id and casts the library's result to this type.
    return (FragmentAboutUsBinding)bind(component, view, R.layout.fragment_about_us);
  }
}
