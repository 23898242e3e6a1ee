/*
 * Binds one PortDetailsViewModel to the port details layout. It sends a boolean visibility, an
 * adapter and a list of DetailsModel items to the RecyclerView through the component's
 * RecyclerViewDataBinding. The constructor maps six slots, binds the included layouts that are
 * present, requires a binding component and marks a full refresh. setViewmodel registers the model
 * in observable slot 0, and onChangeViewmodel maps property notifications to dirty bits.
 * executeBindings consumes those bits under the lock and reruns only the affected updates.
 */
package com.calvodex.oputils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RecyclerViewDataBinding;

public class FragmentPortdetailsBindingImpl extends FragmentPortdetailsBinding {

    /**
     * Null, because the included layouts are bound manually in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 2 to 5. Slot 0 is the root LinearLayout and slot 1 the
     * RecyclerView, both found by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 2);
        sViewsWithIds.put(R.id.loadingView, 3);
        sViewsWithIds.put(R.id.empty_View, 4);
        sViewsWithIds.put(R.id.header, 5);
    }

    public FragmentPortdetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPortdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound only when their view is present
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , bindings[4] != null ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((View) bindings[4]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , bindings[3] != null ? com.calvodex.oputils.databinding.LayoutLoadingBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? com.calvodex.oputils.databinding.NoNetworkConnectivityBinding.bind((View) bindings[2]) : null
            );
        // executeBindings reaches RecyclerViewDataBinding through mBindingComponent, so
        // construction fails here, rather than in the first pass, when no component was supplied.
        ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
        // Removes the binding markers from the two tagged views.
        this.detailsRecycler.setTag(null);
        this.ipDetailsLinearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both masks, 0x13 and 0x1d, so the next pass pushes both visibility
                // and data.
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
        // Only variable id 52 is taken; other ids return false and change nothing.
        if (52 == variableId) {
            setViewmodel((com.calvodex.oputils.android.ports.PortDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.calvodex.oputils.android.ports.PortDetailsViewModel Viewmodel) {
        // Registering in slot 0 replaces the listener on any earlier model; null leaves no model
        // observed.
        updateRegistration(0, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodel((com.calvodex.oputils.android.ports.PortDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodel(com.calvodex.oputils.android.ports.PortDetailsViewModel Viewmodel, int fieldId) {
        // Here property 9 sets 0x4 and property 1 sets 0x8, and both fall only under the data mask
        // 0x1d. Property 35 sets 0x2, which falls only under the visibility mask 0x13. Property 0
        // marks the whole model. Unknown ids return false.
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
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
            // Clearing inside the lock means a change made during the pass re-marks its bit and is
            // bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calvodex.oputils.android.ip.adapter.IPDetailsAdapter viewmodelAdapter = null;
        com.calvodex.oputils.android.ports.PortDetailsViewModel viewmodel = mViewmodel;
        java.util.List<com.calvodex.oputils.android.utilities.commondetails.DetailsModel> viewmodelData = null;
        boolean viewmodelRecyclerVisibilityViewModelGetRecyclerVisibility = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: if property 1 changes, dirtyFlags is 0x8. Then 0x8 & 0x13 is zero, so
            // visibility is not reread, while 0x8 & 0x1d is nonzero, so adapter and data are.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (viewmodel != null) {
                        // read viewmodel.getRecyclerVisibility()
                        viewmodelRecyclerVisibilityViewModelGetRecyclerVisibility = viewmodel.getRecyclerVisibility();
                    }
            }
            if (((dirtyFlags & 0x1dL) != 0)) {
                if (viewmodel != null) {
                    // read viewmodel.adapter
                    viewmodelAdapter = viewmodel.getAdapter();
                    // read viewmodel.data
                    viewmodelData = viewmodel.getData();
                }
            }
        }
        // Without a model the defaults are still handed to the component: false here, and a null
        // adapter and list below.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mBindingComponent.getRecyclerViewDataBinding().setVisibility(this.detailsRecycler, viewmodelRecyclerVisibilityViewModelGetRecyclerVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.mBindingComponent.getRecyclerViewDataBinding().bindData(this.detailsRecycler, viewmodelAdapter, viewmodelData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
