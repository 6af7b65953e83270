/*
 * Resolves layout resource ids and view tags to generated binding classes. A static table turns
 * each known layout id into a small local number, and getDataBinder switches on that number and
 * checks the root view's tag before it builds the binding. getLayoutId goes the other way, from
 * tag to layout id, through a second table keyed by the same tag strings. BR ids are turned into
 * names by a third table, and collectDependencies returns the base adapters' mapper as the one
 * dependency.
 */
package com.selravik.kompis.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databinding.ContentLoadingAnimationBindingImpl;
import com.selravik.kompis.base.databinding.DefaultToolbarBindingImpl;
import com.selravik.kompis.base.databinding.EmptyShoppingListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the base module's three data-binding layouts to their bindings; its other layouts use view
 * binding and are unknown here, so for them the getDataBinder methods return null and getLayoutId
 * returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stands
   * for "not one of these layouts" in the checks below.
   */
  private static final int LAYOUT_CONTENTLOADINGANIMATION = 1;

  private static final int LAYOUT_DEFAULTTOOLBAR = 2;

  private static final int LAYOUT_EMPTYSHOPPINGLIST = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // The static block fills the table when the class loads, so every lookup sees all three
    // entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_loading_animation, LAYOUT_CONTENTLOADINGANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_toolbar, LAYOUT_DEFAULTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_shopping_list, LAYOUT_EMPTYSHOPPINGLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error here rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTLOADINGANIMATION: {
          // Only the exact tag with the "_0" suffix is accepted. Any other tag on a known layout
          // throws IllegalArgumentException with the received tag in the message.
          if ("layout/content_loading_animation_0".equals(tag)) {
            return new ContentLoadingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_loading_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTTOOLBAR: {
          if ("layout/default_toolbar_0".equals(tag)) {
            return new DefaultToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSHOPPINGLIST: {
          if ("layout/empty_shopping_list_0".equals(tag)) {
            return new EmptyShoppingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_shopping_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. Even when it is present, the method returns null for
    // every layout, because no case here builds a binding from several views.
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
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the map gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 5 gives null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Id 0 is "_all"; ids 1 to 5 are the bindable property names in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fiche");
      sKeys.put(2, "store");
      sKeys.put(3, "storeName");
      sKeys.put(4, "technicalInformation");
      sKeys.put(5, "valid");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings getDataBinder accepts, so both lookups agree on which tag
     * belongs to which layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/content_loading_animation_0", R.layout.content_loading_animation);
      sKeys.put("layout/default_toolbar_0", R.layout.default_toolbar);
      sKeys.put("layout/empty_shopping_list_0", R.layout.empty_shopping_list);
    }
  }
}
