/*
 * Binds a traceroutecell_layout row, a CardView root holding six TextViews, to the public fields
 * dns, hops, ip, t1, t2 and t3. inflate creates the card and delegates to bind. bind resolves
 * every child by ID and throws if any one is missing, so a returned binding always has all six
 * views set.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;

public final class TraceroutecellLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dns;

  @NonNull
  public final TextView hops;

  @NonNull
  public final TextView ip;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  private TraceroutecellLayoutBinding(@NonNull CardView rootView, @NonNull TextView dns,
      @NonNull TextView hops, @NonNull TextView ip, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3) {
    this.rootView = rootView;
    this.dns = dns;
    this.hops = hops;
    this.ip = ip;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceroutecellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraceroutecellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only shapes layout params, and the
    // view is added to it afterwards when asked.
    View root = inflater.inflate(R.layout.traceroutecell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceroutecellLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in field order. The first null breaks out with id naming that view, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.dns;
      TextView dns = ViewBindings.findChildViewById(rootView, id);
      if (dns == null) {
        break missingId;
      }

      id = R.id.hops;
      TextView hops = ViewBindings.findChildViewById(rootView, id);
      if (hops == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = ViewBindings.findChildViewById(rootView, id);
      if (t3 == null) {
        break missingId;
      }

      // Reached only when all six were found; the cast requires the layout's root to be a
      // CardView.
      return new TraceroutecellLayoutBinding((CardView) rootView, dns, hops, ip, t1, t2, t3);
    }
    // Builds the message from the ID that failed, e.g. the full resource name of R.id.t2 when t2
    // alone was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
