/*
 * Binds one port row: the item's text views show the port, status, ifIndex, speed and name read
 * from a PortItemViewModel, and the card passes clicks to a listener. Setters and property
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the instance lock, then refreshes just the views whose bits are set. The
 * view model is observed under local field id 0, so its property notifications come back through
 * onFieldChange, and the constructor ends with invalidateAll so the first pass fills every view.
 */
package com.calvodex.oputils.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;

public class ItemPortdataBindingImpl extends ItemPortdataBinding {

    /**
     * No layouts are pulled in by include, so the include table stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression go into the bindings array at slots 8 and 9,
        // after the bound views in slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_c, 8);
        sViewsWithIds.put(R.id.ip_status, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Null when slot 7 holds no view; otherwise a DividerBinding wraps that view.
     */
    @Nullable
    private final com.calvodex.oputils.core.databinding.DividerBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemPortdataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 7 for the bound views and 8 to 9 for the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPortdataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because only the view model is observed; the click listener
        // is a plain value with no observer.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Each bound view has its tag cleared here, so these views carry no tag once mapping is
        // done.
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = bindings[7] != null ? com.calvodex.oputils.core.databinding.DividerBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Flag 0x80 matches every mask in executeBindings, so the first pass sets the listener and
        // all five texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: earlier bits are dropped because 0x80 alone
                // already covers them all.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value, which is replaced by the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is unknown to this
        // layout; a known id with a value of the wrong type throws ClassCastException at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calvodex.oputils.core.android.ports.PortItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the flag and the rebind request, so the pass that follows
        // reads the new listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calvodex.oputils.core.android.ports.PortItemViewModel ViewModel) {
        // Moves the property observer from the old view model to the new one under local id 0; a
        // null view model leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every text mask, so a new view model re-reads all five values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.calvodex.oputils.core.android.ports.PortItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.calvodex.oputils.core.android.ports.PortItemViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so the whole view-model bit is set instead
        // of each property bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ifIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.port) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.ifspeed) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrelated property id leaves the flags untouched and reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared inside the lock, so a change that lands while views
            // are being set adds fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelIfIndexMboundView2 = null;
        // The listener and the view model are read once into locals, and the whole pass uses those
        // values even if a setter runs meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String viewModelStatusMboundView3 = null;
        java.lang.String viewModelPortMboundView4 = null;
        java.lang.String viewModelIfSpeedMboundView5 = null;
        java.lang.String viewModelIfIndex = null;
        java.lang.String viewModelNameMboundView6 = null;
        com.calvodex.oputils.core.android.ports.PortItemViewModel viewModel = mViewModel;

        // 0xfd is every bit except the listener bit 0x2, so a change to the listener alone skips
        // all view-model reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0x91 joins invalidate-all, port and the whole view model. For example, a port
            // notification sets 0x10; 0x10 & 0x91 is nonzero, so only this read and the
            // mboundView4 update run.
            if ((dirtyFlags & 0x91L) != 0) {
                    // With a null view model the value stays null, and that null is passed to the
                    // text view below.
                    if (viewModel != null) {
                        // read viewModel.port
                        viewModelPortMboundView4 = viewModel.getPort();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatusMboundView3 = viewModel.getStatus();
                    }
            }
            // The prefix is added even with no view model, giving "ifIndex null", because Java
            // string concatenation renders null that way.
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ifIndex
                    viewModelIfIndex = viewModel.getIfIndex();
                }


                    // read ("ifIndex ") + (viewModel.ifIndex)
                    viewModelIfIndexMboundView2 = ("ifIndex ") + (viewModelIfIndex);
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.ifspeed
                        viewModelIfSpeedMboundView5 = viewModel.getIfspeed();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelNameMboundView6 = viewModel.getName();
                    }
            }
        }
        // 0x82 covers invalidate-all and a new listener; view-model changes never re-set the click
        // listener.
        if ((dirtyFlags & 0x82L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        // Each text view is written under the same mask as its read above, so a view is only
        // updated in a pass that computed its value.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelIfIndexMboundView2);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStatusMboundView3);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPortMboundView4);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelIfSpeedMboundView5);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelNameMboundView6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel.ifIndex
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.port
        flag 5 (0x20L): viewModel.ifspeed
        flag 6 (0x40L): viewModel.name
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
