/*
 * Binds one list row to an IPDataItemViewModel and a click listener, putting four view model
 * strings into text views and the listener onto the card. Setters and observed property changes
 * only set bits in mDirtyFlags and ask for a rebind; executeBindings later snapshots those bits
 * and updates just the matching views. Bit 0x1 is the view model itself, 0x2 the listener, 0x4 to
 * 0x20 single properties and 0x40 a full refresh, and every write to the flags happens under the
 * object lock.
 */
package com.calvodex.oputils.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvodex.oputils.core.BR;
import com.calvodex.oputils.core.R;
import com.calvodex.oputils.core.android.ip.viewmodel.IPDataItemViewModel;

public class ItemDataBindingImpl extends ItemDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // R.id.text_c and R.id.ip_status go to slots 7 and 8 of the nine-slot array built by
    // mapBindings, where the constructor reads textC and ipStatus.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_c, 7);
    sViewsWithIds.put(R.id.ip_status, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final DividerBinding mboundView01;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final TextView mboundView5;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor narrows it
   * to 0x40 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemDataBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 2, 8 and 7 become cardView, displayName, ipStatus and textC; the 1 is the number of
    // observed local fields, the one slot used for the view model.
    super(bindingComponent, root, 1
        , (CardView) bindings[1]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[8]
        , (LinearLayout) bindings[7]
        );
    this.cardView.setTag(null);
    this.displayName.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 6 holds an included divider layout, wrapped in its own binding only when that view was
    // found, so mboundView01 can be null.
    this.mboundView01 = (bindings[6] != null) ? DividerBinding.bind((View) bindings[6]) : null;
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40L;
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
    if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((IPDataItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  public void setViewModel(@Nullable IPDataItemViewModel ViewModel) {
    // Registers the view model as local field 0 so its property notifications reach onFieldChange;
    // bit 0x1 then makes all four text views re-read it.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((IPDataItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a changed property id to its own bit and returns true to request a rebind; an
   * unrecognised id returns false and nothing is redrawn. BR._all sets 0x1, the same bit as a new
   * view model, so all four texts refresh.
   */
  private boolean onChangeViewModel(IPDataItemViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.ipAddress) {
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
    else if (fieldId == BR.macaddress) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.dns) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String viewModelIpAddress = null;
    String viewModelStatus = null;
    String viewModelMacaddress = null;
    String viewModelDns = null;

    // Copying and clearing the flags under the lock means a change arriving mid-update sets fresh
    // bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    IPDataItemViewModel viewModel = mViewModel;
    // 0x7d is every bit except the listener bit 0x2, so a listener-only change skips reading the
    // view model.
    if ((dirtyFlags & 0x7dL) != 0) {


        // Each mask joins the property's own bit with 0x1 and 0x40; for example a status change
        // sets 0x8, which matches 0x49 but not 0x45, 0x51 or 0x61, so only getStatus is read.
        if (((dirtyFlags & 0x45L) != 0)) {
              if (viewModel != null) {
                // read viewModel.ipAddress
                viewModelIpAddress = viewModel.getIpAddress();
              }
        }
        if (((dirtyFlags & 0x49L) != 0)) {
              if (viewModel != null) {
                // read viewModel.status
                viewModelStatus = viewModel.getStatus();
              }
        }
        if (((dirtyFlags & 0x51L) != 0)) {
              if (viewModel != null) {
                // read viewModel.macaddress
                viewModelMacaddress = viewModel.getMacaddress();
              }
        }
        if (((dirtyFlags & 0x61L) != 0)) {
              if (viewModel != null) {
                // read viewModel.dns
                viewModelDns = viewModel.getDns();
              }
        }
    }
    // 0x42 fires on a new listener or a full refresh, never on a view model change.
    if ((dirtyFlags & 0x42L) != 0) {

      this.cardView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x45L) != 0) {

      TextViewBindingAdapter.setText(this.displayName, viewModelIpAddress);
    }
    if ((dirtyFlags & 0x49L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView3, viewModelStatus);
    }
    if ((dirtyFlags & 0x51L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView4, viewModelMacaddress);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView5, viewModelDns);
    }
  }
}
