/*
 * Binds one PortViewModel to the port list layout. It sets the RecyclerView's integer visibility
 * and hands the RecyclerView an adapter and a list of PortModel items. The constructor maps ten
 * view slots, fills the base class fields and marks a full refresh. setPortViewModel registers the
 * model in observable slot 0, and onChangePortViewModel turns notifications into bits of
 * mDirtyFlags. executeBindings snapshots and clears those bits under the lock, sets the visibility
 * on any dirty bit, and reattaches adapter and list only for a new model or a full refresh. It
 * calls View methods and a static helper directly and never uses mBindingComponent.
 */
package com.calvodex.oputils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;

public class FragmentPortBindingImpl extends FragmentPortBinding {

    /**
     * Null, because the included loading and no-network layouts are bound by hand in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 4 to 9. Slots 0 to 3 hold the views found by binding tags: the root
     * CoordinatorLayout, the two LinearLayouts and the RecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
        // 10 is the slot count, covering indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound only when their view is present
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , bindings[6] != null ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? com.calvodex.oputils.databinding.LayoutLoadingBinding.bind((View) bindings[7]) : null
            , bindings[5] != null ? com.calvodex.oputils.databinding.LayoutLoadingBinding.bind((View) bindings[5]) : null
            , (android.widget.LinearLayout) bindings[1]
            , bindings[4] != null ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Clears the markers mapBindings used to locate the four tagged views.
        this.content.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.monitorListLayout.setTag(null);
        this.portRecyclerview.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so visibility and adapter are applied even before a model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies in both masks below, 0x7 and 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock the writers use; any set bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 34. Other ids return false and change nothing.
        if (34 == variableId) {
            setPortViewModel((com.calvodex.oputils.android.ports.PortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPortViewModel(@Nullable com.calvodex.oputils.android.ports.PortViewModel PortViewModel) {
        // Slot 0 is the only observable slot, matching the local field count of 1. Passing null
        // drops observation of the previous model.
        updateRegistration(0, PortViewModel);
        this.mPortViewModel = PortViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePortViewModel((com.calvodex.oputils.android.ports.PortViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePortViewModel(com.calvodex.oputils.android.ports.PortViewModel PortViewModel, int fieldId) {
        // Property 0 stands for the whole model and sets the same bit as a new model. Property 35
        // sets 0x2, which only the visibility update reads. Any other property id returns false.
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
        // Snapshot, then clear, so notifications that arrive during the pass set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.android.ports.PortViewModel portViewModel = mPortViewModel;
        com.calvodex.oputils.android.ports.PortsAdapter portViewModelAdapter = null;
        int portViewModelRecyclerVisibility = 0;
        java.util.List<com.calvodex.oputils.android.ports.PortModel> portViewModelPortData = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 = new model (0x1) | full refresh (0x4). A change to property 35 alone (0x2)
            // skips this read.
            if ((dirtyFlags & 0x5L) != 0) {
                if (portViewModel != null) {
                    // read portViewModel.adapter
                    portViewModelAdapter = portViewModel.getAdapter();
                    // read portViewModel.portData
                    portViewModelPortData = portViewModel.getPortData();
                }
            }
            // Read on every dirty bit, because the visibility mask 0x7 equals the outer one. With
            // no model the value stays 0, which View treats as VISIBLE.
            if (portViewModel != null) {
                        // read portViewModel.getRecyclerVisibility()
                        portViewModelRecyclerVisibility = portViewModel.getRecyclerVisibility();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: if property 35 changes, dirtyFlags is 0x2. Then 0x2 & 0x7 is nonzero, so
            // visibility is set, while 0x2 & 0x5 is zero, so adapter and list are left as they
            // are.
            this.portRecyclerview.setVisibility(portViewModelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The adapter is attached before the list helper runs. With no model, both receive
            // null.
            this.portRecyclerview.setAdapter(portViewModelAdapter);
            com.calvodex.oputils.android.utilities.BindingAdaptersKt.setRecyclerViewDataforPort(this.portRecyclerview, portViewModelPortData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
