/*
 * Binds one subnet row: the item's text views show the title, usage, used, available and
 * last-scanned values of a DataItemViewModel, and the card passes clicks to a listener. Setters
 * and property callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the matching views. The view model
 * is observed under local field id 0, and the constructor calls invalidateAll so the first pass
 * fills everything.
 */
package com.calvodex.oputils.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;

public class ItemSubnetdataBindingImpl extends ItemSubnetdataBinding {

    /**
     * Nothing is included by reference, so there is no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // text_c and usage have ids but no expressions; they take slots 8 and 9, after bound views
        // 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_c, 8);
        sViewsWithIds.put(R.id.usage, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Null when slot 7 is empty; otherwise a DividerBinding wraps that view.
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

    public ItemSubnetdataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in total: eight for bound views and two for the id-only views in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSubnetdataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the card, slot 8 text_c and slot 9 usage, matching the order of the parent
        // constructor's view parameters.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Each bound view has its tag cleared, so these views carry no tag once mapping is done.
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
        // Ties the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // 0x80 is in every mask used in executeBindings, so the first pass binds the listener and
        // all five texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every other bit, since 0x80 alone covers them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a known id with a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The listener is stored before the flag is set, so the rebind that follows uses it.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel ViewModel) {
        // Switches the property observer to the new view model under local id 0; null leaves
        // nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in each text mask, so a new view model refreshes all five texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only one registered; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so the whole view-model bit is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subnetUsage) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.subnetUsed) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.subnetAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.subnetLastScanned) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrelated property id changes no flag and reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen in one locked step, so updates arriving during the
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubnetLastScannedMboundView6 = null;
        java.lang.String viewModelSubnetAvailableMboundView5 = null;
        // The listener and view model are read once, so the whole pass uses the same pair.
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String viewModelSubnetUsageMboundView3 = null;
        com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel viewModel = mViewModel;
        java.lang.String viewModelSubnetUsedMboundView4 = null;
        java.lang.String viewModelTitleMboundView2 = null;

        // 0xfd leaves out only the listener bit 0x2, so a listener-only change reads nothing from
        // the view model.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0x89 is invalidate-all, subnetUsage and the whole view model; a subnetUsage
            // notification sets 0x8, which matches here and at the mboundView3 update, but no
            // other text mask.
            if ((dirtyFlags & 0x89L) != 0) {
                    // With a null view model each value stays null and that null reaches the text
                    // view.
                    if (viewModel != null) {
                        // read viewModel.subnetUsage
                        viewModelSubnetUsageMboundView3 = viewModel.getSubnetUsage();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subnetUsed
                        viewModelSubnetUsedMboundView4 = viewModel.getSubnetUsed();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subnetLastScanned
                        viewModelSubnetLastScannedMboundView6 = viewModel.getSubnetLastScanned();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subnetAvailable
                        viewModelSubnetAvailableMboundView5 = viewModel.getSubnetAvailable();
                    }
            }
            // The title is shown as returned, with no prefix.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitleMboundView2 = viewModel.getTitle();
                    }
            }
        }
        // 0x82 is invalidate-all plus the listener bit; view-model changes leave the click
        // listener as it is.
        if ((dirtyFlags & 0x82L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        // The masks match the reads above, so a text view is written only when its value was
        // computed in this pass.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleMboundView2);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubnetUsageMboundView3);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSubnetUsedMboundView4);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSubnetAvailableMboundView5);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSubnetLastScannedMboundView6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.subnetUsage
        flag 4 (0x10L): viewModel.subnetUsed
        flag 5 (0x20L): viewModel.subnetAvailable
        flag 6 (0x40L): viewModel.subnetLastScanned
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
