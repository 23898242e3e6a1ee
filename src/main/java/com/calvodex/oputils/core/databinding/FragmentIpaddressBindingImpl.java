/*
 * Connects the fragment_ipaddress layout to an IPAddressViewModel, and on each rebind updates only
 * the RecyclerView values whose inputs changed. The constructor collects the views into an indexed
 * array and hands them to the superclass. It then clears their tags and calls invalidateAll, so
 * the first binding pass applies everything. setIpViewModel and onFieldChange record what changed
 * as bits in mDirtyFlags while holding the object's lock. executeBindings takes and clears that
 * mask, reads the view model, and passes visibility, adapter and list to the
 * RecyclerViewDataBinding helpers.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ip.viewmodel.IPAddressViewModel;

public class FragmentIpaddressBindingImpl extends FragmentIpaddressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 3 to 8 are found by id, while
        // slots 0 to 2 (root, mboundView1, recycler) do not appear here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.empty_View, 5);
        sViewsWithIds.put(R.id.lazyLoadingView, 6);
        sViewsWithIds.put(R.id.search_separator, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentIpaddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the bindings array, one more than the highest slot index, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentIpaddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single slot 0 used by
        // updateRegistration; an included layout whose view is missing is passed as null instead
        // of being bound.
        super(bindingComponent, root, 1
            , (bindings[5] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? com.calvodex.oputils.core.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[4] != null) ? com.calvodex.oputils.core.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[3] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clearing the tags left by the layout's binding markers frees each view's tag for other
        // use.
        this.mboundView1.setTag(null);
        this.monitorListLayout.setTag(null);
        this.oputilsRecycler.setTag(null);
        setRootTag(root);
        // Schedules a first pass in which every value is applied, even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x4 alone is enough because both
                // masks in executeBindings, 0x7 and 0x5, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ipViewModel is accepted; any other id returns false and changes nothing, and an
        // object of the wrong type fails the cast.
        if (BR.ipViewModel == variableId) {
            setIpViewModel((IPAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIpViewModel(@Nullable IPAddressViewModel IpViewModel) {
        // Moves the property listener from the previous view model to this one, or removes it when
        // null, so later changes arrive through onFieldChange with local field 0.
        updateRegistration(0, IpViewModel);
        this.mIpViewModel = IpViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks, so swapping the view model refreshes visibility and data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ipViewModel);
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
        // A BR._all notice sets 0x1 for a full refresh; recyclerVisibility sets 0x2, and 0x2 & 0x5
        // = 0, so only visibility is reapplied; any other property returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.recyclerVisibility) {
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
            // Taking and clearing the mask under the lock means a change that arrives during
            // binding sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.core.android.ip.viewmodel.IPAddressViewModel ipViewModel = mIpViewModel;
        com.calvodex.oputils.core.android.ip.adapter.IPAddressAdapter ipViewModelAdapter = null;
        boolean ipViewModelRecyclerVisibility = false;
        java.util.List<com.calvodex.oputils.core.android.ip.model.IPModel> ipViewModelIpData = null;

        // With a null view model the helpers still run, with false visibility, a null adapter and
        // a null list.
        if ((dirtyFlags & 0x7L) != 0) {



                if (ipViewModel != null) {
                    // read ipViewModel.recyclerVisibility
                    ipViewModelRecyclerVisibility = ipViewModel.getRecyclerVisibility();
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

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.oputilsRecycler, ipViewModelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.bindData(this.oputilsRecycler, ipViewModelAdapter, ipViewModelIpData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ipViewModel
        flag 1 (0x2L): ipViewModel.recyclerVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
