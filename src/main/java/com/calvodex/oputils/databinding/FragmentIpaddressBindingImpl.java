/*
 * Concrete binding for the IP address screen that keeps the RecyclerView in step with an
 * IPAddressViewModel. The constructor collects the layout's views into a nine-slot array, wraps
 * included layouts in their own bindings, then marks everything dirty. Setting the model, or a
 * change event from it, sets bits in mDirtyFlags and schedules a rebind. executeBindings later
 * snapshots and clears those bits under the object lock and pushes visibility, adapter and data to
 * the RecyclerViewDataBinding supplied by the binding component.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.ip.adapter.IPAddressAdapter;
import com.calvodex.oputils.android.ip.model.IPModel;
import com.calvodex.oputils.android.ip.viewmodel.IPAddressViewModel;
import com.calvodex.oputils.android.utilities.RecyclerViewDataBinding;

import java.util.List;

public class FragmentIpaddressBindingImpl extends FragmentIpaddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view with an id to its slot in the bindings array. Slots 0 to 2 are not listed
     * here; they hold the root, an inner LinearLayout and the RecyclerView, whose tags are cleared
     * in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.no_network, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.empty_View, 5);
        sViewsWithIds.put(R.id.lazyLoadingView, 6);
        sViewsWithIds.put(R.id.search_separator, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
    }

  private final LinearLayout mboundView1;

  public FragmentIpaddressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentIpaddressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each included layout is bound only if its slot is non-null, so a layout without that include
    // leaves the field null. The 1 reserves one observable slot, for the view model.
    super(bindingComponent, root, 1
        , (bindings[5] != null) ? NoNetworkConnectivityBinding.bind((View) bindings[5]) : null
        , (bindings[6] != null) ? LayoutLoadingBinding.bind((View) bindings[6]) : null
        , (bindings[4] != null) ? LayoutLoadingBinding.bind((View) bindings[4]) : null
        , (LinearLayout) bindings[0]
        , (bindings[3] != null) ? NoNetworkConnectivityBinding.bind((View) bindings[3]) : null
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[8]
        , (View) bindings[7]
        );
    // Fails at construction if the binding component lacks a RecyclerViewDataBinding, because
    // every executeBindings pass calls getRecyclerViewDataBinding on it.
    ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
    this.mboundView1 = (LinearLayout) bindings[1];
    // Clearing the tags after mapping removes the markers that were used to locate these views.
    this.mboundView1.setTag(null);
    this.monitorListLayout.setTag(null);
    this.oputilsRecycler.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Bit 0x4 alone forces both output groups to refresh, because it falls inside both masks, 0x7
    // and 0x5, in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Only variable id 21 is accepted, the same id announced by notifyPropertyChanged in
    // setIpViewModel; any other id returns false and changes nothing.
    if (21 == variableId) {
      setIpViewModel((IPAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIpViewModel(@Nullable IPAddressViewModel IpViewModel) {
    // Slot 0 moves the change listener from the previous model to this one, so later notifications
    // arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, IpViewModel);
    this.mIpViewModel = IpViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIpViewModel((IPAddressViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIpViewModel(IPAddressViewModel IpViewModel, int fieldId) {
    // Field id 0 sets the same bit as replacing the model, which refreshes visibility, adapter and
    // data. Field id 35 sets only 0x2, which executeBindings maps to the visibility update alone.
    // Any other id returns false and triggers no rebind.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step means a change that lands while bindings
      // run sets fresh bits and gets its own later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IPAddressAdapter ipViewModelAdapter = null;
    List<IPModel> ipViewModelIpData = null;
    IPAddressViewModel ipViewModel = mIpViewModel;
    boolean recyclerVisibility = false;

    // Worked case: a field-35 notification leaves dirtyFlags at 0x2. 0x2 & 0x7 is nonzero, so
    // visibility is reread and applied, while 0x2 & 0x5 is zero, so the adapter and list are left
    // as they were.
    if ((dirtyFlags & 0x7L) != 0) {



        // With a null model the defaults (visibility false, adapter and data null) are still
        // passed to the helper below.
        if (ipViewModel != null) {
          // read ipViewModel.recyclerVisibility
          recyclerVisibility = ipViewModel.getRecyclerVisibility();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        if (ipViewModel != null) {
          // read ipViewModel.adapter
          ipViewModelAdapter = ipViewModel.getAdapter();
          // read ipViewModel.ipData
          ipViewModelIpData = ipViewModel.getIpData();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.oputilsRecycler, recyclerVisibility);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.mBindingComponent.getRecyclerViewDataBinding().bindData(this.oputilsRecycler, ipViewModelAdapter, ipViewModelIpData);
    }
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, which still
   * falls inside both update masks.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
