/*
 * Binds one IPDetailsViewModel to the IP details layout. It sends a boolean visibility, an adapter
 * and a list of DetailsModel items to the RecyclerView through the binding component's
 * RecyclerViewDataBinding. The constructor maps the inflated views into an index array, keeps the
 * views it needs and marks a full refresh. setIpViewModel registers the model as observable slot
 * 0, and onChangeIpViewModel turns each property notification into a bit of mDirtyFlags.
 * executeBindings then takes and clears those bits under the object lock and reruns only the view
 * updates whose mask they touch, so the flags are the state shared between notifying threads and
 * the binding pass.
 */
package com.calvodex.oputils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RecyclerViewDataBinding;

public class FragmentIpdetailsBindingImpl extends FragmentIpdetailsBinding {

    /**
     * Passed to mapBindings as null, because the included loading and no-network layouts are bound
     * by hand in the constructor from their root views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to slots 3 to 7. Slots 0 to 2 are left for the views found by their
     * binding tags: the root CoordinatorLayout, the LinearLayout and the RecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
        // 8 is the slot count, covering indices 0 through 7 across both the tagged views and the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIpdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound only when their view is present
        super(bindingComponent, root, 1
            , bindings[5] != null ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((View) bindings[5]) : null
            , (android.widget.TextView) bindings[7]
            , bindings[4] != null ? com.calvodex.oputils.databinding.LayoutLoadingBinding.bind((View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[6]
            , bindings[3] != null ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((View) bindings[3]) : null
            , (RecyclerView) bindings[2]
            );
        // executeBindings reaches RecyclerViewDataBinding through mBindingComponent, so this check
        // fails at construction, rather than on the first binding pass, when no component was
        // supplied.
        ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.oputilsRecycler.setTag(null);
        // Stores this binding on the root view so later lookups on that view find this instance.
        setRootTag(root);
        // Schedules the first pass, so the RecyclerView gets its initial visibility and data even
        // if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x10 is the full-refresh bit, and it falls in both
                // masks used in executeBindings (0x13 and 0x1d), so both updates run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The flags are read under the same
            // lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not taken.
        if (21 == variableId) {
            setIpViewModel((com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIpViewModel(@Nullable com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel IpViewModel) {
        // Slot 0 matches the local field count of 1 passed to the super constructor. Registering
        // replaces the listener on any earlier model, and null leaves no model observed.
        updateRegistration(0, IpViewModel);
        this.mIpViewModel = IpViewModel;
        synchronized(this) {
            // Bit 0x1 lies in both masks, so a new model rereads visibility as well as adapter and
            // data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIpViewModel((com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIpViewModel(com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel IpViewModel, int fieldId) {
        // Property 0 means the whole model changed, so it sets the same bit as a new model.
        // Properties 35, 1 and 9 get their own bits so that only the dependent update reruns.
        // Unknown property ids mark nothing and return false.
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
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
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
        // Snapshot and clear in one locked step, so a notification arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter ipViewModelAdapter = null;
        com.calvodex.oputils.android.ip.viewmodel.IPDetailsViewModel ipViewModel = mIpViewModel;
        java.util.List<com.calvodex.oputils.android.utilities.commondetails.DetailsModel> ipViewModelData = null;
        boolean recyclerVisibilityViewModelGetRecyclerVisibility = false;

        // 0x1f is the union of every bit, so the model is only read when something is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 = new model (0x1) | property 35 (0x2) | full refresh (0x10). Example: if only
            // property 35 changed, dirtyFlags is 0x2. Then 0x2 & 0x13 is nonzero, so visibility is
            // reread, while 0x2 & 0x1d is zero, so adapter and data are left alone.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (ipViewModel != null) {
                        // read ipViewModel.getRecyclerVisibility()
                        recyclerVisibilityViewModelGetRecyclerVisibility = ipViewModel.getRecyclerVisibility();
                    }
            }
            // 0x1d = 0x1 | 0x4 | 0x8 | 0x10: a new model, properties 1 and 9, or a full refresh.
            if (((dirtyFlags & 0x1dL) != 0)) {
                if (ipViewModel != null) {
                    // read ipViewModel.data
                    ipViewModelData = ipViewModel.getData();
                    // read ipViewModel.adapter
                    ipViewModelAdapter = ipViewModel.getAdapter();
                }
            }
        }
        // With a null model the defaults are still handed to the component: false here, and a null
        // adapter and list below.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.oputilsRecycler, recyclerVisibilityViewModelGetRecyclerVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.mBindingComponent.getRecyclerViewDataBinding().bindData(this.oputilsRecycler, ipViewModelAdapter, ipViewModelData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
