/*
 * Builds the binding object for the six layouts of this module from a layout resource id and the
 * inflated root view. It first checks that the root's tag names the expected layout. Two tables
 * drive the lookups: one maps the resource id to a small internal id for the switch in
 * getDataBinder, and the other maps the tag string back to the resource id for getLayoutId.
 * convertBrIdToString turns a binding variable index into its name. Unknown tags give layout id 0.
 */
package com.selravik.kompis.mcommerce;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.databinding.ActivityCheckoutReassuranceBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ActivityMainConfirmationBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout ids of the m-commerce module to their binding classes. Layouts it does not know return null so the mappers from collectDependencies can handle them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids used only as switch labels. Adding a layout needs a constant here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHECKOUTREASSURANCE = 1;

  private static final int LAYOUT_ACTIVITYMAINCONFIRMATION = 2;

  private static final int LAYOUT_CHECKOUTCATEGORYHEADER = 3;

  private static final int LAYOUT_CHECKOUTCONTACTSUPPORT = 4;

  private static final int LAYOUT_CHECKOUTUSERDETAILS = 5;

  private static final int LAYOUT_CHECKOUTUSERDETAILSINPUTFIELDS = 6;

  /**
   * Maps the large, sparse R.layout resource ids to the small ids above. The capacity of 6 matches
   * the six entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_reassurance, LAYOUT_ACTIVITYCHECKOUTREASSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_confirmation, LAYOUT_ACTIVITYMAINCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_category_header, LAYOUT_CHECKOUTCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_contact_support, LAYOUT_CHECKOUTCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_user_details, LAYOUT_CHECKOUTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_user_details_input_fields, LAYOUT_CHECKOUTUSERDETAILSINPUTFIELDS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A key that is not present reads as 0, so internal ids start at 1 and 0 means the layout is
    // not ours.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout this class knows, a root view without a tag is a hard error; it does not fall
      // through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKOUTREASSURANCE: {
          // Only the tag ending in _0 is accepted, and any other tag for this layout throws
          // instead of getting a binding. For example, R.layout.checkout_user_details looks up to
          // 5, and its view must be tagged layout/checkout_user_details_0.
          if ("layout/activity_checkout_reassurance_0".equals(tag)) {
            return new ActivityCheckoutReassuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout_reassurance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINCONFIRMATION: {
          if ("layout/activity_main_confirmation_0".equals(tag)) {
            return new ActivityMainConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTCATEGORYHEADER: {
          if ("layout/checkout_category_header_0".equals(tag)) {
            return new CheckoutCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTCONTACTSUPPORT: {
          if ("layout/checkout_contact_support_0".equals(tag)) {
            return new CheckoutContactSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_contact_support is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTUSERDETAILS: {
          if ("layout/checkout_user_details_0".equals(tag)) {
            return new CheckoutUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTUSERDETAILSINPUTFIELDS: {
          if ("layout/checkout_user_details_input_fields_0".equals(tag)) {
            return new CheckoutUserDetailsInputFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_user_details_input_fields is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path returns null. For a known layout, only the first view's tag is checked, so a
    // missing tag still throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Reverses the tag check. For example, layout/checkout_contact_support_0 gives
    // R.layout.checkout_contact_support, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any index outside 0 to 14.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below. Lookups that this class answers with null or
    // 0 can be tried on them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is _all, and the other names follow in alphabetical order from 1 to 14.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checkoutCategory");
      sKeys.put(2, "contactSupport");
      sKeys.put(3, "deliveryInformation");
      sKeys.put(4, "fiche");
      sKeys.put(5, "index");
      sKeys.put(6, "orderDetails");
      sKeys.put(7, "orderPrice");
      sKeys.put(8, "reassurance");
      sKeys.put(9, "store");
      sKeys.put(10, "storeName");
      sKeys.put(11, "technicalInformation");
      sKeys.put(12, "userDetails");
      sKeys.put(13, "userDetailsInputFields");
      sKeys.put(14, "valid");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tag strings getDataBinder accepts, so this table and those checks
     * must be changed together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_checkout_reassurance_0", R.layout.activity_checkout_reassurance);
      sKeys.put("layout/activity_main_confirmation_0", R.layout.activity_main_confirmation);
      sKeys.put("layout/checkout_category_header_0", R.layout.checkout_category_header);
      sKeys.put("layout/checkout_contact_support_0", R.layout.checkout_contact_support);
      sKeys.put("layout/checkout_user_details_0", R.layout.checkout_user_details);
      sKeys.put("layout/checkout_user_details_input_fields_0", R.layout.checkout_user_details_input_fields);
    }
  }
}
