/*
 * Resolves this module's two data-binding layouts in both directions: from a layout resource id,
 * through a small index, to a binding built on a root view whose tag matches, and from a root tag
 * string back to the layout resource id. getDataBinder and getLayoutId rely on the same tag
 * strings, so both tables must list the same layouts.
 */
package com.dranotix.prepurchase;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBindingImpl;
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBindingImpl;

import java.util.HashMap;

/**
 * Binding mapper of this module, written as the data-binding compiler would have made it: it maps
 * the two data-binding layouts to their Impl classes, checking the root tag the layouts carry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Index values start at 1 because SparseIntArray.get returns 0 for an unknown key, and 0 must
   * mean a layout not mapped here.
   */
  private static final int LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT = 1;

  private static final int LAYOUT_PREPURCHASEITEMDROPDOWN = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prepurchase_country_drop_down_layout, LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prepurchase_item_drop_down, LAYOUT_PREPURCHASEITEMDROPDOWN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.prepurchase_item_drop_down gives 2 and reaches the second case; a
    // layout of another module gives 0 and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT: {
          // The tag must match exactly; a mapped layout with any other tag throws rather than
          // returning null.
          if ("layout/prepurchase_country_drop_down_layout_0".equals(tag)) {
            return new PrepurchaseCountryDropDownLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prepurchase_country_drop_down_layout is invalid. Received: " + tag);
        }
        case LAYOUT_PREPURCHASEITEMDROPDOWN: {
          if ("layout/prepurchase_item_drop_down_0".equals(tag)) {
            return new PrepurchaseItemDropDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prepurchase_item_drop_down is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup; for a mapped layout only the first
    // view's tag is checked.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; any other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Nested holder: Java initializes it, filling sKeys, only on first use in getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/prepurchase_country_drop_down_layout_0", R.layout.prepurchase_country_drop_down_layout);
      sKeys.put("layout/prepurchase_item_drop_down_0", R.layout.prepurchase_item_drop_down);
    }
  }
}
