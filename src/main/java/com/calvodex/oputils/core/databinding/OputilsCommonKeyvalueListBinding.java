/*
 * Abstract data binding for the oputils_common_keyvalue_list layout. It exposes the deviceIp text
 * and the keyvalueLayout container, and stores a bindable DetailsListViewModel whose setter a
 * subclass implements to push data into the views. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, and the shorter overloads fill in the default binding component.
 */
package com.calvodex.oputils.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.subnets.viewmodel.DetailsListViewModel;

public abstract class OputilsCommonKeyvalueListBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceIp;
    @NonNull
    public final LinearLayout keyvalueLayout;
    /**
     * Null until setKeyvalueVM runs; the subclass reads it when it binds.
     */
    @Bindable
    @Nullable
    protected DetailsListViewModel mKeyvalueVM;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; deviceIp and
     * keyvalueLayout come from the views it maps.
     */
    protected OputilsCommonKeyvalueListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TextView deviceIp, @NonNull LinearLayout keyvalueLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceIp = deviceIp;
        this.keyvalueLayout = keyvalueLayout;
    }

    // getters
    @Nullable
    public DetailsListViewModel getKeyvalueVM() {
        return mKeyvalueVM;
    }

    // setters
    public abstract void setKeyvalueVM(@Nullable DetailsListViewModel keyvalueVM);

    @NonNull
    public static OputilsCommonKeyvalueListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static OputilsCommonKeyvalueListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding creates for the inflated tree.
        return ViewDataBinding.<OputilsCommonKeyvalueListBinding>inflateInternal(inflater,
                R.layout.oputils_common_keyvalue_list, root, attachToRoot, component);
    }

    @NonNull
    public static OputilsCommonKeyvalueListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static OputilsCommonKeyvalueListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<OputilsCommonKeyvalueListBinding>inflateInternal(inflater,
                R.layout.oputils_common_keyvalue_list, null, false, component);
    }

    public static OputilsCommonKeyvalueListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static OputilsCommonKeyvalueListBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // Builds the binding for a view that already exists, using the layout id to pick the
        // binding class, and casts the result to this type.
        return (OputilsCommonKeyvalueListBinding) bind(component, view, R.layout.oputils_common_keyvalue_list);
    }
}
