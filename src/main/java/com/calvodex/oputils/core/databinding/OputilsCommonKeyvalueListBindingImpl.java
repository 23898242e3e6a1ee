/*
 * Keeps the key and value TextViews of a key/value row in step with a DetailsListViewModel, using
 * a dirty-bit mask. setKeyvalueVM registers the model and sets bit 0x1. onFieldChange turns change
 * events for the whole model, key or value into bits 0x1, 0x2 and 0x4. executeBindings takes and
 * clears the pending bits, then writes only the texts those bits affect. The constructor sets bit
 * 0x8 through invalidateAll, so the first pass writes both texts. mDirtyFlags is shared between
 * these methods and is read and written only inside synchronized(this).
 */
package com.calvodex.oputils.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvodex.oputils.core.BR;

public class OputilsCommonKeyvalueListBindingImpl extends OputilsCommonKeyvalueListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public OputilsCommonKeyvalueListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views from root into an array: index 0 is the root LinearLayout,
        // 1 is the key TextView and 2 is the deviceIp TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OputilsCommonKeyvalueListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single registration slot 0 that
        // setKeyvalueVM uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Tags are cleared once the views have been looked up, so the views no longer carry the
        // binding tags.
        this.deviceIp.setTag(null);
        this.keyvalueLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This sets only bit 0x8, which is part of both the 0xd and 0xb masks, so both texts are
        // written on the first pass even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, because bit 0x8 alone already covers
                // both outputs.
                mDirtyFlags = 0x8L;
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
        // 24: id of the keyvalueVM variable
        if (BR.keyvalueVM == variableId) {
            setKeyvalueVM((com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyvalueVM(@Nullable com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel KeyvalueVM) {
        // Slot 0 stops listening to the previous model and starts listening to the new one; its
        // change events arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, KeyvalueVM);
        this.mKeyvalueVM = KeyvalueVM;
        synchronized(this) {
            // Bit 0x1 is in both output masks, so swapping the model refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.keyvalueVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true tells the base class that the change matters and a rebind should
                // be scheduled.
                return onChangeKeyvalueVM((com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyvalueVM(com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel KeyvalueVM, int fieldId) {
        // BR._all means the whole object changed, which is handled the same way as replacing the
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.key) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Changes to any other property of the model are ignored and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyvalueVMValue = null;
        java.lang.String keyvalueVMKey = null;
        com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel keyvalueVM = mKeyvalueVM;

        // 0xf matches any of the four defined bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. A key-only change sets 0x2, and 0x2 & 0xd is 0, so the value is
            // not read; 0x2 & 0xb is 2, so only the key is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                // With no model the string stays null, and the TextView is then given null text.
                if (keyvalueVM != null) {
                    // read keyvalueVM.value
                    keyvalueVMValue = keyvalueVM.getValue();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (keyvalueVM != null) {
                    // read keyvalueVM.key
                    keyvalueVMKey = keyvalueVM.getKey();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The model's value goes into deviceIp, while its key goes into mboundView1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIp, keyvalueVMValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, keyvalueVMKey);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyvalueVM
        flag 1 (0x2L): keyvalueVM.key
        flag 2 (0x4L): keyvalueVM.value
        flag 3 (0x8L): null
    flag mapping end*/
}
