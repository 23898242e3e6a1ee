/*
 * Concrete binding for the alarm list page that keeps the RecyclerView in step with an observable
 * AlarmsListViewModel. Setting the model registers it in local field 0. Each property change the
 * model reports reaches onFieldChange, which sets one dirty bit and asks for a rebind.
 * executeBindings then snapshots and clears the bits under the lock and reads only the properties
 * those bits call for. It updates the list's visibility and passes adapter and data to the
 * component's RecyclerViewDataBinding.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.utilities.RecyclerViewDataBinding;

public class FragmentAlarmpagerBindingImpl extends FragmentAlarmpagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are the included layouts; slots 0 to 2 are read directly as the refresh
        // root, the inner LinearLayout and the recycler.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_network, 3);
        sViewsWithIds.put(R.id.loadingView, 4);
        sViewsWithIds.put(R.id.empty_View, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentAlarmpagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indexes 0 through 5 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each included view is wrapped in its own binding only when present; otherwise that
        // argument is null.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (bindings[5] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[4] != null) ? com.pelvivo.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[3] != null) ? com.calvodex.oputils.core.databinding.NoNetworkConnectivityBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        // executeBindings calls getRecyclerViewDataBinding on the component, so a missing
        // component is rejected here at construction instead of at the first rebind.
        ensureBindingComponentIsNotNull(RecyclerViewDataBinding.class);
        // Clears the lookup tags mapBindings used on the three directly bound views.
        this.alarmListRecycler.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is outside the four mapped bits yet inside both masks 0x17 and 0x19, so a
                // full invalidate reruns both the visibility and the data binding.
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
        // 5 is the binding id of the "alarmViewModel" variable
        if (5 == variableId) {
            setAlarmViewModel((com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarmViewModel(@Nullable com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel AlarmViewModel) {
        // Registers the new model in local field 0 in place of any earlier one, so its property
        // changes reach onFieldChange.
        updateRegistration(0, AlarmViewModel);
        this.mAlarmViewModel = AlarmViewModel;
        synchronized(this) {
            // 0x1 lies in both masks, so replacing the model marks every dependent binding stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the view model registered in setAlarmViewModel.
            case 0 :
                return onChangeAlarmViewModel((com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAlarmViewModel(com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel AlarmViewModel, int fieldId) {
        // field ids are the generated binding ids of the view model's properties
        if (fieldId == 0) {
            // Field id 0 sets the same 0x1 bit as replacing the model, so both bindings rerun.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // Example: a change with field id 36 sets only 0x8, which the flag mapping assigns to
            // recyclerVisibility.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Returning false for other ids reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both branches work from the same model instance.
        com.calvodex.oputils.android.alarms.viewModel.AlarmsListViewModel alarmViewModel = mAlarmViewModel;
        // These defaults stand when the model is null: visibility 0 and null adapter and data.
        int recyclerVisibility = 0;
        com.calvodex.oputils.android.alarms.adapter.AlarmItemListAdapter alarmAdapter = null;
        java.util.List<com.calvodex.oputils.android.alarms.model.DataItem> alarmData = null;

        // 0x1f covers every bit in use: the four mapped ones plus the 0x10 invalidate bit.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x17 combines invalidate, model, adapter and data; adapter and data are fetched
            // together because they are bound in one call.
            if ((dirtyFlags & 0x17L) != 0) {

                    if (alarmViewModel != null) {
                        // read alarmViewModel.alarmAdapter
                        alarmAdapter = alarmViewModel.getAlarmAdapter();
                        // read alarmViewModel.alarmData
                        alarmData = alarmViewModel.getAlarmData();
                    }
            }
            // 0x19 combines invalidate, model and visibility.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (alarmViewModel != null) {
                        // read alarmViewModel.recyclerVisibility
                        recyclerVisibility = alarmViewModel.getRecyclerVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Example: with only 0x8 dirty, 0x8 & 0x19 is nonzero but 0x8 & 0x17 is zero, so
            // visibility is set and the data binding below is skipped.
            this.alarmListRecycler.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Runs when the model was replaced or its adapter or data changed; with a null model,
            // bindData receives null for both.
            this.mBindingComponent.getRecyclerViewDataBinding().bindData(this.alarmListRecycler, alarmAdapter, alarmData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmViewModel
        flag 1 (0x2L): alarmViewModel.alarmAdapter
        flag 2 (0x4L): alarmViewModel.alarmData
        flag 3 (0x8L): alarmViewModel.recyclerVisibility
    flag mapping end*/
}
