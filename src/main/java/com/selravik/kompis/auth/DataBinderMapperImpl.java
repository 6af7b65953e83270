/*
 * Turns layout resource ids and layout tag strings into the binding classes of seven sign-up
 * layouts, and maps local property ids back to names. getDataBinder first turns an R.layout id
 * into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag
 * before building the matching binding. getLayoutId goes the other way, from a tag to an R.layout
 * id. Unknown layouts give null or 0 rather than an error.
 */
package com.selravik.kompis.auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.databinding.FragmentSuperSignUpBindingImpl;
import com.selravik.kompis.auth.databinding.FragmentSuperSignUpWelcomeBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpButtonBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpCaptchaBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpCheckBoxBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpPickerBindingImpl;
import com.selravik.kompis.auth.databinding.SuperSignUpTextFieldBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * 0 has to stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTSUPERSIGNUP = 1;

  private static final int LAYOUT_FRAGMENTSUPERSIGNUPWELCOME = 2;

  private static final int LAYOUT_SUPERSIGNUPBUTTON = 3;

  private static final int LAYOUT_SUPERSIGNUPCAPTCHA = 4;

  private static final int LAYOUT_SUPERSIGNUPCHECKBOX = 5;

  private static final int LAYOUT_SUPERSIGNUPPICKER = 6;

  private static final int LAYOUT_SUPERSIGNUPTEXTFIELD = 7;

  /**
   * Maps R.layout ids to the internal numbers above. The static block fills it once, and it is
   * only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_sign_up, LAYOUT_FRAGMENTSUPERSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_sign_up_welcome, LAYOUT_FRAGMENTSUPERSIGNUPWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_button, LAYOUT_SUPERSIGNUPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_captcha, LAYOUT_SUPERSIGNUPCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_check_box, LAYOUT_SUPERSIGNUPCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_picker, LAYOUT_SUPERSIGNUPPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.super_sign_up_text_field, LAYOUT_SUPERSIGNUPTEXTFIELD);
  }

  /**
   * Returns the binding for one root view, or null when layoutId is not one of the seven layouts.
   * Example: R.layout.super_sign_up_picker maps to 6, and a view tagged
   * "layout/super_sign_up_picker_0" yields a SuperSignUpPickerBindingImpl; any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a root view with no tag throws instead of returning null, because the
      // tag is what this method uses to confirm the view matches the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSUPERSIGNUP: {
          // Each layout accepts only its _0 tag form. The case numbers and tag strings must stay
          // paired with INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
          if("layout/fragment_super_sign_up_0".equals(tag)) {
            return new FragmentSuperSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPERSIGNUPWELCOME: {
          if("layout/fragment_super_sign_up_welcome_0".equals(tag)) {
            return new FragmentSuperSignUpWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_sign_up_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPBUTTON: {
          if("layout/super_sign_up_button_0".equals(tag)) {
            return new SuperSignUpButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_button is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPCAPTCHA: {
          if("layout/super_sign_up_captcha_0".equals(tag)) {
            return new SuperSignUpCaptchaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPCHECKBOX: {
          if("layout/super_sign_up_check_box_0".equals(tag)) {
            return new SuperSignUpCheckBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_check_box is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPPICKER: {
          if("layout/super_sign_up_picker_0".equals(tag)) {
            return new SuperSignUpPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPERSIGNUPTEXTFIELD: {
          if("layout/super_sign_up_text_field_0".equals(tag)) {
            return new SuperSignUpTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for super_sign_up_text_field is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, because each known case either returns
    // a binding or throws.
    return null;
  }

  /**
   * Multi-view variant. Null or empty views give null, and every other path also ends in null. The
   * one other outcome is an exception when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  /**
   * Looks up a tag string's R.layout id in InnerLayoutIdLookup; a null or unknown tag gives 0.
   * Example: "layout/super_sign_up_check_box_0" returns R.layout.super_sign_up_check_box.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a property by its local id, 0 to 17, using InnerBrLookup; for example, 11 gives
   * "signUpModel". Any other id gives null, which is what SparseArray.get returns for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding two mapper instances: the androidx base adapters mapper
   * and the one in com.selravik.kompis.base.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local id table of 18 names in sorted order, numbered 0 to 17. As a nested class, the JVM fills
   * it only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "captchaImage");
      sKeys.put(2, "checked");
      sKeys.put(3, "displayValue");
      sKeys.put(4, "error");
      sKeys.put(5, "fiche");
      sKeys.put(6, "inputType");
      sKeys.put(7, "model");
      sKeys.put(8, "primaryValue");
      sKeys.put(9, "requiresReenter");
      sKeys.put(10, "secondaryValue");
      sKeys.put(11, "signUpModel");
      sKeys.put(12, "store");
      sKeys.put(13, "storeName");
      sKeys.put(14, "technicalInformation");
      sKeys.put(15, "userFirstName");
      sKeys.put(16, "valid");
      sKeys.put(17, "value");
    }
  }

  /**
   * Tag-to-layout table with one entry per layout in the static block above, keyed by the same
   * "_0" tags getDataBinder compares. A layout added there needs a matching entry here for
   * getLayoutId to find it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/fragment_super_sign_up_0", R.layout.fragment_super_sign_up);
      sKeys.put("layout/fragment_super_sign_up_welcome_0", R.layout.fragment_super_sign_up_welcome);
      sKeys.put("layout/super_sign_up_button_0", R.layout.super_sign_up_button);
      sKeys.put("layout/super_sign_up_captcha_0", R.layout.super_sign_up_captcha);
      sKeys.put("layout/super_sign_up_check_box_0", R.layout.super_sign_up_check_box);
      sKeys.put("layout/super_sign_up_picker_0", R.layout.super_sign_up_picker);
      sKeys.put("layout/super_sign_up_text_field_0", R.layout.super_sign_up_text_field);
    }
  }
}
