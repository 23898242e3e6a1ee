/*
 * Declares the view references and the view-model slot of the port list layout. It also offers
 * static factories that inflate fragment_port or bind a view already inflated from it, then cast
 * the result. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_port, so the binding class mapped to that layout does the actual view mapping.
 * Subclasses fill the final view fields through the constructor and implement setPortViewModel,
 * which stores the model in mPortViewModel.
 */
package com.calvodex.oputils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;

public abstract class FragmentPortBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout content;

    @NonNull
    public final NoNetworkConnectivityBinding emptyView;

    @NonNull
    public final LayoutLoadingBinding lazyLoadingView;

    @NonNull
    public final LayoutLoadingBinding loadingView;

    @NonNull
    public final android.widget.LinearLayout monitorListLayout;

    @NonNull
    public final NoNetworkConnectivityBinding noNetwork;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView portRecyclerview;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.view.View searchSeparator;

    /**
     * Written only by the subclass's setPortViewModel. Until then it stays null, and that null is
     * what getPortViewModel returns.
     */
    @Bindable
    protected com.calvodex.oputils.android.ports.PortViewModel mPortViewModel;

    protected FragmentPortBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.coordinatorlayout.widget.CoordinatorLayout content, NoNetworkConnectivityBinding emptyView,
        LayoutLoadingBinding lazyLoadingView, LayoutLoadingBinding loadingView,
        android.widget.LinearLayout monitorListLayout, NoNetworkConnectivityBinding noNetwork,
        androidx.recyclerview.widget.RecyclerView portRecyclerview,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.view.View searchSeparator) {
        // _localFieldCount tells the base class how many observable slots to track; the
        // implementation passes 1, for the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.emptyView = emptyView;
        this.lazyLoadingView = lazyLoadingView;
        this.loadingView = loadingView;
        this.monitorListLayout = monitorListLayout;
        this.noNetwork = noNetwork;
        this.portRecyclerview = portRecyclerview;
        this.refreshLayout = refreshLayout;
        this.searchSeparator = searchSeparator;
    }

    public abstract void setPortViewModel(@Nullable com.calvodex.oputils.android.ports.PortViewModel portViewModel);

    @Nullable
    public com.calvodex.oputils.android.ports.PortViewModel getPortViewModel() {
        return mPortViewModel;
    }

    @NonNull
    public static FragmentPortBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, and the inflated view is not attached
        // to any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false. The cast assumes the binding mapped to
        // fragment_port is a FragmentPortBinding; any other class would throw ClassCastException.
        return (FragmentPortBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_port, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentPortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPortBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Follows LayoutInflater rules: with attachToRoot true the new view is added to root,
        // while with false root only supplies layout parameters.
        return (FragmentPortBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_port, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPortBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_port, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPortBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The fragment_port layout id selects which binding class is created for the view, and the
        // cast then narrows the result to this type.
        return (FragmentPortBinding)bind(bindingComponent, view, R.layout.fragment_port);
    }
}
