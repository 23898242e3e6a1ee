/*
 * Concrete login screen binding that keeps four text inputs and the login data in two-way sync.
 * Setting a model registers it as watched object 0. Its property changes arrive in onFieldChange
 * and set bits in mDirtyFlags, and requestRebind later runs executeBindings, which copies only the
 * flagged properties into the server, port, user and password fields. In the other direction, text
 * watchers installed on the first pass call the inverse listeners, which write edited text back
 * through the model setters. Every access to mDirtyFlags inside the methods takes the instance
 * lock.
 */
package com.calvodex.oputils.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.login.model.LoginInfo;

public class FragmentLoginscreenBindingImpl extends FragmentLoginscreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 36-entry array built by mapBindings. Slots 0 to 4
        // are absent here; they hold the root frame and the four text inputs, whose tags the
        // constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actual_layout, 5);
        sViewsWithIds.put(R.id.toolbar_mock, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.logo_layout, 8);
        sViewsWithIds.put(R.id.me_image, 9);
        sViewsWithIds.put(R.id.prod_name, 10);
        sViewsWithIds.put(R.id.server_details_layout, 11);
        sViewsWithIds.put(R.id.server_details_string, 12);
        sViewsWithIds.put(R.id.viewFlipper, 13);
        sViewsWithIds.put(R.id.server_bg, 14);
        sViewsWithIds.put(R.id.port_bg, 15);
        sViewsWithIds.put(R.id.http_checkbox, 16);
        sViewsWithIds.put(R.id.save_button, 17);
        sViewsWithIds.put(R.id.server_pg_bar, 18);
        sViewsWithIds.put(R.id.login_view, 19);
        sViewsWithIds.put(R.id.user_bg, 20);
        sViewsWithIds.put(R.id.pass_bg, 21);
        sViewsWithIds.put(R.id.login_spinner, 22);
        sViewsWithIds.put(R.id.configure_Server_layout, 23);
        sViewsWithIds.put(R.id.configure_Server, 24);
        sViewsWithIds.put(R.id.login_button, 25);
        sViewsWithIds.put(R.id.note_layout, 26);
        sViewsWithIds.put(R.id.note_1, 27);
        sViewsWithIds.put(R.id.note_2, 28);
        sViewsWithIds.put(R.id.copyright, 29);
        sViewsWithIds.put(R.id.connect_to_demo_layout, 30);
        sViewsWithIds.put(R.id.connect_to_demo, 31);
        sViewsWithIds.put(R.id.zoho, 32);
        sViewsWithIds.put(R.id.loading_progress_layout, 33);
        sViewsWithIds.put(R.id.loading_text, 34);
        sViewsWithIds.put(R.id.loading_progress_bar, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // Inverse Binding Event Handlers
    // each one copies the edited text back into the model
    private InverseBindingListener passWordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passWord);
            LoginInfo model = mModel;
            // With no model set, the edit is stored nowhere but in the field itself.
            if (model != null) {
                model.setPassWord(text);
            }
        }
    };
    /**
     * Same pattern as the password listener, applied to the port field; the two listeners below do
     * the same for the server and user fields.
     */
    private InverseBindingListener portNoInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(portNo);
            LoginInfo model = mModel;
            if (model != null) {
                model.setPortNo(text);
            }
        }
    };
    private InverseBindingListener serverNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(serverName);
            LoginInfo model = mModel;
            if (model != null) {
                model.setServerName(text);
            }
        }
    };
    private InverseBindingListener userNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(userName);
            LoginInfo model = mModel;
            if (model != null) {
                model.setUserName(text);
            }
        }
    };

    public FragmentLoginscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and fills a 36-slot array using the id map above;
        // the private constructor then casts each slot to the type of its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentLoginscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the model is watched. The slot order here
        // must line up with the base constructor's parameters: for example, slot 1 becomes
        // serverName and slot 4 becomes passWord.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[16]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.Button) bindings[25]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ViewFlipper) bindings[13]
            , (android.widget.TextView) bindings[32]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.passWord.setTag(null);
        this.portNo.setTag(null);
        this.serverName.setTag(null);
        this.userName.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets the
        // initial-binding flag and schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the initial-binding bit 0x80. Every mask
                // in executeBindings includes that bit, so one pass reads all four model
                // properties and installs the text watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived after the last pass, means
            // a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id other than these three changes nothing and returns false, so the caller can tell
        // the variable was not handled.
        if (27 == variableId) { // model
            setModel((com.calvodex.oputils.android.login.model.LoginInfo) variable);
        }
        else if (8 == variableId) { // clickListener
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (53 == variableId) { // viewmodel
            setViewmodel((com.calvodex.oputils.android.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.calvodex.oputils.android.login.model.LoginInfo Model) {
        // updateRegistration(0, ...) moves the slot-0 observer from the old model to the new one,
        // so onFieldChange hears only from the current model. Bit 0x1 then marks every
        // model-backed field for a refresh.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that the model variable changed before the rebind is
        // queued.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener Listener) {
        // Only stores the listener: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mClickListener = Listener;
    }
    @Override
    public void setViewmodel(@Nullable com.calvodex.oputils.android.login.viewmodel.LoginViewModel Viewmodel) {
        // Same as setClickListener: the view model is stored for getViewmodel, and nothing else in
        // this class reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel. Any other slot is not watched, so its
        // change is ignored by returning false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.calvodex.oputils.android.login.model.LoginInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.calvodex.oputils.android.login.model.LoginInfo Model, int fieldId) {
        // fieldId 0 means the whole model changed, and bit 0x1 alone covers that because it is in
        // every field's mask. Each named property sets only its own bit, so a portNo change sets
        // 0x10 and refreshes only the port field. Returning true reports that a rebind is needed,
        // while an unknown property returns false.
        if (fieldId == 0) { // all properties
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) { // passWord
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 33) { // portNo
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) { // userName
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 37) { // serverName
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags in one locked step, so a change arriving
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPortNo = null;
        java.lang.String modelPassWord = null;
        java.lang.String modelUserName = null;
        java.lang.String modelServerName = null;
        com.calvodex.oputils.android.login.model.LoginInfo model = mModel;

        // Each mask combines the model bit, the property's own bit and the initial bit; for the
        // port field, 0x91 is 0x80 | 0x10 | 0x1. A null model leaves the string null, and that
        // null is still passed to setText below.
        if ((dirtyFlags & 0x91L) != 0) {



                if (model != null) {
                    // read model.portNo
                    modelPortNo = model.getPortNo();
                }
        }
        // Worked case: after a portNo change, dirtyFlags is 0x10. ANDed with 0x91 it is nonzero,
        // but ANDed with 0xc1, 0xa1 and 0x89 it is zero, so only the port value is read and only
        // the port field is rewritten.
        if ((dirtyFlags & 0xc1L) != 0) {



                if (model != null) {
                    // read model.passWord
                    modelPassWord = model.getPassWord();
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {



                if (model != null) {
                    // read model.userName
                    modelUserName = model.getUserName();
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {



                if (model != null) {
                    // read model.serverName
                    modelServerName = model.getServerName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passWord, modelPassWord);
        }
        // The only place in these methods that sets 0x80 is invalidateAll, so the watchers are
        // attached on the initial pass rather than on every model change. Each watcher forwards
        // edits to its inverse listener, and the three null callbacks leave the other text hooks
        // unset.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passWord, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passWordInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.portNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, portNoInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serverName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, serverNameInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userNameInverseListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.portNo, modelPortNo);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serverName, modelServerName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 3 (0x8L): model.serverName
        flag 4 (0x10L): model.portNo
        flag 5 (0x20L): model.userName
        flag 6 (0x40L): model.passWord
        flag 7 (0x80L): initial binding
    flag mapping end*/
}
