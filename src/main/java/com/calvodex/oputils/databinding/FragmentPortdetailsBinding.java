/*
 * Declares the view references and view-model slot of the port details layout. It also provides
 * static factories that inflate fragment_portdetails or bind an inflated view, and cast the result
 * to this type. The subclass supplies the views through the constructor and implements
 * setViewmodel, which stores the model in mViewmodel.
 */
package com.calvodex.oputils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;

public abstract class FragmentPortdetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView detailsRecycler;

    @NonNull
    public final NoNetworkConnectivityBinding emptyView;

    @NonNull
    public final android.widget.TextView header;

    @NonNull
    public final android.widget.LinearLayout ipDetailsLinearLayout;

    @NonNull
    public final LayoutLoadingBinding loadingView;

    @NonNull
    public final NoNetworkConnectivityBinding noNetwork;

    /**
     * Written by the subclass setter; getViewmodel returns null until a model is set.
     */
    @Bindable
    protected com.calvodex.oputils.android.ports.PortDetailsViewModel mViewmodel;

    protected FragmentPortdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView detailsRecycler, NoNetworkConnectivityBinding emptyView,
        android.widget.TextView header, android.widget.LinearLayout ipDetailsLinearLayout,
        LayoutLoadingBinding loadingView, NoNetworkConnectivityBinding noNetwork) {
        // _localFieldCount sizes the base class's table of observable slots; the implementation
        // passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsRecycler = detailsRecycler;
        this.emptyView = emptyView;
        this.header = header;
        this.ipDetailsLinearLayout = ipDetailsLinearLayout;
        this.loadingView = loadingView;
        this.noNetwork = noNetwork;
    }

    public abstract void setViewmodel(@Nullable com.calvodex.oputils.android.ports.PortDetailsViewModel viewmodel);

    @Nullable
    public com.calvodex.oputils.android.ports.PortDetailsViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentPortdetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and leaves the view without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPortdetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast expects the binding mapped to fragment_portdetails to be a
        // FragmentPortdetailsBinding; any other class would throw ClassCastException.
        return (FragmentPortdetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_portdetails, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPortdetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPortdetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentPortdetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_portdetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPortdetailsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPortdetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks the binding class created for the view before the cast.
        return (FragmentPortdetailsBinding)bind(bindingComponent, view, R.layout.fragment_portdetails);
    }
}
