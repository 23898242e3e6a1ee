/*
 * Binds one dashboard card: the header shows the WidgetModel's title, and the click area forwards
 * taps to the OnClickHandlerInterface along with that model. Setters store a variable, set its
 * dirty bit and request a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the views whose inputs changed. A single OnClickListenerImpl is kept across
 * passes and re-pointed at the current handler and model.
 */
package com.pelvivo.databinding;
import com.pelvivo.R;
import com.pelvivo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class LayoutDashgridKotlinBindingImpl extends LayoutDashgridKotlinBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the root and the tagged click and header; the rest are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bitimage, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    // variables
    // values
    // listeners
    private OnClickListenerImpl mItemClickListenerCardClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public LayoutDashgridKotlinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six view slots: the card root, click, header and the three id-only views, each
        // filled by mapBindings from the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDashgridKotlinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. The divider slot is an included layout, so its
        // binding is made only when that view is present.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (bindings[5] != null) ? com.pelvivo.databinding.DashboardDividerBinding.bind((android.view.View) bindings[5]) : null
            , (com.pelvivo.android.views.RobotoTextViewInPlugin) bindings[2]
            );
        // Clearing these tags frees the views for app tags once mapBindings has found them;
        // setRootTag then stores this binding on the root.
        this.cardView.setTag(null);
        this.click.setTag(null);
        this.header.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks used by executeBindings (0x5 and 0x7), so the
                // next pass rewrites both the title and the listener.
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (BR.widgetModel == variableId) {
            setWidgetModel((model.WidgetModel) variable);
        }
        else if (BR.item_click_listener == variableId) {
            setItemClickListener((interfaces.OnClickHandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWidgetModel(@Nullable model.WidgetModel WidgetModel) {
        this.mWidgetModel = WidgetModel;
        synchronized(this) {
            // Bit 0x1 passes both masks, so a new model changes both the header title and the
            // model the click listener sends.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.widgetModel);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable interfaces.OnClickHandlerInterface ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x2 is only in mask 0x7, so a new handler rebuilds the click listener and leaves
            // the title alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item_click_listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter called during this pass
            // sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        model.WidgetModel widgetModel = mWidgetModel;
        interfaces.OnClickHandlerInterface itemClickListener = mItemClickListener;
        java.lang.String widgetModelWidgetTitle = null;
        android.view.View.OnClickListener itemClickListenerCardClickedAndroidViewViewOnClickListener = null;

        // Mask 0x5 means the model or a full refresh changed. A null model leaves the title null,
        // which clears the header text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (widgetModel != null) {
                    // read widgetModel.widgetTitle
                    widgetModelWidgetTitle = widgetModel.getWidgetTitle();
                }
        }
        // Mask 0x7 takes every bit because the listener holds both the handler and the model. With
        // no handler the local stays null, and the click listener is removed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (itemClickListener != null) {
                    // read itemClickListener::cardClicked(widgetModel)
                    itemClickListenerCardClickedAndroidViewViewOnClickListener = (((mItemClickListenerCardClickedAndroidViewViewOnClickListener == null) ? (mItemClickListenerCardClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemClickListenerCardClickedAndroidViewViewOnClickListener).setValue(itemClickListener, widgetModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.click.setOnClickListener(itemClickListenerCardClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.header.setText(widgetModelWidgetTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private interfaces.OnClickHandlerInterface value;
        private model.WidgetModel widgetModel;
        public OnClickListenerImpl setValue(interfaces.OnClickHandlerInterface value, model.WidgetModel widgetModel) {
            this.value = value;
            this.widgetModel = widgetModel;
            // For a null handler this returns null, so the caller installs no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This sends the model captured at the last bind, so a tap after a model change but
            // before the next pass sends the earlier model.
            this.value.cardClicked(widgetModel);
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): widgetModel
        flag 1 (0x2L): item_click_listener
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
