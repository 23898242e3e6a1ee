/*
 * Binds one alarm row. mapBindings collects the root, four tagged text views, the ack text and the
 * two labels into an eight-slot array. Setting the view model raises a dirty bit and requests a
 * rebind, and executeBindings later copies the model's name, time, description and two details
 * into the texts. The flags are read and cleared under the object's lock, so a change made during
 * a pass schedules another.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.BR;
import com.calvodex.oputils.R;
import com.calvodex.oputils.android.alarms.viewModel.AlarmListItemViewModel;

public class AlarmListItemBindingImpl extends AlarmListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 are the bound texts, found by tag; the two labels are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alarm_remark, 6);
        sViewsWithIds.put(R.id.alarm_type, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public AlarmListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, bound texts 1 to 5, labels 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlarmListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // ackText is bound as well, so its tag is cleared like the other bound views.
        this.ackText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll uses its own bit 0x2, apart from the model's 0x1; executeBindings
                // tests both, so either one lets the next pass write the texts.
                mDirtyFlags = 0x2L;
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
        // Only the model's id is accepted; any other returns false so the caller knows this layout
        // has no such variable.
        if (BR.alarmListViewmodel == variableId) {
            setAlarmListViewmodel((AlarmListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlarmListViewmodel(@Nullable AlarmListItemViewModel AlarmListViewmodel) {
        this.mAlarmListViewmodel = AlarmListViewmodel;
        synchronized(this) {
            // Or-ing keeps a pending invalidateAll bit, so the flags may read 0x3 here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alarmListViewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear, so a model set while the views are being written raises fresh
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        AlarmListItemViewModel viewmodel = mAlarmListViewmodel;
        // Example: the constructor's invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, but with
        // no model yet nothing is written; once setAlarmListViewmodel runs, the flags are 0x1, or
        // 0x3 before the first pass, and the five texts are filled. With a null model the texts
        // keep their earlier values.
        if ((dirtyFlags & 0x3L) != 0 && viewmodel != null) {
            this.mboundView1.setText(viewmodel.getName());
            this.mboundView2.setText(viewmodel.getTime());
            this.mboundView3.setText(viewmodel.getDesc());
            this.mboundView4.setText(viewmodel.getDetail2());
            this.ackText.setText(viewmodel.getDetail1());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alarmListViewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
