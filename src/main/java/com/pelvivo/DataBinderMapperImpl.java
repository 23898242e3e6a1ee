/*
 * Resolves data-binding objects for this package's four layouts. INTERNAL_LAYOUT_ID_LOOKUP turns
 * an R.layout id into a local code from 1 to 4. The root view's tag must then equal
 * "layout/<name>_0" before the matching binding class is built. getLayoutId does the reverse
 * lookup from tag to layout id, and convertBrIdToString maps the BR numbers back to their names.
 * collectDependencies adds the base-adapters mapper as this mapper's one dependency.
 */
package com.pelvivo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivo.databinding.LayoutDashgridKotlinBindingImpl;
import com.pelvivo.databinding.LegendViewBindingImpl;
import com.pelvivo.databinding.WidgetFragmentBindingImpl;
import com.pelvivo.databinding.WidgetdetailfragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's data-binding layouts to their binding classes; other layouts get null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. So 0 means a
   * layout that is not this package's.
   */
  private static final int LAYOUT_LAYOUTDASHGRIDKOTLIN = 1;

  private static final int LAYOUT_LEGENDVIEW = 2;

  private static final int LAYOUT_WIDGETFRAGMENT = 3;

  private static final int LAYOUT_WIDGETDETAILFRAGMENT = 4;

  /**
   * Keyed by R.layout resource id, with the local code as the value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivo.R.layout.layout_dashgrid_kotlin, LAYOUT_LAYOUTDASHGRIDKOTLIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivo.R.layout.legend_view, LAYOUT_LEGENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivo.R.layout.widget_fragment, LAYOUT_WIDGETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivo.R.layout.widgetdetailfragment, LAYOUT_WIDGETDETAILFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup gives 0 and falls through to return null, letting other
    // mappers handle it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTDASHGRIDKOTLIN: {
          // The tag must match exactly. For example, "layout/legend_view_0" passes only for
          // legend_view. Any other tag throws and names what was received, unlike the null
          // returned for unknown layouts.
          if ("layout/layout_dashgrid_kotlin_0".equals(tag)) {
            return new LayoutDashgridKotlinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dashgrid_kotlin is invalid. Received: " + tag);
        }
        case  LAYOUT_LEGENDVIEW: {
          if ("layout/legend_view_0".equals(tag)) {
            return new LegendViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for legend_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETFRAGMENT: {
          if ("layout/widget_fragment_0".equals(tag)) {
            return new WidgetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDETAILFRAGMENT: {
          if ("layout/widgetdetailfragment_0".equals(tag)) {
            return new WidgetdetailfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widgetdetailfragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the four layouts has a case here, so a known layout with a valid tag still returns
      // null on this path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/widget_fragment_0" gives R.layout.widget_fragment, and any tag not in
    // the map gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh base-adapters mapper is returned as the only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The numbers match the BR constants one for one. Changing one side alone would give the wrong
     * name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7, "clickHandler");
      sKeys.put(22, "item_click_listener");
      sKeys.put(28, "myAdapter");
      sKeys.put(30, "oputil");
      sKeys.put(54, "widgetModel");
      sKeys.put(55, "widgetviewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // These keys are the same tags getDataBinder checks, so the two methods must be kept in
      // step.
      sKeys.put("layout/layout_dashgrid_kotlin_0", com.pelvivo.R.layout.layout_dashgrid_kotlin);
      sKeys.put("layout/legend_view_0", com.pelvivo.R.layout.legend_view);
      sKeys.put("layout/widget_fragment_0", com.pelvivo.R.layout.widget_fragment);
      sKeys.put("layout/widgetdetailfragment_0", com.pelvivo.R.layout.widgetdetailfragment);
    }
  }
}
