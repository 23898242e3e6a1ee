/*
 * Concrete binding for the alarm filter. The constructor maps the tree into nine slots, wraps slot
 * 1 in a DividerBinding when that view exists, and passes slots 2 to 8 to the base fields. There
 * are no variables or expressions. invalidateAll sets one bit and executeBindings only clears it,
 * so hasPendingBindings turns false after the first pass.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.core.databinding.DividerBinding;

public class FragmentAlarmFilterBindingImpl extends FragmentAlarmFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are missing from this table: slot 0 is read as the root RelativeLayout and
        // slot 1 as the divider view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_header, 2);
        sViewsWithIds.put(R.id.filter_spinner, 3);
        sViewsWithIds.put(R.id.type_header, 4);
        sViewsWithIds.put(R.id.checkbox_layout, 5);
        sViewsWithIds.put(R.id.buttons, 6);
        sViewsWithIds.put(R.id.reset_button, 7);
        sViewsWithIds.put(R.id.apply_button, 8);
    }
    @Nullable
    private final DividerBinding mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView01;

    public FragmentAlarmFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8 read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAlarmFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as nothing observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // If the divider view is missing, the field is left null rather than binding a null view.
        this.mboundView0 = bindings[1] != null ? DividerBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag before tagging it with this binding.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single 0x1 bit the mapping lists as null, discarding any earlier
                // bits.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no bound values to write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
