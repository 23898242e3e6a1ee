/*
 * Backs the server details layout: a ScrollView root plus nine child views that carry ids.
 * mapBindings fills a ten-slot array using the slot numbers in sViewsWithIds. The private
 * constructor casts slots 1 to 9 into the base class fields and keeps slot 0 as the root. With no
 * variables, the dirty flag only marks a pending rebind, which executeBindings clears.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;

public class ServerDetailsFragmentBindingImpl extends ServerDetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the base constructor's parameter order. For example,
        // R.id.port_number lands in slot 6, which is passed sixth and becomes portNumber. Changing
        // a slot here without changing the constructor call moves views into the wrong fields.
        sViewsWithIds.put(R.id.app_version, 1);
        sViewsWithIds.put(R.id.build_no, 2);
        sViewsWithIds.put(R.id.expires_on, 3);
        sViewsWithIds.put(R.id.license_type, 4);
        sViewsWithIds.put(R.id.licensed_to, 5);
        sViewsWithIds.put(R.id.port_number, 6);
        sViewsWithIds.put(R.id.server_name, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.visibility_icon, 9);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ServerDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in slot 0 and the nine mapped views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ServerDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is cast to ImageView and the others to TextView; a layout whose view types differ
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
