/*
 * Concrete binding for the subnet details layout. It locates the layout's views, observes the
 * subnet details view model, and pushes list data and list visibility into the views. A new model
 * set through setDetailsVM, or a property notification from the observed model, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads only the model properties the bits call for, and hands the values to the
 * shared RecyclerView binding helpers.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;

public class FragmentSubnetsdetailsBindingImpl extends FragmentSubnetsdetailsBinding  {

    /**
     * sIncludes is null, so the included layouts in slots 4 to 6 are wrapped through their own
     * bind methods in the constructor. sViewsWithIds maps view ids to slots 4 to 18. Slots 0 to 3
     * have no id entry and are the views whose tags the constructor clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.empty_View, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.avail_header, 8);
        sViewsWithIds.put(R.id.availability_Pie, 9);
        sViewsWithIds.put(R.id.avail_legend_layout, 10);
        sViewsWithIds.put(R.id.dns_v6_header, 11);
        sViewsWithIds.put(R.id.dns_spinner, 12);
        sViewsWithIds.put(R.id.dns_Pie, 13);
        sViewsWithIds.put(R.id.dns_legend_layout, 14);
        sViewsWithIds.put(R.id.nic_layout, 15);
        sViewsWithIds.put(R.id.nic_v6_header, 16);
        sViewsWithIds.put(R.id.nic_Pie, 17);
        sViewsWithIds.put(R.id.nic_legend_layout, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * 19 is the length of the bindings array, one slot per mapped view, indices 0 through 18.
     */
    public FragmentSubnetsdetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSubnetsdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model is observed, as local field 0.
        // Slots 4, 5 and 6 hold included layouts; each is wrapped in its own binding, or null when
        // mapping found no view there.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zoho.charts.plot.container.ComposeContainer) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zoho.charts.plot.container.ComposeContainer) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[11]
            , bindings[6] != null ? NoNetworkConnectivityBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[7]
            , bindings[5] != null ? LayoutLoadingBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (com.zoho.charts.plot.container.ComposeContainer) bindings[17]
            , (android.widget.TextView) bindings[16]
            , bindings[4] != null ? NoNetworkConnectivityBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags read during mapping from the views located without an id, so they carry
        // no leftover tag.
        this.detailsRecycler.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerLayout.setTag(null);
        // setRootTag lets DataBindingUtil find this binding from the root view. invalidateAll
        // comes last so that the first rebind sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidate-all bit and is part of both masks in executeBindings,
                // so setting it alone rebinds everything. The field's all-ones starting value is
                // replaced by this before any binding runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags; the included layout bindings are not
            // consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than detailsVM, so a caller can tell that an
        // unrelated variable was ignored.
        boolean variableSet = true;
        if (BR.detailsVM == variableId) {
            setDetailsVM((com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsVM(@Nullable com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel DetailsVM) {
        // Registration happens before the field is assigned. Local field 0 stops listening to the
        // previous model and starts listening to the new one, or drops the listener when null is
        // passed, so that model's property changes reach onFieldChange.
        updateRegistration(0, DetailsVM);
        this.mDetailsVM = DetailsVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding that detailsVM changed.
        // requestRebind schedules executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.detailsVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object. Any other id returns false, which means no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsVM((com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsVM(com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel DetailsVM, int fieldId) {
        // BR._all means the model reported that every property changed, and it is treated like a
        // model replacement (0x1). Only recyclerVisibility (0x2) and detailList (0x4) have their
        // own bits; any other property id returns false and triggers no rebind.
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
            // The snapshot and reset happen in one locked step. A flag set by another thread after
            // this point requests a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.calvodex.oputils.core.android.utilities.commondetails.DetailsModel> detailListGetDetailsVO = null;
        boolean recyclerVisibilityGetDetailsVM = false;
        com.calvodex.oputils.core.android.ip.adapter.IPDetailsAdapter adapterGetDetailsVM = null;
        com.calvodex.oputils.core.android.subnets.viewmodel.SubnetDetailsViewModel DetailsVM = mDetailsVM;

        // Mask 0xb covers the model, visibility and invalidate-all bits; 0xd covers the model,
        // list and invalidate-all bits. Example: a lone detailList notification leaves 0x4, which
        // passes 0xd but not 0xb, so only the adapter and list are re-read and rebound.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {
                    // With a null model the defaults remain, visibility false and a null adapter
                    // and list, and they are still passed to the helpers below.
                    if (DetailsVM != null) {
                        // read detailsVM.recyclerVisibility
                        recyclerVisibilityGetDetailsVM = DetailsVM.getRecyclerVisibility();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {



                        // The adapter has no flag of its own and is re-read only when the model,
                        // list or invalidate-all bit is set.
                        if (DetailsVM != null) {
                            // read detailsVM.adapter
                            adapterGetDetailsVM = DetailsVM.getAdapter();
                            // read detailsVM.detailList
                            detailListGetDetailsVO = DetailsVM.getDetailList();
                        }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter and the list reach bindData together for the details recycler.
            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.bindData(this.detailsRecycler, adapterGetDetailsVM, detailListGetDetailsVO);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility is applied only to the recycler's container here; the recycler view
            // itself is left unchanged.
            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.recyclerLayout, recyclerVisibilityGetDetailsVM);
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
