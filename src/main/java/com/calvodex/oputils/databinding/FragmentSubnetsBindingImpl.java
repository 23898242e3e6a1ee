/*
 * Concrete binding for fragment_subnets that maps its views by slot, observes one SubnetViewModel,
 * and pushes the model's visibility flags, adapter and data list into the RecyclerView and
 * toolbarImage through the component's RecyclerViewDataBinding. A long of dirty bits records what
 * changed: the setter and onChangeSubnetViewModel OR in bits, invalidateAll sets the full-refresh
 * bit, and executeBindings takes and clears the bits under the lock, then reads only the getters
 * those bits need. Each change to mDirtyFlags after its initializer happens inside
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

public class FragmentSubnetsBindingImpl extends FragmentSubnetsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 0 to 3 have no entry here; they are
        // taken from the array by tag rather than by id, and the constructor clears their tags
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.collapsingToolbar, 8);
        sViewsWithIds.put(R.id.first, 9);
        sViewsWithIds.put(R.id.first_value, 10);
        sViewsWithIds.put(R.id.first_label, 11);
        sViewsWithIds.put(R.id.second, 12);
        sViewsWithIds.put(R.id.second_value, 13);
        sViewsWithIds.put(R.id.second_label, 14);
        sViewsWithIds.put(R.id.third, 15);
        sViewsWithIds.put(R.id.third_value, 16);
        sViewsWithIds.put(R.id.third_value_percentage, 17);
        sViewsWithIds.put(R.id.third_label, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.search_separator, 20);
        sViewsWithIds.put(R.id.refresh_layout, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentSubnetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size, which covers slots 0 to 21 used by the map and by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSubnetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 means one observable, tracked at local index 0. Each included layout is
        // wrapped only if its slot was found; otherwise that field receives null.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[6] != null) ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (bindings[5] != null) ? com.calvodex.oputils.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[4] != null) ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[21]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            );
        // executeBindings calls mBindingComponent.getRecyclerViewDataBinding(), so a component
        // that lacks it is rejected here, at construction, rather than on the first bind pass.
        ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
        this.content.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.oputilsRecycler.setTag(null);
        this.toolbarImage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the view model state, or the false
        // and null defaults when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x20 instead of OR-ing it in, which also replaces the all-ones
                // starting value. Every mask in executeBindings (0x39, 0x25, 0x23) contains 0x20,
                // so all three adapter calls run on the next pass.
                mDirtyFlags = 0x20L;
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
        // subnetViewModel
        if (45 == variableId) {
            // Only variable id 45 is accepted; any other id returns false and leaves the binding
            // unchanged. A value of the wrong type fails this cast with ClassCastException.
            setSubnetViewModel((com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubnetViewModel(@Nullable com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel SubnetViewModel) {
        // Moves the change listener in local slot 0 from the old model to the new one, so later
        // property events arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, SubnetViewModel);
        this.mSubnetViewModel = SubnetViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model refreshes every bound value.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that the variable changed; this is separate from
        // rebinding the views.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubnetViewModel((com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubnetViewModel(com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel SubnetViewModel, int fieldId) {
        // whole object
        if (fieldId == 0) {
            // Field id 0 is an all-properties notification and is handled like replacing the
            // model.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // summaryVisibilty
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // recyclerVisibility
        else if (fieldId == 35) {
            // Each property id maps to one bit. For example, id 35 sets 0x4, which only mask 0x25
            // contains, so the next pass only reapplies the recycler visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // adapter
        else if (fieldId == 1) {
            // The adapter bit 0x8 and the data bit 0x10 both fall in mask 0x39, so a change to
            // either re-reads both values and calls bindData once.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // subnetData
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock. A change that arrives while the bindings run sets
            // fresh bits and requests another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.calvodex.oputils.android.subnets.model.SubnetModel> subnetViewModelSubnetData = null;
        com.calvodex.oputils.android.subnets.viewmodel.SubnetViewModel subnetViewModel = mSubnetViewModel;
        boolean subnetViewModelRecyclerVisibility = false;
        com.calvodex.oputils.android.subnets.adapter.SubnetsAdapter subnetViewModelAdapter = null;
        boolean subnetViewModelSummaryVisibilty = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x39L) != 0) {

                // Without a view model the locals keep false and null, and those defaults are
                // still passed to the adapters below.
                if (subnetViewModel != null) {
                    // read subnetViewModel.subnetData
                    subnetViewModelSubnetData = subnetViewModel.getSubnetData();
                    // read subnetViewModel.adapter
                    subnetViewModelAdapter = subnetViewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (subnetViewModel != null) {
                    // read subnetViewModel.recyclerVisibility
                    subnetViewModelRecyclerVisibility = subnetViewModel.getRecyclerVisibility();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (subnetViewModel != null) {
                    // read subnetViewModel.summaryVisibilty
                    subnetViewModelSummaryVisibilty = subnetViewModel.getSummaryVisibilty();
                }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.oputilsRecycler, subnetViewModelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            mBindingComponent.getRecyclerViewDataBinding().bindData(this.oputilsRecycler, subnetViewModelAdapter, subnetViewModelSubnetData);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The summary visibility flag is applied to toolbarImage, the LinearLayout taken from
            // slot 1.
            mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.toolbarImage, subnetViewModelSummaryVisibilty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subnetViewModel
        flag 1 (0x2L): subnetViewModel.summaryVisibilty
        flag 2 (0x4L): subnetViewModel.recyclerVisibility
        flag 3 (0x8L): subnetViewModel.adapter
        flag 4 (0x10L): subnetViewModel.subnetData
        flag 5 (0x20L): null
    flag mapping end*/
}
