/*
 * Binds a SubnetViewModel to the subnet-list layout, driving the RecyclerView's visibility and
 * contents and the summary area's visibility from four observable model properties.
 * setSubnetViewModel registers the model as observed slot 0 and sets bit 0. Later notifications go
 * through onFieldChange, which sets one bit per known property id. executeBindings snapshots and
 * clears the mask under the lock, reads only the getters whose bits are set, and calls
 * RecyclerViewDataBinding for the affected views.
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;

public class FragmentSubnetsBindingImpl extends FragmentSubnetsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located by id land in slots 4 to 21 of the bindings array. Slots 0 to 3 (content,
        // toolbarImage, an unnamed LinearLayout and oputilsRecycler) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentSubnetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array, one slot per index used in sViewsWithIds and the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSubnetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example,
        // firstLabel takes slot 11 and firstValue takes slot 10, matching sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (null != bindings[6]) ? NoNetworkConnectivityBinding.bind((View) bindings[6]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (null != bindings[5]) ? LayoutLoadingBinding.bind((View) bindings[5]) : null
            , (null != bindings[4]) ? NoNetworkConnectivityBinding.bind((View) bindings[4]) : null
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
        this.content.setTag(null);
        // The LinearLayout in slot 2 has no public field; it is held privately and used here only
        // to clear its tag.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.oputilsRecycler.setTag(null);
        this.toolbarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in 0x23, 0x25 and 0x39, so this single bit makes executeBindings
                // update all three targets. Assigning also discards any other pending bits, which
                // the full pass covers anyway.
                mDirtyFlags = 0x20L;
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
        // Only BR.subnetViewModel is accepted and other ids return false; a value of the wrong
        // type fails at the cast.
        if (BR.subnetViewModel == variableId) {
            setSubnetViewModel((com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubnetViewModel(@Nullable com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel SubnetViewModel) {
        // Moves observed slot 0 to the new model, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, SubnetViewModel);
        this.mSubnetViewModel = SubnetViewModel;
        synchronized(this) {
            // Bit 0 lies in every mask, so swapping the model refreshes the recycler data, the
            // recycler visibility and the summary visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subnetViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubnetViewModel((com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubnetViewModel(com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel SubnetViewModel, int fieldId) {
        // Each known property id sets its own bit; an id not listed here returns false without
        // marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.summaryVisibilty) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.recyclerVisibility) {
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
        if (fieldId == BR.subnetData) {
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
            // Snapshotting and clearing under the lock keeps changes that arrive mid-bind as fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all getters below consult the same model.
        com.calvodex.oputils.core.android.subnets.viewmodel.SubnetViewModel viewmodel = mSubnetViewModel;
        boolean viewmodelSummaryVisibilty = false;
        boolean viewmodelRecyclerVisibility = false;
        java.util.List<com.calvodex.oputils.core.android.subnets.model.SubnetModel> viewmodelSubnetData = null;
        com.calvodex.oputils.core.android.subnets.adapter.SubnetsAdapter viewmodelAdapter = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x39 combines the model, adapter, subnetData and full-refresh bits; adapter and data
            // are read together because bindData needs both.
            if (((dirtyFlags & 0x39L) != 0)) {
                    if (viewmodel != null) {
                        // read viewmodel.subnetData
                        viewmodelSubnetData = viewmodel.getSubnetData();
                        // read viewmodel.adapter
                        viewmodelAdapter = viewmodel.getAdapter();
                    }
            }
            // Example: a summaryVisibilty notification sets 0x2. 0x2 & 0x23 is nonzero, but 0x2 &
            // 0x25 and 0x2 & 0x39 are both 0, so only toolbarImage is updated.
            if (((dirtyFlags & 0x23L) != 0)) {
                    if (viewmodel != null) {
                        // read viewmodel.summaryVisibilty
                        viewmodelSummaryVisibilty = viewmodel.getSummaryVisibilty();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    // With a null model, the defaults false and null reach the helpers below.
                    if (viewmodel != null) {
                        // read viewmodel.recyclerVisibility
                        viewmodelRecyclerVisibility = viewmodel.getRecyclerVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.oputilsRecycler, viewmodelRecyclerVisibility);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.bindData(this.oputilsRecycler, viewmodelAdapter, viewmodelSubnetData);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // toolbarImage's visibility follows summaryVisibilty, while the recycler's visibility
            // follows recyclerVisibility above.
            com.calvodex.oputils.core.android.utilities.RecyclerViewDataBinding.setVisibility(this.toolbarImage, viewmodelSummaryVisibilty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): subnetViewModel
        flag 1 (0x2L): subnetViewModel.summaryVisibilty
        flag 2 (0x4L): subnetViewModel.recyclerVisibility
        flag 3 (0x8L): subnetViewModel.adapter
        flag 4 (0x10L): subnetViewModel.subnetData
        flag 5 (0x20L): null
    flag mapping end*/
}
