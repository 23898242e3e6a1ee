/*
 * Binds the child views of the promotion_view layout to typed final fields. Both inflate variants
 * inflate the layout without attaching it, add it to the parent only when asked, and then call
 * bind. bind looks up each required id in turn and stops at the first one that is missing,
 * throwing an exception that names that resource. The root of the layout must be a LinearLayout.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvodex.oputils.R;

public final class PromotionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerImage;

  @NonNull
  public final ImageView bannerImage1;

  @NonNull
  public final ImageView closeBanner;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView dontShow;

  @NonNull
  public final MaterialButton opmSiteClick;

  private PromotionViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bannerImage,
      @NonNull ImageView bannerImage1, @NonNull ImageView closeBanner,
      @NonNull TextView description, @NonNull TextView description3, @NonNull TextView dontShow,
      @NonNull MaterialButton opmSiteClick) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerImage1 = bannerImage1;
    this.closeBanner = closeBanner;
    this.description = description;
    this.description3 = description3;
    this.dontShow = dontShow;
    this.opmSiteClick = opmSiteClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflated root is returned instead of
    // the parent, and bind then receives the layout's own root.
    View root = inflater.inflate(R.layout.promotion_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so the error after the block can name the
    // one that was missing.
    int id;
    // Any break leaves this labeled block and skips the return, so control falls through to the
    // exception.
    missingId: {
      id = R.id.banner_image;
      // findChildViewById searches the descendants of rootView for the id.
      RelativeLayout bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_image1;
      ImageView bannerImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage1 == null) {
        break missingId;
      }

      id = R.id.close_banner;
      ImageView closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.dont_show;
      TextView dontShow = ViewBindings.findChildViewById(rootView, id);
      if (dontShow == null) {
        break missingId;
      }

      id = R.id.opm_site_click;
      MaterialButton opmSiteClick = ViewBindings.findChildViewById(rootView, id);
      if (opmSiteClick == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new PromotionViewBinding((LinearLayout) rootView, bannerImage, bannerImage1,
          closeBanner, description, description3, dontShow, opmSiteClick);
    }
    // getResourceName gives the full name in package:type/entry form, which makes the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
