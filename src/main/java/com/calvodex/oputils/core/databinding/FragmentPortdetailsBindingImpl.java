/*
 * Binds a PortDetailsViewModel to the RecyclerView in the port-details layout, using a bit mask of
 * dirty flags so that only changed properties are pushed to views. setViewmodel registers the
 * model as observed slot 0 and marks it dirty. Later property notifications enter onFieldChange,
 * which sets one bit per known property. executeBindings snapshots and clears the mask under the
 * lock, reads only the getters whose bits are set, and then calls
 * RecyclerViewDataBinding.setVisibility and bindData.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;

public class FragmentPortdetailsBindingImpl extends FragmentPortdetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these ids fill slots 2 to 5 of the bindings array; slot 0
        // (ipDetailsLinearLayout) and slot 1 (detailsRecycler) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.empty_View, 4);
        sViewsWithIds.put(R.id.header, 5);
    }

    public FragmentPortdetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array, indexed as in sViewsWithIds and the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPortdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included binding is wrapped only when its slot is non-null; otherwise null is
        // passed.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (null != bindings[4]) ? NoNetworkConnectivityBinding.bind((View) bindings[4]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (null != bindings[3]) ? LayoutLoadingBinding.bind((View) bindings[3]) : null
            , (null != bindings[2]) ? NoNetworkConnectivityBinding.bind((View) bindings[2]) : null
            );
        this.detailsRecycler.setTag(null);
        this.ipDetailsLinearLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the model before any change
        // notification arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of both executeBindings masks (0x13 and
                // 0x1d), so this one bit re-runs every binding.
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
        // Only BR.viewmodel is accepted and any other id returns false; a value of the wrong type
        // fails at the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.calvodex.oputils.core.android.ports.PortDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.calvodex.oputils.core.android.ports.PortDetailsViewModel Viewmodel) {
        // Points observed slot 0 at the new model, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0 falls in both executeBindings masks, so a new model refreshes both the
            // recycler's visibility and its adapter data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.calvodex.oputils.core.android.ports.PortDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.calvodex.oputils.core.android.ports.PortDetailsViewModel Viewmodel, int fieldId) {
        // BR._all marks the whole model as changed, and each known property sets its own bit; an
        // unlisted id returns false without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.recyclerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.adapter) {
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
            // Reading and clearing the mask together under the lock means a change that arrives
            // during binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelRecyclerVisibility = false;
        java.util.List<com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel> viewmodelData = null;
        com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter viewmodelAdapter = null;
        com.calvodex.oputils.core.android.ports.PortDetailsViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a data-only change gives the mask 0x4. Because 0x4 & 0x13 is 0, visibility
            // is skipped; because 0x4 & 0x1d is nonzero, data and adapter are read.
            if (((dirtyFlags & 0x13L) != 0)) {
                    // With a null model, the defaults false and null are passed on to the helpers
                    // below.
                    if (viewmodel != null) {
                        // read viewmodel.recyclerVisibility
                        viewmodelRecyclerVisibility = viewmodel.getRecyclerVisibility();
                    }
            }
            // data and adapter are read together because bindData takes both, so a change to
            // either one refreshes both.
            if (((dirtyFlags & 0x1dL) != 0)) {
                    if (viewmodel != null) {
                        // read viewmodel.data
                        viewmodelData = viewmodel.getData();
                        // read viewmodel.adapter
                        viewmodelAdapter = viewmodel.getAdapter();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.detailsRecycler, viewmodelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.bindData(this.detailsRecycler, viewmodelAdapter, viewmodelData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): viewmodel.recyclerVisibility
        flag 2 (0x4L): viewmodel.data
        flag 3 (0x8L): viewmodel.adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
