/*
 * Concrete binding for the switch details layout. It watches the switch details view model and
 * pushes list visibility and list data into the details views. setDetailsVM and property
 * notifications from the model each set bits in mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears the bits under the lock and updates only what they call for. Unlike
 * the subnet details binding, visibility goes to both the recycler and its container, and it is
 * applied before the list data is bound.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;

public class FragmentSwitchDetailsBindingImpl extends FragmentSwitchDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids map to slots 4 to 9. Slots 0 to 3 have no id entry and are the views whose tags
        // the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.empty_View, 6);
        sViewsWithIds.put(R.id.port_avail_header, 7);
        sViewsWithIds.put(R.id.port_avail_barChart, 8);
        sViewsWithIds.put(R.id.header, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSwitchDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSwitchDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reflects the view model, the only observed object, as field
        // 0. Included layouts in slots 4 to 6 get their own bindings, or null if absent.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , bindings[6] != null ? NoNetworkConnectivityBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[9]
            , bindings[5] != null ? LayoutLoadingBinding.bind((android.view.View) bindings[5]) : null
            , bindings[4] != null ? NoNetworkConnectivityBinding.bind((android.view.View) bindings[4]) : null
            , (com.zoho.charts.plot.container.ChartContainer) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.detailsRecycler.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerLayout.setTag(null);
        // The root tag lets this binding be found from the root view. invalidateAll runs last so
        // the first pass sees every field set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks in executeBindings, so the next pass rebinds
                // everything. It also replaces the field's all-ones starting value before any
                // binding runs.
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
        if (BR.detailsVM == variableId) {
            setDetailsVM((com.calvodex.oputils.core.android.switches.SwitchDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsVM(@Nullable com.calvodex.oputils.core.android.switches.SwitchDetailsViewModel DetailsVM) {
        // Moves the listener from any previous model to this one, or removes it when null is
        // passed, before the field changes.
        updateRegistration(0, DetailsVM);
        this.mDetailsVM = DetailsVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding learn of the new model now, while the rebind itself runs later.
        notifyPropertyChanged(BR.detailsVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsVM((com.calvodex.oputils.core.android.switches.SwitchDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsVM(com.calvodex.oputils.core.android.switches.SwitchDetailsViewModel DetailsVM, int fieldId) {
        // _all counts as a model replacement (0x1). Only recyclerVisibility and detailList have
        // their own bits; any other property id returns false.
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
        else if (fieldId == BR.detailList) {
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
        synchronized(this) {
            // Reading and clearing in one locked step means a flag set afterwards triggers its own
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel> detailListGetDetailsVO = null;
        com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter adapterGetDetailsVM = null;
        com.calvodex.oputils.core.android.switches.SwitchDetailsViewModel DetailsVM = mDetailsVM;
        boolean recyclerVisibilityGetDetailsVM = false;

        // Example: setting a new model leaves 0x1, which passes both 0xb and 0xd, so visibility,
        // adapter and list are all read and applied. A lone recyclerVisibility change leaves 0x2
        // and passes only 0xb.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {
                    // A null model keeps visibility false and the adapter and list null, and these
                    // defaults are still applied.
                    if (DetailsVM != null) {
                        // read detailsVM.recyclerVisibility
                        recyclerVisibilityGetDetailsVM = DetailsVM.getRecyclerVisibility();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {



                        // No flag tracks the adapter; it is re-read only together with the list.
                        if (DetailsVM != null) {
                            // read detailsVM.adapter
                            adapterGetDetailsVM = DetailsVM.getAdapter();
                            // read detailsVM.detailList
                            detailListGetDetailsVO = DetailsVM.getDetailList();
                        }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The same visibility value is applied to both the recycler and its container, before
            // bindData runs.
            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.detailsRecycler, recyclerVisibilityGetDetailsVM);
            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.recyclerLayout, recyclerVisibilityGetDetailsVM);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.bindData(this.detailsRecycler, adapterGetDetailsVM, detailListGetDetailsVO);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsVM
        flag 1 (0x2L): detailsVM.recyclerVisibility
        flag 2 (0x4L): detailsVM.detailList
        flag 3 (0x8L): null
    flag mapping end*/
}
