/*
 * Keeps the switch details screen in step with a SwitchDetailsViewModel: its visibility flag shows
 * or hides the list and its container, and its adapter and detail list are handed to the recycler.
 * Both go through the RecyclerViewDataBinding from the DataBindingComponent. Changes mark bits in
 * mDirtyFlags under the lock, and executeBindings reads and clears them before updating only the
 * affected views.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter;
import com.calvodex.oputils.android.switches.SwitchDetailsViewModel;
import com.calvodex.oputils.android.utilities.RecyclerViewDataBinding;
import com.calvodex.oputils.android.utilities.commondetails.DetailsModel;

import java.util.List;

public class FragmentSwitchDetailsBindingImpl extends FragmentSwitchDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 4 to 9 of the ten-slot array; slots 0 to 3 hold the root, the inner
    // LinearLayout, the list container and the recycler.
    sViewsWithIds.put(R.id.no_network, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
    sViewsWithIds.put(R.id.empty_View, 6);
    sViewsWithIds.put(R.id.port_avail_header, 7);
    sViewsWithIds.put(R.id.port_avail_barChart, 8);
    sViewsWithIds.put(R.id.header, 9);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final LinearLayout mboundView1;

  private long mDirtyFlags = -1L;

  public FragmentSwitchDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSwitchDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4, 5 and 6 are included layouts, each wrapped in its own binding only when its view
    // was found, otherwise passed as null.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[3]
        , (bindings[6] != null) ? NoNetworkConnectivityBinding.bind((View) bindings[6]) : null
        , (TextView) bindings[9]
        , (bindings[5] != null) ? LayoutLoadingBinding.bind((View) bindings[5]) : null
        , (bindings[4] != null) ? NoNetworkConnectivityBinding.bind((View) bindings[4]) : null
        , (BarChart) bindings[8]
        , (TextView) bindings[7]
        , (LinearLayout) bindings[2]
        );
    // executeBindings calls getRecyclerViewDataBinding on mBindingComponent, so the constructor
    // checks up front that a component was supplied.
    ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
    this.detailsRecycler.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 is the full refresh bit and lies in both masks 0xb and 0xd, so visibility and list
      // data are both reapplied.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      setDetailsVM((SwitchDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDetailsVM(@Nullable SwitchDetailsViewModel DetailsVM) {
    // Registering as local field 0 routes the view model's property notifications to
    // onFieldChange; bit 0x1 reapplies both visibility and data.
    updateRegistration(0, DetailsVM);
    this.mDetailsVM = DetailsVM;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDetailsVM((SwitchDetailsViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets 0x1 like a new view model; 35 sets 0x2, found only in the visibility mask 0xb;
   * 13 sets 0x4, found only in the data mask 0xd. Other ids return false.
   */
  private boolean onChangeDetailsVM(SwitchDetailsViewModel DetailsVM, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 35) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    boolean recyclerVisibility = false;
    List<DetailsModel> detailList = null;
    IPDetailsAdapter adapter = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SwitchDetailsViewModel detailsVM = mDetailsVM;
    if ((dirtyFlags & 0xfL) != 0) {



        if (((dirtyFlags & 0xbL) != 0)) {
              // With a null view model, visibility stays false and adapter and list stay null, and
              // those values are still passed on.
              if (detailsVM != null) {
                // read detailsVM.recyclerVisibility
                recyclerVisibility = detailsVM.getRecyclerVisibility();
              }
        }
        // Example: field id 13 sets 0x4, matching 0xd but not 0xb, so list and adapter are re-read
        // and rebound while visibility is left alone.
        if (((dirtyFlags & 0xdL) != 0)) {
              if (detailsVM != null) {
                // read detailsVM.detailList
                detailList = detailsVM.getDetailList();
                // read detailsVM.adapter
                adapter = detailsVM.getAdapter();
              }
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.detailsRecycler, (recyclerVisibility));
      mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.recyclerLayout, (recyclerVisibility));
    }
    if ((dirtyFlags & 0xdL) != 0) {
      mBindingComponent.getRecyclerViewDataBinding().bindData(this.detailsRecycler, adapter, detailList);
    }
  }
}
