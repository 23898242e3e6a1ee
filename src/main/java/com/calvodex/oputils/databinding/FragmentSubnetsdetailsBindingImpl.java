/*
 * Concrete binding for fragment_subnetsdetails that maps its views by slot, observes one
 * SubnetDetailsViewModel, and pushes the model's detail list, adapter and recycler visibility into
 * the views through the component's RecyclerViewDataBinding. Four dirty bits record what changed:
 * setDetailsVM and onChangeDetailsVM OR in bits, invalidateAll sets the full-refresh bit, and
 * executeBindings takes and clears the bits under the lock before reading only the getters those
 * bits require. Each change to mDirtyFlags after its initializer happens inside
 * synchronized(this).
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RecyclerViewDataBinding;

public class FragmentSubnetsdetailsBindingImpl extends FragmentSubnetsdetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 (the root RelativeLayout, an inner LinearLayout, recyclerLayout and
        // detailsRecycler) have no entry here; they are taken from the array by tag, and the
        // constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSubnetsdetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indexes 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSubnetsdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, at index 0, holds the view model. Each included layout is
        // wrapped only if its slot was found; otherwise that field is null.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (com.github.mikephil.charting.charts.PieChart) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (com.github.mikephil.charting.charts.PieChart) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (bindings[6] != null) ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[7]
            , (bindings[5] != null) ? com.calvodex.oputils.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (com.github.mikephil.charting.charts.PieChart) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (bindings[4] != null) ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[2]
            );
        // Both bind calls go through mBindingComponent.getRecyclerViewDataBinding(), so a
        // component without it fails here instead of at the first bind.
        ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
        this.detailsRecycler.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass in which every masked call is enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks, 0xb and 0xd, so the next pass runs bindData and
                // setVisibility even when no view model is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // detailsVM
        if (14 == variableId) {
            // Only variable id 14 is accepted; any other id returns false and changes nothing.
            setDetailsVM((com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsVM(@Nullable com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel DetailsVM) {
        // Moves the listener in slot 0 to the new model, so its property events reach
        // onFieldChange.
        updateRegistration(0, DetailsVM);
        this.mDetailsVM = DetailsVM;
        synchronized(this) {
            // 0x1 is in both masks, so swapping the model refreshes both bound values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsVM((com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsVM(com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel DetailsVM, int fieldId) {
        // whole object
        if (fieldId == 0) {
            // Field id 0 means every property changed, and it is handled like a new model.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // recyclerVisibility
        else if (fieldId == 35) {
            // Id 35 sets 0x2, which only mask 0xb contains, so only the visibility of
            // recyclerLayout is reapplied.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // detailList
        else if (fieldId == 13) {
            // Id 13 sets 0x4, which falls inside 0xd. The adapter has no bit of its own and is
            // re-read together with the list whenever 0x1, 0x4 or 0x8 is set.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id, an adapter event included, returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.android.subnets.viewmodel.SubnetDetailsViewModel detailsVM = mDetailsVM;
        boolean detailsVMRecyclerVisibility = false;
        java.util.List<com.calvodex.oputils.android.utilities.commondetails.DetailsModel> detailsVMDetailList = null;
        com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter detailsVMAdapter = null;

        // 0xf covers every defined bit.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                // Without a view model the locals stay false and null, and they are still passed
                // on to the adapters.
                if (detailsVM != null) {
                    // read detailsVM.recyclerVisibility
                    detailsVMRecyclerVisibility = detailsVM.getRecyclerVisibility();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (detailsVM != null) {
                    // read detailsVM.adapter
                    detailsVMAdapter = detailsVM.getAdapter();
                    // read detailsVM.detailList
                    detailsVMDetailList = detailsVM.getDetailList();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            mBindingComponent.getRecyclerViewDataBinding().bindData(this.detailsRecycler, detailsVMAdapter, detailsVMDetailList);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The visibility is applied to recyclerLayout, the container from slot 2, not to
            // detailsRecycler itself.
            mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.recyclerLayout, detailsVMRecyclerVisibility);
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
