/*
 * Binds the widget fragment layout by finding its views only. Four variables can be set, yet no
 * expression reads them, so each setter just stores its value and executeBindings only clears the
 * dirty bits. The slots hold the coordinator root, a sub-container, tabs, a list, a refresh layout
 * and two included layouts for the loading and empty states.
 */
package com.pelvivo.databinding;
import com.pelvivo.R;
import com.pelvivo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class WidgetFragmentBindingImpl extends WidgetFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, container; the other views are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subContainer, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.i_loadingView, 3);
        sViewsWithIds.put(R.id.i_empty, 4);
        sViewsWithIds.put(R.id.swipeToRefresh, 5);
        sViewsWithIds.put(R.id.my_recycler_view, 6);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public WidgetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root plus the six id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are included layouts, each wrapped in its own binding only when the view
        // exists. The argument order follows the superclass constructor, not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (bindings[4] != null) ? com.pelvivo.databinding.CommonErrorInfoLayoutBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[3] != null) ? com.pelvivo.databinding.LayoutLoadingBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.pelvivo.android.views.ActionBarRefreshLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        // Clears the tag on the root, which mapBindings has already used, and setRootTag then
        // stores this binding there.
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-refresh bit; with nothing to bind, the next pass only
                // clears it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, because the flags start as all
            // ones and invalidateAll then sets 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.widgetviewmodel == variableId) {
            setWidgetviewmodel((viewmodels.WidgetViewModel) variable);
        }
        else if (BR.myAdapter == variableId) {
            setMyAdapter((adapters.WidgetAdapter) variable);
        }
        else if (BR.oputil == variableId) {
            setOputil((com.pelvivo.android.utils.OPMUtil) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((interfaces.OnClickHandlerInterface) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setWidgetviewmodel(@Nullable viewmodels.WidgetViewModel Widgetviewmodel) {
        // Only stores the value: it sets no dirty bit and requests no rebind, which matches
        // executeBindings reading no variables.
        this.mWidgetviewmodel = Widgetviewmodel;
    }
    public void setMyAdapter(@Nullable adapters.WidgetAdapter MyAdapter) {
        this.mMyAdapter = MyAdapter;
    }
    public void setOputil(@Nullable com.pelvivo.android.utils.OPMUtil Oputil) {
        this.mOputil = Oputil;
    }
    public void setClickHandler(@Nullable interfaces.OnClickHandlerInterface ClickHandler) {
        this.mClickHandler = ClickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression of the layout reads the variables, so a pass only clears the bits.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widgetviewmodel
        flag 1 (0x2L): myAdapter
        flag 2 (0x4L): oputil
        flag 3 (0x8L): clickHandler
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
