/*
 * Abstract data binding for the item_subnetdata layout. It exposes the card, the text_c container
 * and the usage view, and keeps the bindable DataItemViewModel and click listener that a subclass
 * pushes into the views. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, using the default binding component when none is given; the subclass built for
 * the layout maps the views. The getters return the stored fields, and the abstract setters are
 * where a subclass records its change flags.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.R;

public abstract class ItemSubnetdataBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout textC;
    @NonNull
    public final android.widget.RelativeLayout usage;
    /**
     * Null until setViewModel runs; the subclass reads it on each binding pass.
     */
    @Bindable
    @Nullable
    protected com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel mViewModel;
    // variables
    @Bindable
    @Nullable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the three view
     * references come from the subclass's bindings array.
     */
    protected ItemSubnetdataBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull androidx.cardview.widget.CardView cardView, @NonNull android.widget.LinearLayout textC, @NonNull android.widget.RelativeLayout usage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.textC = textC;
        this.usage = usage;
    }

    // getters
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel getViewModel() {
        return mViewModel;
    }

    // setters
    public abstract void setViewModel(@Nullable com.calvodex.oputils.core.android.ip.viewmodel.DataItemViewModel viewModel);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @NonNull
    public static ItemSubnetdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemSubnetdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSubnetdataBinding>inflateInternal(inflater, R.layout.item_subnetdata, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSubnetdataBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row's root gets no parent layout parameters until it is added to a
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemSubnetdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSubnetdataBinding>inflateInternal(inflater, R.layout.item_subnetdata, null, false, component);
    }
    public static ItemSubnetdataBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ItemSubnetdataBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for an existing view, and the
        // result is cast to this type.
        return (ItemSubnetdataBinding)bind(component, view, R.layout.item_subnetdata);
    }
}
