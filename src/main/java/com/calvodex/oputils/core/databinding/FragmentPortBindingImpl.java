/*
 * Connects the fragment_port layout to a PortViewModel, writing the recycler's visibility, adapter
 * and port list when their inputs change. The constructor fills the bindings array, passes the
 * views to FragmentPortBinding, clears tags and calls invalidateAll. Dirty bits set in
 * setPortViewModel and onFieldChange decide what executeBindings applies. Visibility is an int
 * passed straight to View.setVisibility, the adapter is set directly, and the list goes to
 * BindingAdaptersKt.setRecyclerViewDataforPort.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ports.PortViewModel;

public class FragmentPortBindingImpl extends FragmentPortBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 4 to 9; slots 0 to 3 hold content, monitorListLayout, mboundView2 and
        // the recycler.
        sViewsWithIds.put(R.id.no_network, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.empty_View, 6);
        sViewsWithIds.put(R.id.lazyLoadingView, 7);
        sViewsWithIds.put(R.id.search_separator, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentPortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // content comes from slot 0 and is also the layout root, so its tag is cleared below;
        // missing included views are passed as null.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[6] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? com.calvodex.oputils.core.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[5] != null) ? com.calvodex.oputils.core.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[1]
            , (bindings[4] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.view.View) bindings[8]
            );
        this.content.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.monitorListLayout.setTag(null);
        this.portRecyclerview.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so that the first pass applies visibility and data even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both updates, since both masks, 0x7 and 0x5, contain it.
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
        // Returns false for any id except BR.portViewModel, leaving the binding unchanged.
        if (BR.portViewModel == variableId) {
            setPortViewModel((PortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPortViewModel(@Nullable PortViewModel PortViewModel) {
        // Re-targets the property listener at local field 0 to the new view model; passing null
        // detaches it.
        updateRegistration(0, PortViewModel);
        this.mPortViewModel = PortViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.portViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePortViewModel((PortViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePortViewModel(PortViewModel PortViewModel, int fieldId) {
        // _all sets 0x1 for a full refresh; recyclerVisibility sets 0x2, and 0x2 & 0x5 = 0, so
        // only setVisibility runs; other properties are ignored.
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
            // Snapshot and reset under the lock, so concurrent notices set bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.core.android.ports.PortViewModel portViewModel = mPortViewModel;
        com.calvodex.oputils.core.android.ports.PortsAdapter portViewModelAdapter = null;
        java.util.List<com.calvodex.oputils.core.android.ports.PortModel> portViewModelPortData = null;
        // Stays 0 when the view model is null, and 0 is View.VISIBLE, so the recycler is then
        // shown.
        int portViewModelRecyclerVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (portViewModel != null) {
                    // read portViewModel.recyclerVisibility
                    portViewModelRecyclerVisibility = portViewModel.getRecyclerVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                if (portViewModel != null) {
                    // read portViewModel.adapter
                    portViewModelAdapter = portViewModel.getAdapter();
                    // read portViewModel.portData
                    portViewModelPortData = portViewModel.getPortData();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.portRecyclerview.setVisibility(portViewModelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null view model, both the adapter and the helper's list argument are null.
            this.portRecyclerview.setAdapter(portViewModelAdapter);
            com.calvodex.oputils.core.android.utilities.BindingAdaptersKt.setRecyclerViewDataforPort(this.portRecyclerview, portViewModelPortData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): portViewModel
        flag 1 (0x2L): portViewModel.recyclerVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
