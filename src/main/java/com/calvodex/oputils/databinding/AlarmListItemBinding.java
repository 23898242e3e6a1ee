/*
 * Base type of the alarm_list_item binding: it exposes the ack text and the two labels with ids
 * and holds the alarm list view model. The model's setter is left to the implementation, so that
 * setting it can mark the binding dirty.
 */
package com.calvodex.oputils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.R;
import com.calvodex.oputils.android.alarms.viewModel.AlarmListItemViewModel;

public abstract class AlarmListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ackText;

  @NonNull
  public final TextView alarmRemark;

  @NonNull
  public final TextView alarmType;

  /**
   * Bindable, so notifying BR.alarmListViewmodel tells this binding's observers that the model was
   * replaced.
   */
  @Bindable
  protected AlarmListItemViewModel mAlarmListViewmodel;

  protected AlarmListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ackText, TextView alarmRemark, TextView alarmType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ackText = ackText;
    this.alarmRemark = alarmRemark;
    this.alarmType = alarmType;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setAlarmListViewmodel(@Nullable AlarmListItemViewModel alarmListViewmodel);

  @Nullable
  public AlarmListItemViewModel getAlarmListViewmodel() {
    return mAlarmListViewmodel;
  }

  @NonNull
  public static AlarmListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both entry points always use DataBindingUtil's default component; no overload takes another.
    return ViewDataBinding.<AlarmListItemBinding>inflateInternal(inflater, R.layout.alarm_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlarmListItemBinding bind(@NonNull View view) {
    return (AlarmListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.alarm_list_item);
  }
}
