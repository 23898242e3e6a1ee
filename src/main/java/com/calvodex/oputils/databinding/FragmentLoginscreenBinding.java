/*
 * Declares the typed handle for the login screen layout: one final field per view with an id, plus
 * three bindable variables for the login data, the view model and a click listener. The setters
 * are abstract, so a concrete subclass decides how each variable reaches the views, and the
 * getters just return the stored value. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the login screen layout, and every bind overload ends in
 * ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.login.model.LoginInfo;
import com.calvodex.oputils.android.login.viewmodel.LoginViewModel;

public abstract class FragmentLoginscreenBinding extends ViewDataBinding {
  /**
   * Each view field is set once, in the constructor, from the views the subclass finds in the
   * inflated tree.
   */
  @NonNull
  public final RelativeLayout actualLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView configureServer;

  @NonNull
  public final RelativeLayout configureServerLayout;

  @NonNull
  public final TextView connectToDemo;

  @NonNull
  public final RelativeLayout connectToDemoLayout;

  @NonNull
  public final LinearLayout copyright;

  @NonNull
  public final MaterialCheckBox httpCheckbox;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout loadingProgressLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Spinner loginSpinner;

  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final ImageView meImage;

  @NonNull
  public final TextView note1;

  @NonNull
  public final TextView note2;

  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextInputLayout passBg;

  @NonNull
  public final TextInputEditText passWord;

  @NonNull
  public final TextInputLayout portBg;

  @NonNull
  public final TextInputEditText portNo;

  @NonNull
  public final TextView prodName;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextInputLayout serverBg;

  @NonNull
  public final LinearLayout serverDetailsLayout;

  @NonNull
  public final TextView serverDetailsString;

  @NonNull
  public final TextInputEditText serverName;

  @NonNull
  public final ProgressBar serverPgBar;

  @NonNull
  public final LinearLayout toolbarMock;

  @NonNull
  public final TextInputLayout userBg;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView zoho;

  /**
   * The login data whose text properties the subclass shows in the input fields and copies back
   * from them. It is null until setModel is called.
   */
  @Bindable
  protected LoginInfo mModel;

  /**
   * Set through setViewmodel and held so that getViewmodel can return it.
   */
  @Bindable
  protected LoginViewModel mViewmodel;

  /**
   * Set through setClickListener and held so that getClickListener can return it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will watch, and
   * the subclass passes one, for the model. The remaining arguments are assigned one to one to the
   * view fields, so a caller's argument order must match this parameter list exactly.
   */
  protected FragmentLoginscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actualLayout, ImageView backButton, ImageView configureServer,
      RelativeLayout configureServerLayout, TextView connectToDemo,
      RelativeLayout connectToDemoLayout, LinearLayout copyright, MaterialCheckBox httpCheckbox,
      ProgressBar loadingProgressBar, RelativeLayout loadingProgressLayout, TextView loadingText,
      Button loginButton, Spinner loginSpinner, LinearLayout loginView, LinearLayout logoLayout,
      ImageView meImage, TextView note1, TextView note2, LinearLayout noteLayout,
      TextInputLayout passBg, TextInputEditText passWord, TextInputLayout portBg,
      TextInputEditText portNo, TextView prodName, TextView saveButton, TextInputLayout serverBg,
      LinearLayout serverDetailsLayout, TextView serverDetailsString, TextInputEditText serverName,
      ProgressBar serverPgBar, LinearLayout toolbarMock, TextInputLayout userBg,
      TextInputEditText userName, ViewFlipper viewFlipper, TextView zoho) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualLayout = actualLayout;
    this.backButton = backButton;
    this.configureServer = configureServer;
    this.configureServerLayout = configureServerLayout;
    this.connectToDemo = connectToDemo;
    this.connectToDemoLayout = connectToDemoLayout;
    this.copyright = copyright;
    this.httpCheckbox = httpCheckbox;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingProgressLayout = loadingProgressLayout;
    this.loadingText = loadingText;
    this.loginButton = loginButton;
    this.loginSpinner = loginSpinner;
    this.loginView = loginView;
    this.logoLayout = logoLayout;
    this.meImage = meImage;
    this.note1 = note1;
    this.note2 = note2;
    this.noteLayout = noteLayout;
    this.passBg = passBg;
    this.passWord = passWord;
    this.portBg = portBg;
    this.portNo = portNo;
    this.prodName = prodName;
    this.saveButton = saveButton;
    this.serverBg = serverBg;
    this.serverDetailsLayout = serverDetailsLayout;
    this.serverDetailsString = serverDetailsString;
    this.serverName = serverName;
    this.serverPgBar = serverPgBar;
    this.toolbarMock = toolbarMock;
    this.userBg = userBg;
    this.userName = userName;
    this.viewFlipper = viewFlipper;
    this.zoho = zoho;
  }

  /**
   * Implemented by the subclass, which also registers the new model for change events and
   * schedules a rebind.
   */
  public abstract void setModel(@Nullable LoginInfo model);

  @Nullable
  public LoginInfo getModel() {
    return mModel;
  }

  public abstract void setViewmodel(@Nullable LoginViewModel viewmodel);

  @Nullable
  public LoginViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates the login layout under root, attaching it only when attachToRoot is true, and returns
   * the binding for the new tree.
   */
  @NonNull
  public static FragmentLoginscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that takes an explicit binding component; the non-deprecated overload above
   * forwards here with the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginscreenBinding>inflateInternal(inflater, R.layout.fragment_loginscreen, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new view is not attached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static FragmentLoginscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginscreenBinding>inflateInternal(inflater, R.layout.fragment_loginscreen, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from the login screen layout instead of inflating a new
   * one.
   */
  public static FragmentLoginscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast fails if the view was inflated
    // from a different layout.
    return (FragmentLoginscreenBinding)bind(component, view, R.layout.fragment_loginscreen);
  }
}
