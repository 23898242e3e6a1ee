/*
 * Links this module's eleven data-bound layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag names the same layout and builds the matching binding.
 * getLayoutId works the other way, from a tag string to a resource id, and convertBrIdToString
 * turns a variable id into its name. collectDependencies adds the library's base adapters mapper.
 */
package com.calvodex.oputils.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvodex.oputils.core.databinding.FragmentIpaddressBindingImpl;
import com.calvodex.oputils.core.databinding.FragmentIpdetailsBindingImpl;
import com.calvodex.oputils.core.databinding.FragmentPortBindingImpl;
import com.calvodex.oputils.core.databinding.FragmentPortdetailsBindingImpl;
import com.calvodex.oputils.core.databinding.FragmentSubnetsBindingImpl;
import com.calvodex.oputils.core.databinding.FragmentSubnetsdetailsBindingImpl;
import com.calvodex.oputils.core.databinding.FragmentSwitchDetailsBindingImpl;
import com.calvodex.oputils.core.databinding.ItemDataBindingImpl;
import com.calvodex.oputils.core.databinding.ItemPortdataBindingImpl;
import com.calvodex.oputils.core.databinding.ItemSubnetdataBindingImpl;
import com.calvodex.oputils.core.databinding.OputilsCommonKeyvalueListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is
   * kept to mean the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTIPADDRESS = 1;

  private static final int LAYOUT_FRAGMENTIPDETAILS = 2;

  private static final int LAYOUT_FRAGMENTPORT = 3;

  private static final int LAYOUT_FRAGMENTPORTDETAILS = 4;

  private static final int LAYOUT_FRAGMENTSUBNETS = 5;

  private static final int LAYOUT_FRAGMENTSUBNETSDETAILS = 6;

  private static final int LAYOUT_FRAGMENTSWITCHDETAILS = 7;

  private static final int LAYOUT_ITEMDATA = 8;

  private static final int LAYOUT_ITEMPORTDATA = 9;

  private static final int LAYOUT_ITEMSUBNETDATA = 10;

  private static final int LAYOUT_OPUTILSCOMMONKEYVALUELIST = 11;

  /**
   * Sized for exactly the eleven entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipaddress, LAYOUT_FRAGMENTIPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ipdetails, LAYOUT_FRAGMENTIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_port, LAYOUT_FRAGMENTPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_portdetails, LAYOUT_FRAGMENTPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subnets, LAYOUT_FRAGMENTSUBNETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subnetsdetails, LAYOUT_FRAGMENTSUBNETSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_details, LAYOUT_FRAGMENTSWITCHDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_data, LAYOUT_ITEMDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_portdata, LAYOUT_ITEMPORTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subnetdata, LAYOUT_ITEMSUBNETDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.oputils_common_keyvalue_list, LAYOUT_OPUTILSCOMMONKEYVALUELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never registered, such as a layout from another module, gives 0 here, skips
    // the whole block and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout without a tag is rejected with an exception instead of returning null,
      // so a tagging problem is not hidden.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout. For example, the fragment_port
      // id with the tag layout/item_data_0 throws IllegalArgumentException rather than building
      // the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTIPADDRESS: {
          // The constant string is on the left of equals, so a tag that is not a String simply
          // fails to match and reaches the exception.
          if("layout/fragment_ipaddress_0".equals(tag)) {
            return new FragmentIpaddressBindingImpl(component, view);
          }
          // The received tag goes into the message so the mismatched layout can be identified from
          // the stack trace.
          throw new IllegalArgumentException("The tag for fragment_ipaddress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIPDETAILS: {
          if("layout/fragment_ipdetails_0".equals(tag)) {
            return new FragmentIpdetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ipdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPORT: {
          if("layout/fragment_port_0".equals(tag)) {
            return new FragmentPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_port is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPORTDETAILS: {
          if("layout/fragment_portdetails_0".equals(tag)) {
            return new FragmentPortdetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_portdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBNETS: {
          if("layout/fragment_subnets_0".equals(tag)) {
            return new FragmentSubnetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subnets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBNETSDETAILS: {
          if("layout/fragment_subnetsdetails_0".equals(tag)) {
            return new FragmentSubnetsdetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subnetsdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHDETAILS: {
          if("layout/fragment_switch_details_0".equals(tag)) {
            return new FragmentSwitchDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATA: {
          if("layout/item_data_0".equals(tag)) {
            return new ItemDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPORTDATA: {
          if("layout/item_portdata_0".equals(tag)) {
            return new ItemPortdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portdata is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBNETDATA: {
          if("layout/item_subnetdata_0".equals(tag)) {
            return new ItemSubnetdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subnetdata is invalid. Received: " + tag);
        }
        case  LAYOUT_OPUTILSCOMMONKEYVALUELIST: {
          if("layout/oputils_common_keyvalue_list_0".equals(tag)) {
            return new OputilsCommonKeyvalueListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for oputils_common_keyvalue_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup table, because every matched case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below within
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout, only the first view's tag is checked. No case builds a binding from
    // several views, so even a tagged array returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag produces.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, and this null is turned into 0 explicitly,
    // because unboxing it directly would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 33 (for example 34)
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full name because the library class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder class, so the table is filled only when convertBrIdToString first
   * reads it.
   */
  private static class InnerBrLookup {
    /**
     * Holds 34 names under ids 0 to 33, with _all at 0 and the rest in character-code order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "data");
      sKeys.put(4, "detailList");
      sKeys.put(5, "detailsVM");
      sKeys.put(6, "dns");
      sKeys.put(7, "ifIndex");
      sKeys.put(8, "ifname");
      sKeys.put(9, "ifspeed");
      sKeys.put(10, "ipAddress");
      sKeys.put(11, "ipViewModel");
      sKeys.put(12, "key");
      sKeys.put(13, "keyvalueVM");
      sKeys.put(14, "macaddress");
      sKeys.put(15, "name");
      sKeys.put(16, "port");
      sKeys.put(17, "portViewModel");
      sKeys.put(18, "probeId");
      sKeys.put(19, "recyclerVisibility");
      sKeys.put(20, "status");
      sKeys.put(21, "subnetAvailable");
      sKeys.put(22, "subnetData");
      sKeys.put(23, "subnetId");
      sKeys.put(24, "subnetLastScanned");
      sKeys.put(25, "subnetSize");
      sKeys.put(26, "subnetUsage");
      sKeys.put(27, "subnetUsed");
      sKeys.put(28, "subnetViewModel");
      sKeys.put(29, "summaryVisibilty");
      sKeys.put(30, "title");
      sKeys.put(31, "value");
      sKeys.put(32, "viewModel");
      sKeys.put(33, "viewmodel");
    }
  }

  /**
   * Also a lazily loaded holder, first filled when getLayoutId runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so a tag that
     * getLayoutId resolves is also one that getDataBinder accepts for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/fragment_ipaddress_0", R.layout.fragment_ipaddress);
      sKeys.put("layout/fragment_ipdetails_0", R.layout.fragment_ipdetails);
      sKeys.put("layout/fragment_port_0", R.layout.fragment_port);
      sKeys.put("layout/fragment_portdetails_0", R.layout.fragment_portdetails);
      sKeys.put("layout/fragment_subnets_0", R.layout.fragment_subnets);
      sKeys.put("layout/fragment_subnetsdetails_0", R.layout.fragment_subnetsdetails);
      sKeys.put("layout/fragment_switch_details_0", R.layout.fragment_switch_details);
      sKeys.put("layout/item_data_0", R.layout.item_data);
      sKeys.put("layout/item_portdata_0", R.layout.item_portdata);
      sKeys.put("layout/item_subnetdata_0", R.layout.item_subnetdata);
      sKeys.put("layout/oputils_common_keyvalue_list_0", R.layout.oputils_common_keyvalue_list);
    }
  }
}
