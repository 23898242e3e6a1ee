/*
 * Binds the macaddressdetails_layout, a NestedScrollView root holding three header titles, three
 * loading sections, three message sections, a RecyclerView for MAC details and a horizontally
 * scrolling table container. Both inflate overloads end in bind, which checks eleven children in a
 * fixed order. The six included loading and message sections are wrapped in their own binding
 * objects, so callers reach their inner views through loadingView1 to loadingView3 and
 * messageView1 to messageView3. Binding is all or nothing: the first missing child stops it with a
 * NullPointerException and no object is returned.
 */
package com.calvodex.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.tools.R;
import com.calvodex.tools.views.RobotoFontTextView;

public final class MacaddressdetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RobotoFontTextView headerTitle1;

  @NonNull
  public final RobotoFontTextView headerTitle2;

  @NonNull
  public final RobotoFontTextView headerTitle3;

  /**
   * This is the binding for an included loading section, not a View, so its root and children are
   * reached through this object.
   */
  @NonNull
  public final ToolsLayoutLoadingBinding loadingView1;

  @NonNull
  public final ToolsLayoutLoadingBinding loadingView2;

  @NonNull
  public final ToolsLayoutLoadingBinding loadingView3;

  @NonNull
  public final RecyclerView macDetailsRecyclerView;

  /**
   * This is the binding for an included message section, handled the same way as the loading
   * sections.
   */
  @NonNull
  public final ToolsMessageLayoutBinding messageView1;

  @NonNull
  public final ToolsMessageLayoutBinding messageView2;

  @NonNull
  public final ToolsMessageLayoutBinding messageView3;

  /**
   * The table area sits inside the vertically scrolling NestedScrollView root, and its own
   * horizontal scrolling lets wide content move sideways.
   */
  @NonNull
  public final HorizontalScrollView tableContainer;

  private MacaddressdetailsLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RobotoFontTextView headerTitle1, @NonNull RobotoFontTextView headerTitle2,
      @NonNull RobotoFontTextView headerTitle3, @NonNull ToolsLayoutLoadingBinding loadingView1,
      @NonNull ToolsLayoutLoadingBinding loadingView2,
      @NonNull ToolsLayoutLoadingBinding loadingView3, @NonNull RecyclerView macDetailsRecyclerView,
      @NonNull ToolsMessageLayoutBinding messageView1,
      @NonNull ToolsMessageLayoutBinding messageView2,
      @NonNull ToolsMessageLayoutBinding messageView3,
      @NonNull HorizontalScrollView tableContainer) {
    this.rootView = rootView;
    this.headerTitle1 = headerTitle1;
    this.headerTitle2 = headerTitle2;
    this.headerTitle3 = headerTitle3;
    this.loadingView1 = loadingView1;
    this.loadingView2 = loadingView2;
    this.loadingView3 = loadingView3;
    this.macDetailsRecyclerView = macDetailsRecyclerView;
    this.messageView1 = messageView1;
    this.messageView2 = messageView2;
    this.messageView3 = messageView3;
    this.tableContainer = tableContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MacaddressdetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MacaddressdetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching happens below when asked, and that
    // step requires parent to be non-null.
    View root = inflater.inflate(R.layout.macaddressdetails_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MacaddressdetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.headerTitle1;
      RobotoFontTextView headerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle1 == null) {
        break missingId;
      }

      id = R.id.headerTitle2;
      RobotoFontTextView headerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle2 == null) {
        break missingId;
      }

      id = R.id.headerTitle3;
      RobotoFontTextView headerTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle3 == null) {
        break missingId;
      }

      id = R.id.loadingView1;
      // The include is looked up as a plain View because its root type belongs to the nested
      // layout, and ToolsLayoutLoadingBinding.bind then wraps it.
      View loadingView1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView1 == null) {
        break missingId;
      }
      ToolsLayoutLoadingBinding binding_loadingView1 = ToolsLayoutLoadingBinding.bind(loadingView1);

      id = R.id.loadingView2;
      View loadingView2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView2 == null) {
        break missingId;
      }
      ToolsLayoutLoadingBinding binding_loadingView2 = ToolsLayoutLoadingBinding.bind(loadingView2);

      id = R.id.loadingView3;
      View loadingView3 = ViewBindings.findChildViewById(rootView, id);
      if (loadingView3 == null) {
        break missingId;
      }
      ToolsLayoutLoadingBinding binding_loadingView3 = ToolsLayoutLoadingBinding.bind(loadingView3);

      // The lookups run in this order, so when several views are absent the error names the
      // earliest. For example, a layout lacking both the RecyclerView and tableContainer reports
      // mac_details_recyclerView.
      id = R.id.mac_details_recyclerView;
      RecyclerView macDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (macDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageView1;
      View messageView1 = ViewBindings.findChildViewById(rootView, id);
      if (messageView1 == null) {
        break missingId;
      }
      ToolsMessageLayoutBinding binding_messageView1 = ToolsMessageLayoutBinding.bind(messageView1);

      id = R.id.messageView2;
      View messageView2 = ViewBindings.findChildViewById(rootView, id);
      if (messageView2 == null) {
        break missingId;
      }
      ToolsMessageLayoutBinding binding_messageView2 = ToolsMessageLayoutBinding.bind(messageView2);

      id = R.id.messageView3;
      View messageView3 = ViewBindings.findChildViewById(rootView, id);
      if (messageView3 == null) {
        break missingId;
      }
      ToolsMessageLayoutBinding binding_messageView3 = ToolsMessageLayoutBinding.bind(messageView3);

      id = R.id.tableContainer;
      HorizontalScrollView tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      // Every reference is non-null at this point. The root cast fails with a ClassCastException
      // if the layout's root is not a NestedScrollView.
      return new MacaddressdetailsLayoutBinding((NestedScrollView) rootView, headerTitle1,
          headerTitle2, headerTitle3, binding_loadingView1, binding_loadingView2,
          binding_loadingView3, macDetailsRecyclerView, binding_messageView1, binding_messageView2,
          binding_messageView3, tableContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
