/*
 * Binds the macaddressresolver_layout, a LinearLayout root holding an included behind-view
 * section, a LinearLayout, an included ping layout, and a RadioGroup with two radio buttons. Both
 * inflate overloads end in bind, which checks six children in a fixed order and wraps the two
 * included sections in their own bindings. It throws a NullPointerException naming the first child
 * it cannot find. The ping layout is exposed as layout2, a full PingBinding, so its own nested
 * sections are reached through it.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;

public final class MacaddressresolverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, so its views are reached through this object rather than as fields
   * of this class.
   */
  @NonNull
  public final ToolsBehindviewLayoutBinding behindlayout;

  @NonNull
  public final LinearLayout layout1;

  /**
   * PingBinding is reused for the include with id layout2, so that include must contain every
   * child PingBinding.bind requires, or binding fails inside that call.
   */
  @NonNull
  public final PingBinding layout2;

  /**
   * The group and its two buttons are bound separately, so callers can use the group as a whole or
   * either button directly.
   */
  @NonNull
  public final RadioGroup radiobutton;

  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RadioButton radiobutton2;

  private MacaddressresolverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ToolsBehindviewLayoutBinding behindlayout, @NonNull LinearLayout layout1,
      @NonNull PingBinding layout2, @NonNull RadioGroup radiobutton,
      @NonNull RadioButton radiobutton1, @NonNull RadioButton radiobutton2) {
    this.rootView = rootView;
    this.behindlayout = behindlayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.radiobutton = radiobutton;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MacaddressresolverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MacaddressresolverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.macaddressresolver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached to parent.
    return bind(root);
  }

  @NonNull
  public static MacaddressresolverLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.behindlayout;
      View behindlayout = ViewBindings.findChildViewById(rootView, id);
      if (behindlayout == null) {
        break missingId;
      }
      ToolsBehindviewLayoutBinding binding_behindlayout = ToolsBehindviewLayoutBinding.bind(behindlayout);

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      // Any exception thrown by the nested PingBinding.bind passes out of this method unchanged.
      PingBinding binding_layout2 = PingBinding.bind(layout2);

      id = R.id.radiobutton;
      RadioGroup radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      id = R.id.radiobutton1;
      RadioButton radiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton1 == null) {
        break missingId;
      }

      id = R.id.radiobutton2;
      RadioButton radiobutton2 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton2 == null) {
        break missingId;
      }

      return new MacaddressresolverLayoutBinding((LinearLayout) rootView, binding_behindlayout,
          layout1, binding_layout2, radiobutton, radiobutton1, radiobutton2);
    }
    // id holds the lookup that failed, for example R.id.radiobutton2 when only the second button
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
