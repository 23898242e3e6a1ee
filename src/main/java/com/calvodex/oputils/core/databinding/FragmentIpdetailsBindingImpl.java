/*
 * Connects the fragment_ipdetails layout to an IPDetailsViewModel, and on each rebind updates the
 * RecyclerView's visibility and contents when their inputs change. The constructor maps views into
 * a bindings array, passes them to FragmentIpdetailsBinding, clears tags and calls invalidateAll.
 * Property notices from the view model reach onFieldChange, which sets one dirty bit per observed
 * property. executeBindings takes and clears the mask, then calls
 * RecyclerViewDataBinding.setVisibility and bindData, each only when its mask matches.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ip.viewmodel.IPDetailsViewModel;

public class FragmentIpdetailsBindingImpl extends FragmentIpdetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // View ids mapped to array slots 3 to 7; slots 0 to 2 hold the CoordinatorLayout root,
        // mboundView1 and the recycler, and do not appear here.
        sViewsWithIds.put(R.id.no_network, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.empty_View, 5);
        sViewsWithIds.put(R.id.monitor_list_layout, 6);
        sViewsWithIds.put(R.id.header, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentIpdetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed, indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIpdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass constructor: emptyView from slot 5, header 7,
        // loadingView 4, monitorListLayout 6, noNetwork 3, recycler 2; an absent included view
        // yields null.
        super(bindingComponent, root, 1
            , (bindings[5] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[7]
            , (bindings[4] != null) ? com.calvodex.oputils.core.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[6]
            , (bindings[3] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.oputilsRecycler.setTag(null);
        setRootTag(root);
        // Makes the first pass run both updates, because bit 0x10 appears in both masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing still covers every pending change, since 0x10 is in
                // 0x13 and in 0x1d.
                mDirtyFlags = 0x10L;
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
        if (BR.ipViewModel == variableId) {
            setIpViewModel((IPDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIpViewModel(@Nullable IPDetailsViewModel IpViewModel) {
        // Observation of the previous view model stops and moves to the new one at local field 0;
        // null just removes it.
        updateRegistration(0, IpViewModel);
        this.mIpViewModel = IpViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ipViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIpViewModel((IPDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIpViewModel(IPDetailsViewModel IpViewModel, int fieldId) {
        // Each property maps to its own bit: _all 0x1, recyclerVisibility 0x2, adapter 0x4, data
        // 0x8. For example, an adapter notice sets 0x4, which is in 0x1d but not in 0x13, so only
        // bindData runs; unlisted properties return false.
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
        else if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask under the lock lets notices that arrive during binding queue
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.core.android.ip.viewmodel.IPDetailsViewModel ipViewModel = mIpViewModel;
        com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter ipViewModelAdapter = null;
        boolean ipViewModelRecyclerVisibility = false;
        java.util.List<com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel> ipViewModelData = null;

        // 0x13 combines the view-model swap (0x1), recyclerVisibility (0x2) and invalidate-all
        // (0x10).
        if ((dirtyFlags & 0x13L) != 0) {



                if (ipViewModel != null) {
                    // read ipViewModel.recyclerVisibility
                    ipViewModelRecyclerVisibility = ipViewModel.getRecyclerVisibility();
                }
        }
        // 0x1d combines the swap (0x1), adapter (0x4), data (0x8) and invalidate-all (0x10); both
        // values are read again even if only one changed, because bindData takes both.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (ipViewModel != null) {
                    // read ipViewModel.data
                    ipViewModelData = ipViewModel.getData();
                    // read ipViewModel.adapter
                    ipViewModelAdapter = ipViewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.oputilsRecycler, ipViewModelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // With a null view model, bindData receives a null adapter and a null list.
            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.bindData(this.oputilsRecycler, ipViewModelAdapter, ipViewModelData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ipViewModel
        flag 1 (0x2L): ipViewModel.recyclerVisibility
        flag 2 (0x4L): ipViewModel.adapter
        flag 3 (0x8L): ipViewModel.data
        flag 4 (0x10L): null
    flag mapping end*/
}
