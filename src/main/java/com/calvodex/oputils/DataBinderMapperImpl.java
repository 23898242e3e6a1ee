/*
 * Lets the data-binding framework create the right generated binding class for this module's
 * layouts. Layout resource ids are first mapped to small local constants through a sparse lookup.
 * The root view's tag is then checked against the expected "layout/..._0" string before the
 * matching binding is constructed. Reverse lookups turn tags into layout ids and variable ids into
 * names. Dependent modules' mappers are listed so that layouts not found here can be resolved by
 * them.
 */
package com.calvodex.oputils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.databinding.ActivityMainBindingImpl;
import com.calvodex.oputils.databinding.AlarmListItemBindingImpl;
import com.calvodex.oputils.databinding.FragmentAboutUsBindingImpl;
import com.calvodex.oputils.databinding.FragmentAlarmFilterBindingImpl;
import com.calvodex.oputils.databinding.FragmentAlarmpagerBindingImpl;
import com.calvodex.oputils.databinding.FragmentLoginscreenBindingImpl;
import com.calvodex.oputils.databinding.FragmentOputilsalarmsBindingImpl;
import com.calvodex.oputils.databinding.FragmentPrivacyBindingImpl;
import com.calvodex.oputils.databinding.FragmentSettingsBindingImpl;
import com.calvodex.oputils.databinding.FragmentTroubleshootBindingImpl;
import com.calvodex.oputils.databinding.FragmentWelcomeScreenBindingImpl;
import com.calvodex.oputils.databinding.ServerDetailsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the framework calls these overrides rather than callers using them
 * directly.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1, because 0 is the value a SparseIntArray lookup returns for
   * an unknown key.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ALARMLISTITEM = 2;

  private static final int LAYOUT_FRAGMENTABOUTUS = 3;

  private static final int LAYOUT_FRAGMENTALARMFILTER = 4;

  private static final int LAYOUT_FRAGMENTALARMPAGER = 5;

  private static final int LAYOUT_FRAGMENTLOGINSCREEN = 6;

  private static final int LAYOUT_FRAGMENTOPUTILSALARMS = 7;

  private static final int LAYOUT_FRAGMENTPRIVACY = 8;

  private static final int LAYOUT_FRAGMENTSETTINGS = 9;

  private static final int LAYOUT_FRAGMENTTROUBLESHOOT = 10;

  private static final int LAYOUT_FRAGMENTWELCOMESCREEN = 11;

  private static final int LAYOUT_SERVERDETAILSFRAGMENT = 12;

  /**
   * The capacity of 12 matches the twelve layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Maps each platform layout resource id to its local constant, so the switch below can use
    // small contiguous values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alarm_list_item, LAYOUT_ALARMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_filter, LAYOUT_FRAGMENTALARMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarmpager, LAYOUT_FRAGMENTALARMPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loginscreen, LAYOUT_FRAGMENTLOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oputilsalarms, LAYOUT_FRAGMENTOPUTILSALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_troubleshoot, LAYOUT_FRAGMENTTROUBLESHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_screen, LAYOUT_FRAGMENTWELCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_details_fragment, LAYOUT_SERVERDETAILSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_settings maps to 9, while any layout not in the table maps to
    // 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry the tag string of its layout. Without a tag, the layout cannot be
      // confirmed, so this fails hard rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The string literal comes first in the equals call, so a tag that is not a String
          // simply fails the match.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A tag that is present but wrong means the view was inflated from a different layout,
          // so this throws instead of building a mismatched binding.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ALARMLISTITEM: {
          if("layout/alarm_list_item_0".equals(tag)) {
            return new AlarmListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alarm_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMFILTER: {
          if("layout/fragment_alarm_filter_0".equals(tag)) {
            return new FragmentAlarmFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMPAGER: {
          if("layout/fragment_alarmpager_0".equals(tag)) {
            return new FragmentAlarmpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarmpager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINSCREEN: {
          if("layout/fragment_loginscreen_0".equals(tag)) {
            return new FragmentLoginscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loginscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPUTILSALARMS: {
          if("layout/fragment_oputilsalarms_0".equals(tag)) {
            return new FragmentOputilsalarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oputilsalarms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTROUBLESHOOT: {
          if("layout/fragment_troubleshoot_0".equals(tag)) {
            return new FragmentTroubleshootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_troubleshoot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMESCREEN: {
          if("layout/fragment_welcome_screen_0".equals(tag)) {
            return new FragmentWelcomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERDETAILSFRAGMENT: {
          if("layout/server_details_fragment_0".equals(tag)) {
            return new ServerDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_details_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Returning null for an unknown layout lets the framework try the dependency mappers instead.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. Only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module uses the multi-view form, so the switch is empty. A known layout
      // with a tagged first view therefore still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a root-view tag back into its layout resource id. Both a null tag and an unregistered
   * tag give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a missing key returns null and is turned into 0 rather than
    // unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null when the id is not in the table, for example 56
   * or -1.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call. The framework consults these mappers for layouts and ids
   * this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelvivo.DataBinderMapperImpl());
    result.add(new com.calvodex.commonsetting.DataBinderMapperImpl());
    result.add(new com.calvodex.oputils.core.DataBinderMapperImpl());
    result.add(new com.calvodex.tools.DataBinderMapperImpl());
    result.add(new module.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class builds its table the first time convertBrIdToString touches it, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The keys 0 to 55 match the constants in BR exactly, so both must change together when a
     * variable is added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "alarmAdapter");
      sKeys.put(3, "alarmData");
      sKeys.put(4, "alarmListViewmodel");
      sKeys.put(5, "alarmViewModel");
      sKeys.put(6, "click");
      sKeys.put(7, "clickHandler");
      sKeys.put(8, "clickListener");
      sKeys.put(9, "data");
      sKeys.put(10, "desc");
      sKeys.put(11, "detail1");
      sKeys.put(12, "detail2");
      sKeys.put(13, "detailList");
      sKeys.put(14, "detailsVM");
      sKeys.put(15, "dns");
      sKeys.put(16, "domainString");
      sKeys.put(17, "ifIndex");
      sKeys.put(18, "ifname");
      sKeys.put(19, "ifspeed");
      sKeys.put(20, "ipAddress");
      sKeys.put(21, "ipViewModel");
      sKeys.put(22, "item_click_listener");
      sKeys.put(23, "key");
      sKeys.put(24, "keyvalueVM");
      sKeys.put(25, "logininfo");
      sKeys.put(26, "macaddress");
      sKeys.put(27, "model");
      sKeys.put(28, "myAdapter");
      sKeys.put(29, "name");
      sKeys.put(30, "oputil");
      sKeys.put(31, "passWord");
      sKeys.put(32, "port");
      sKeys.put(33, "portNo");
      sKeys.put(34, "portViewModel");
      sKeys.put(35, "probeId");
      sKeys.put(36, "recyclerVisibility");
      sKeys.put(37, "serverName");
      sKeys.put(38, "status");
      sKeys.put(39, "subnetAvailable");
      sKeys.put(40, "subnetData");
      sKeys.put(41, "subnetId");
      sKeys.put(42, "subnetLastScanned");
      sKeys.put(43, "subnetSize");
      sKeys.put(44, "subnetUsage");
      sKeys.put(45, "subnetUsed");
      sKeys.put(46, "subnetViewModel");
      sKeys.put(47, "summaryVisibilty");
      sKeys.put(48, "time");
      sKeys.put(49, "title");
      sKeys.put(50, "userName");
      sKeys.put(51, "value");
      sKeys.put(52, "viewModel");
      sKeys.put(53, "viewmodel");
      sKeys.put(54, "widgetModel");
      sKeys.put(55, "widgetviewmodel");
    }
  }

  /**
   * Kept in its own holder class so this map is built the first time getLayoutId runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The same twelve layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed the other way round, from tag
     * string to layout id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // Each key must equal the tag checked in getDataBinder, or a lookup by tag would return 0
      // for a layout that can still bind.
      sKeys.put("layout/activity_main_0", com.calvodex.oputils.R.layout.activity_main);
      sKeys.put("layout/alarm_list_item_0", com.calvodex.oputils.R.layout.alarm_list_item);
      sKeys.put("layout/fragment_about_us_0", com.calvodex.oputils.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_alarm_filter_0", com.calvodex.oputils.R.layout.fragment_alarm_filter);
      sKeys.put("layout/fragment_alarmpager_0", com.calvodex.oputils.R.layout.fragment_alarmpager);
      sKeys.put("layout/fragment_loginscreen_0", com.calvodex.oputils.R.layout.fragment_loginscreen);
      sKeys.put("layout/fragment_oputilsalarms_0", com.calvodex.oputils.R.layout.fragment_oputilsalarms);
      sKeys.put("layout/fragment_privacy_0", com.calvodex.oputils.R.layout.fragment_privacy);
      sKeys.put("layout/fragment_settings_0", com.calvodex.oputils.R.layout.fragment_settings);
      sKeys.put("layout/fragment_troubleshoot_0", com.calvodex.oputils.R.layout.fragment_troubleshoot);
      sKeys.put("layout/fragment_welcome_screen_0", com.calvodex.oputils.R.layout.fragment_welcome_screen);
      sKeys.put("layout/server_details_fragment_0", com.calvodex.oputils.R.layout.server_details_fragment);
    }
  }
}
