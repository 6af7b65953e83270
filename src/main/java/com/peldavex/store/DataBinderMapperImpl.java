/*
 * Turns a layout resource id plus its inflated root view into the matching data binding object for
 * the 50 layouts of this module. getDataBinder maps the resource id to a local case number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, then constructs the binding class
 * for that case. getLayoutId goes the other way, from a tag string back to the resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString maps a numeric binding property id to its
 * name through InnerBrLookup. collectDependencies lists further mappers from other packages that
 * the data binding library consults alongside this one. All tables are static, filled once by
 * static initializers and only read after that.
 */
package com.peldavex.store;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.databinding.AccountDeletionFormLayoutBindingImpl;
import com.peldavex.store.databinding.AccountInformationTileBindingImpl;
import com.peldavex.store.databinding.ActivityIkeaFamilyCardBindingImpl;
import com.peldavex.store.databinding.ActivityOnlineOutletBindingImpl;
import com.peldavex.store.databinding.CarouselWithHeaderBindingImpl;
import com.peldavex.store.databinding.FamilyCardBindingImpl;
import com.peldavex.store.databinding.FamilyCardQrBindingImpl;
import com.peldavex.store.databinding.FragmentBrowseCategoryListBindingImpl;
import com.peldavex.store.databinding.FragmentBrowseProductsBindingImpl;
import com.peldavex.store.databinding.FragmentFilterPLPBindingImpl;
import com.peldavex.store.databinding.FragmentHomeBindingImpl;
import com.peldavex.store.databinding.FragmentIkeaFamilyBindingImpl;
import com.peldavex.store.databinding.FragmentSearchBrowseBindingImpl;
import com.peldavex.store.databinding.FragmentSikSearchBindingImpl;
import com.peldavex.store.databinding.FragmentSuggestSearchBindingImpl;
import com.peldavex.store.databinding.HeaderViewCategoryBindingImpl;
import com.peldavex.store.databinding.HomeFragmentTileBindingImpl;
import com.peldavex.store.databinding.IkeaViewFamilyBindingImpl;
import com.peldavex.store.databinding.InflatorInstantSearchProductBindingImpl;
import com.peldavex.store.databinding.InflatorInstantSearchTextBindingImpl;
import com.peldavex.store.databinding.ItemFilterChipLayoutBindingImpl;
import com.peldavex.store.databinding.ItemRowColorFilterBindingImpl;
import com.peldavex.store.databinding.ItemRowMultiFilterBindingImpl;
import com.peldavex.store.databinding.ItemRowSingleFilterBindingImpl;
import com.peldavex.store.databinding.LayoutFilterColorTypeBindingImpl;
import com.peldavex.store.databinding.LayoutFilterSingleBindingImpl;
import com.peldavex.store.databinding.LayoutFiltetMultTypeBindingImpl;
import com.peldavex.store.databinding.ListRowBannerImageBindingImpl;
import com.peldavex.store.databinding.ListRowBannerTextBindingImpl;
import com.peldavex.store.databinding.ListRowBrowseProductsBindingImpl;
import com.peldavex.store.databinding.ListRowCategoryBindingImpl;
import com.peldavex.store.databinding.ListRowCategoryLabelBindingImpl;
import com.peldavex.store.databinding.ListRowCategorySubcategoryBindingImpl;
import com.peldavex.store.databinding.ListRowHomeSwitcherBindingImpl;
import com.peldavex.store.databinding.ListRowMultipleSliderBindingImpl;
import com.peldavex.store.databinding.ListRowMultipleSliderBrowseItemsBindingImpl;
import com.peldavex.store.databinding.ListRowMultipleSliderHomeBindingImpl;
import com.peldavex.store.databinding.ListRowPopularItemsBindingImpl;
import com.peldavex.store.databinding.ListRowRecentlyViewedBindingImpl;
import com.peldavex.store.databinding.ListRowSpaceViewCategoryBindingImpl;
import com.peldavex.store.databinding.ProfileFragmentBindingImpl;
import com.peldavex.store.databinding.SearchCategoryBindingImpl;
import com.peldavex.store.databinding.SearchDividerBindingImpl;
import com.peldavex.store.databinding.SearchEmptyResultBindingImpl;
import com.peldavex.store.databinding.SearchFabBindingImpl;
import com.peldavex.store.databinding.SearchProductBindingImpl;
import com.peldavex.store.databinding.SearchRecentBindingImpl;
import com.peldavex.store.databinding.SearchStoreBindingImpl;
import com.peldavex.store.databinding.SearchTopSearchesBindingImpl;
import com.peldavex.store.databinding.StoreInformationTileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same way from the shared static tables.
 * Adding a layout takes four matching edits: a new case constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch, and an entry in
 * InnerLayoutIdLookup whose key equals the tag that case tests for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold; getDataBinder reads a 0 as "not a layout of this module", so no layout may be given case
   * number 0.
   */
  private static final int LAYOUT_ACCOUNTDELETIONFORMLAYOUT = 1;

  private static final int LAYOUT_ACCOUNTINFORMATIONTILE = 2;

  private static final int LAYOUT_ACTIVITYIKEAFAMILYCARD = 3;

  private static final int LAYOUT_ACTIVITYONLINEOUTLET = 4;

  private static final int LAYOUT_CAROUSELWITHHEADER = 5;

  private static final int LAYOUT_FAMILYCARD = 6;

  private static final int LAYOUT_FAMILYCARDQR = 7;

  private static final int LAYOUT_FRAGMENTBROWSECATEGORYLIST = 8;

  private static final int LAYOUT_FRAGMENTBROWSEPRODUCTS = 9;

  /**
   * The resource behind this case is fragment_filter_p_l_p; the constant name drops the
   * underscores, but the tag string compared in its case keeps them.
   */
  private static final int LAYOUT_FRAGMENTFILTERPLP = 10;

  private static final int LAYOUT_FRAGMENTHOME = 11;

  private static final int LAYOUT_FRAGMENTIKEAFAMILY = 12;

  private static final int LAYOUT_FRAGMENTSEARCHBROWSE = 13;

  private static final int LAYOUT_FRAGMENTSIKSEARCH = 14;

  private static final int LAYOUT_FRAGMENTSUGGESTSEARCH = 15;

  private static final int LAYOUT_HEADERVIEWCATEGORY = 16;

  private static final int LAYOUT_HOMEFRAGMENTTILE = 17;

  private static final int LAYOUT_IKEAVIEWFAMILY = 18;

  private static final int LAYOUT_INFLATORINSTANTSEARCHPRODUCT = 19;

  private static final int LAYOUT_INFLATORINSTANTSEARCHTEXT = 20;

  private static final int LAYOUT_ITEMFILTERCHIPLAYOUT = 21;

  private static final int LAYOUT_ITEMROWCOLORFILTER = 22;

  private static final int LAYOUT_ITEMROWMULTIFILTER = 23;

  private static final int LAYOUT_ITEMROWSINGLEFILTER = 24;

  private static final int LAYOUT_LAYOUTFILTERCOLORTYPE = 25;

  private static final int LAYOUT_LAYOUTFILTERSINGLE = 26;

  private static final int LAYOUT_LAYOUTFILTETMULTTYPE = 27;

  private static final int LAYOUT_LISTROWBANNERIMAGE = 28;

  private static final int LAYOUT_LISTROWBANNERTEXT = 29;

  private static final int LAYOUT_LISTROWBROWSEPRODUCTS = 30;

  private static final int LAYOUT_LISTROWCATEGORY = 31;

  private static final int LAYOUT_LISTROWCATEGORYLABEL = 32;

  private static final int LAYOUT_LISTROWCATEGORYSUBCATEGORY = 33;

  private static final int LAYOUT_LISTROWHOMESWITCHER = 34;

  private static final int LAYOUT_LISTROWMULTIPLESLIDER = 35;

  private static final int LAYOUT_LISTROWMULTIPLESLIDERBROWSEITEMS = 36;

  private static final int LAYOUT_LISTROWMULTIPLESLIDERHOME = 37;

  private static final int LAYOUT_LISTROWPOPULARITEMS = 38;

  private static final int LAYOUT_LISTROWRECENTLYVIEWED = 39;

  private static final int LAYOUT_LISTROWSPACEVIEWCATEGORY = 40;

  private static final int LAYOUT_PROFILEFRAGMENT = 41;

  private static final int LAYOUT_SEARCHCATEGORY = 42;

  private static final int LAYOUT_SEARCHDIVIDER = 43;

  private static final int LAYOUT_SEARCHEMPTYRESULT = 44;

  private static final int LAYOUT_SEARCHFAB = 45;

  private static final int LAYOUT_SEARCHPRODUCT = 46;

  private static final int LAYOUT_SEARCHRECENT = 47;

  private static final int LAYOUT_SEARCHSTORE = 48;

  private static final int LAYOUT_SEARCHTOPSEARCHES = 49;

  /**
   * Highest case number; the constants run 1 to 50 with no gaps and no repeats, and 50 is also the
   * capacity given to both the resource-id table and the tag table.
   */
  private static final int LAYOUT_STOREINFORMATIONTILE = 50;

  /**
   * Keys are R.layout resource ids, values are the case numbers above. SparseIntArray keeps its
   * keys sorted and finds them by binary search, and the initial capacity of 50 holds all 50
   * entries put below without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Runs once, during class initialization, before any getDataBinder call can read the table. A
    // layout that has a case in the switch but no entry here is never reached: its lookup returns
    // 0 and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_deletion_form_layout, LAYOUT_ACCOUNTDELETIONFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_information_tile, LAYOUT_ACCOUNTINFORMATIONTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ikea_family_card, LAYOUT_ACTIVITYIKEAFAMILYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_online_outlet, LAYOUT_ACTIVITYONLINEOUTLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carousel_with_header, LAYOUT_CAROUSELWITHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_card, LAYOUT_FAMILYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_card_qr, LAYOUT_FAMILYCARDQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_category_list, LAYOUT_FRAGMENTBROWSECATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browse_products, LAYOUT_FRAGMENTBROWSEPRODUCTS);
    // Example: R.layout.fragment_filter_p_l_p maps to case 10, whose tag check expects
    // "layout/fragment_filter_p_l_p_0" and builds FragmentFilterPLPBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_p_l_p, LAYOUT_FRAGMENTFILTERPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ikea_family, LAYOUT_FRAGMENTIKEAFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_browse, LAYOUT_FRAGMENTSEARCHBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sik_search, LAYOUT_FRAGMENTSIKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggest_search, LAYOUT_FRAGMENTSUGGESTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_view_category, LAYOUT_HEADERVIEWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_tile, LAYOUT_HOMEFRAGMENTTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ikea_view_family, LAYOUT_IKEAVIEWFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflator_instant_search_product, LAYOUT_INFLATORINSTANTSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inflator_instant_search_text, LAYOUT_INFLATORINSTANTSEARCHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_chip_layout, LAYOUT_ITEMFILTERCHIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_row_color_filter, LAYOUT_ITEMROWCOLORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_row_multi_filter, LAYOUT_ITEMROWMULTIFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_row_single_filter, LAYOUT_ITEMROWSINGLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_color_type, LAYOUT_LAYOUTFILTERCOLORTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_single, LAYOUT_LAYOUTFILTERSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filtet_mult_type, LAYOUT_LAYOUTFILTETMULTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_banner_image, LAYOUT_LISTROWBANNERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_banner_text, LAYOUT_LISTROWBANNERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_browse_products, LAYOUT_LISTROWBROWSEPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_category, LAYOUT_LISTROWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_category_label, LAYOUT_LISTROWCATEGORYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_category_subcategory, LAYOUT_LISTROWCATEGORYSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_home_switcher, LAYOUT_LISTROWHOMESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_multiple_slider, LAYOUT_LISTROWMULTIPLESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_multiple_slider_browse_items, LAYOUT_LISTROWMULTIPLESLIDERBROWSEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_multiple_slider_home, LAYOUT_LISTROWMULTIPLESLIDERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_popular_items, LAYOUT_LISTROWPOPULARITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_recently_viewed, LAYOUT_LISTROWRECENTLYVIEWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_space_view_category, LAYOUT_LISTROWSPACEVIEWCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_category, LAYOUT_SEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_divider, LAYOUT_SEARCHDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_empty_result, LAYOUT_SEARCHEMPTYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_fab, LAYOUT_SEARCHFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_product, LAYOUT_SEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_recent, LAYOUT_SEARCHRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_store, LAYOUT_SEARCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_top_searches, LAYOUT_SEARCHTOPSEARCHES);
    // After this last put the table holds 50 entries, one per case constant, and no two resource
    // ids share a case number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_information_tile, LAYOUT_STOREINFORMATIONTILE);
  }

  /**
   * Builds the binding for one inflated root view, with four possible outcomes: null when layoutId
   * is not in this module's table; RuntimeException when the layout is known but the view has no
   * tag; IllegalArgumentException when the tag is not the one expected for that layout; otherwise
   * a new binding object wrapping the view and component. Nothing is cached, so each successful
   * call constructs a fresh binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Trace: R.layout.fragment_home looks up to 11, so the switch takes case LAYOUT_FRAGMENTHOME,
    // and a view tagged "layout/fragment_home_0" yields a new FragmentHomeBindingImpl. A resource
    // id that is not in the table looks up to 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test depends on the constants starting at 1; any positive value is one of the 50 case
    // numbers, and 0 means the id was absent.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. Every expected value has the form "layout/" + resource
      // name + "_0".
      final Object tag = view.getTag();
      // For a layout this mapper owns, a missing tag is an error rather than a miss, so the caller
      // never receives null for one of these 50 layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 50 cases either returns a binding or throws, so control never falls from one
      // case into the next. Because the lookup only yields the numbers 1 to 50 and each has a
      // case, a positive value always lands in a case and never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTDELETIONFORMLAYOUT: {
          // equals is called on the literal with the tag as argument, so a tag that is not a
          // String simply fails the comparison and reaches the throw, with no cast error.
          if ("layout/account_deletion_form_layout_0".equals(tag)) {
            return new AccountDeletionFormLayoutBindingImpl(component, view);
          }
          // The message gives both the resource name and the tag actually found, which shows when
          // a view was inflated from a different layout than layoutId names.
          throw new IllegalArgumentException("The tag for account_deletion_form_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTINFORMATIONTILE: {
          if ("layout/account_information_tile_0".equals(tag)) {
            return new AccountInformationTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_information_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIKEAFAMILYCARD: {
          if ("layout/activity_ikea_family_card_0".equals(tag)) {
            return new ActivityIkeaFamilyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ikea_family_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONLINEOUTLET: {
          if ("layout/activity_online_outlet_0".equals(tag)) {
            return new ActivityOnlineOutletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_online_outlet is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELWITHHEADER: {
          if ("layout/carousel_with_header_0".equals(tag)) {
            return new CarouselWithHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_with_header is invalid. Received: " + tag);
        }
        // family_card and family_card_qr are separate cases; because equals compares the whole
        // tag, "layout/family_card_qr_0" never matches this check.
        case  LAYOUT_FAMILYCARD: {
          if ("layout/family_card_0".equals(tag)) {
            return new FamilyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYCARDQR: {
          if ("layout/family_card_qr_0".equals(tag)) {
            return new FamilyCardQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_card_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSECATEGORYLIST: {
          if ("layout/fragment_browse_category_list_0".equals(tag)) {
            return new FragmentBrowseCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSEPRODUCTS: {
          if ("layout/fragment_browse_products_0".equals(tag)) {
            return new FragmentBrowseProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse_products is invalid. Received: " + tag);
        }
        // The tag keeps the underscores of the resource name even though the binding class name
        // FragmentFilterPLPBindingImpl does not.
        case  LAYOUT_FRAGMENTFILTERPLP: {
          if ("layout/fragment_filter_p_l_p_0".equals(tag)) {
            return new FragmentFilterPLPBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_p_l_p is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIKEAFAMILY: {
          if ("layout/fragment_ikea_family_0".equals(tag)) {
            return new FragmentIkeaFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ikea_family is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHBROWSE: {
          if ("layout/fragment_search_browse_0".equals(tag)) {
            return new FragmentSearchBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIKSEARCH: {
          if ("layout/fragment_sik_search_0".equals(tag)) {
            return new FragmentSikSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sik_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTSEARCH: {
          if ("layout/fragment_suggest_search_0".equals(tag)) {
            return new FragmentSuggestSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggest_search is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWCATEGORY: {
          if ("layout/header_view_category_0".equals(tag)) {
            return new HeaderViewCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_view_category is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTTILE: {
          if ("layout/home_fragment_tile_0".equals(tag)) {
            return new HomeFragmentTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_IKEAVIEWFAMILY: {
          if ("layout/ikea_view_family_0".equals(tag)) {
            return new IkeaViewFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ikea_view_family is invalid. Received: " + tag);
        }
        case  LAYOUT_INFLATORINSTANTSEARCHPRODUCT: {
          if ("layout/inflator_instant_search_product_0".equals(tag)) {
            return new InflatorInstantSearchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflator_instant_search_product is invalid. Received: " + tag);
        }
        // Text and product rows of the instant search list are separate layouts, 19 and 20, each
        // with its own tag and binding class.
        case  LAYOUT_INFLATORINSTANTSEARCHTEXT: {
          if ("layout/inflator_instant_search_text_0".equals(tag)) {
            return new InflatorInstantSearchTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inflator_instant_search_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERCHIPLAYOUT: {
          if ("layout/item_filter_chip_layout_0".equals(tag)) {
            return new ItemFilterChipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_chip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWCOLORFILTER: {
          if ("layout/item_row_color_filter_0".equals(tag)) {
            return new ItemRowColorFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row_color_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWMULTIFILTER: {
          if ("layout/item_row_multi_filter_0".equals(tag)) {
            return new ItemRowMultiFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row_multi_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWSINGLEFILTER: {
          if ("layout/item_row_single_filter_0".equals(tag)) {
            return new ItemRowSingleFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row_single_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERCOLORTYPE: {
          if ("layout/layout_filter_color_type_0".equals(tag)) {
            return new LayoutFilterColorTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_color_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERSINGLE: {
          if ("layout/layout_filter_single_0".equals(tag)) {
            return new LayoutFilterSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_single is invalid. Received: " + tag);
        }
        // The resource name layout_filtet_mult_type is spelled the same way in the constant, this
        // tag string and the InnerLayoutIdLookup key; renaming the resource means changing all of
        // them together.
        case  LAYOUT_LAYOUTFILTETMULTTYPE: {
          if ("layout/layout_filtet_mult_type_0".equals(tag)) {
            return new LayoutFiltetMultTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filtet_mult_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWBANNERIMAGE: {
          if ("layout/list_row_banner_image_0".equals(tag)) {
            return new ListRowBannerImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_banner_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWBANNERTEXT: {
          if ("layout/list_row_banner_text_0".equals(tag)) {
            return new ListRowBannerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_banner_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWBROWSEPRODUCTS: {
          if ("layout/list_row_browse_products_0".equals(tag)) {
            return new ListRowBrowseProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_browse_products is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWCATEGORY: {
          if ("layout/list_row_category_0".equals(tag)) {
            return new ListRowCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWCATEGORYLABEL: {
          if ("layout/list_row_category_label_0".equals(tag)) {
            return new ListRowCategoryLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_category_label is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWCATEGORYSUBCATEGORY: {
          if ("layout/list_row_category_subcategory_0".equals(tag)) {
            return new ListRowCategorySubcategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_category_subcategory is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWHOMESWITCHER: {
          if ("layout/list_row_home_switcher_0".equals(tag)) {
            return new ListRowHomeSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_home_switcher is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWMULTIPLESLIDER: {
          if ("layout/list_row_multiple_slider_0".equals(tag)) {
            return new ListRowMultipleSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_multiple_slider is invalid. Received: " + tag);
        }
        // list_row_multiple_slider, list_row_multiple_slider_browse_items and
        // list_row_multiple_slider_home are three distinct layouts, 35 to 37; the full-string
        // comparison keeps the shorter name's tag from matching the longer ones.
        case  LAYOUT_LISTROWMULTIPLESLIDERBROWSEITEMS: {
          if ("layout/list_row_multiple_slider_browse_items_0".equals(tag)) {
            return new ListRowMultipleSliderBrowseItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_multiple_slider_browse_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWMULTIPLESLIDERHOME: {
          if ("layout/list_row_multiple_slider_home_0".equals(tag)) {
            return new ListRowMultipleSliderHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_multiple_slider_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWPOPULARITEMS: {
          if ("layout/list_row_popular_items_0".equals(tag)) {
            return new ListRowPopularItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_popular_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWRECENTLYVIEWED: {
          if ("layout/list_row_recently_viewed_0".equals(tag)) {
            return new ListRowRecentlyViewedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_recently_viewed is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWSPACEVIEWCATEGORY: {
          if ("layout/list_row_space_view_category_0".equals(tag)) {
            return new ListRowSpaceViewCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_space_view_category is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCATEGORY: {
          if ("layout/search_category_0".equals(tag)) {
            return new SearchCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_category is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDIVIDER: {
          if ("layout/search_divider_0".equals(tag)) {
            return new SearchDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHEMPTYRESULT: {
          if ("layout/search_empty_result_0".equals(tag)) {
            return new SearchEmptyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_empty_result is invalid. Received: " + tag);
        }
        // Small layouts such as search_fab pass through the same tag check as full screens; a
        // binding object is created for every layout listed here.
        case  LAYOUT_SEARCHFAB: {
          if ("layout/search_fab_0".equals(tag)) {
            return new SearchFabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHPRODUCT: {
          if ("layout/search_product_0".equals(tag)) {
            return new SearchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_product is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECENT: {
          if ("layout/search_recent_0".equals(tag)) {
            return new SearchRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSTORE: {
          if ("layout/search_store_0".equals(tag)) {
            return new SearchStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_store is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOPSEARCHES: {
          if ("layout/search_top_searches_0".equals(tag)) {
            return new SearchTopSearchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_top_searches is invalid. Received: " + tag);
        }
        // Last case, number 50, closing the range 1 to 50.
        case  LAYOUT_STOREINFORMATIONTILE: {
          if ("layout/store_information_tile_0".equals(tag)) {
            return new StoreInformationTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_information_tile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller this
    // mapper does not handle that layout.
    return null;
  }

  /**
   * Variant for a layout whose inflated root consists of several views. A null or empty array
   * gives null at once. For a layout of this module it throws when the first view has no tag;
   * every path that does not throw ends in return null, so this mapper never builds a binding from
   * a views array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Inverse of the tag check: maps a tag such as "layout/fragment_home_0" to
   * R.layout.fragment_home through InnerLayoutIdLookup. A null tag or one not in the table gives
   * 0, the same "unknown" value the resource-id lookup in getDataBinder uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map access also means a null tag never triggers the static initializer
    // of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 50-entry map is built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding property id to its name, for example 0 to "_all" and 156 to "title". Ids
   * outside 0 to 172 are not in the table; SparseArray.get then returns null, which is passed back
   * unchanged, so callers must allow for null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call runs InnerBrLookup's static initializer, building its 173-entry table only
    // when a name is actually asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call with ten new mapper instances: the data binding library's
   * base-adapters mapper first, then nine mappers from other packages. The list's order is the
   * order in which the caller receives them. The capacity of 10 equals the number of adds, so the
   * list never resizes.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The one mapper that comes from the androidx data binding library itself rather than from
    // another package of the program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Every entry from here on has the same simple class name, DataBinderMapperImpl, so fully
    // qualified names are the only way these nine are told apart.
    result.add(new com.selravik.kompis.auth.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.digitalticket.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.mcommerce.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.shoppinglist.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.taskrabbit.DataBinderMapperImpl());
    result.add(new com.selravik.product.DataBinderMapperImpl());
    result.add(new com.selravik.storeapp.scanandshop.DataBinderMapperImpl());
    result.add(new com.selravik.vision.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder for the property-name table; Java runs its static initializer on the
   * first access to sKeys, so a process that never calls convertBrIdToString never builds it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 173 matches the 173 puts below, one for each id from 0 to 172.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(173);

    static {
      // Id 0 is "_all", the data binding library's name for "every property changed"; it is the
      // only name here that begins with an underscore.
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "activeTicket");
      sKeys.put(3, "additionalBody");
      sKeys.put(4, "additionalBodyValid");
      sKeys.put(5, "alertVisible");
      sKeys.put(6, "amount");
      sKeys.put(7, "banner");
      sKeys.put(8, "body");
      sKeys.put(9, "captchaImage");
      sKeys.put(10, "catalog");
      sKeys.put(11, "catalogElement");
      sKeys.put(12, "changeDelivery");
      sKeys.put(13, "checked");
      sKeys.put(14, "checkoutCategory");
      sKeys.put(15, "checkoutHelp");
      sKeys.put(16, "childItemsExpandIcon");
      sKeys.put(17, "chooseWishList");
      sKeys.put(18, "closerStoreDisplayName");
      sKeys.put(19, "collected");
      sKeys.put(20, "color");
      sKeys.put(21, "contactSupport");
      sKeys.put(22, "customLabel");
      sKeys.put(23, "dataMatrixSupported");
      sKeys.put(24, "dateHeader");
      sKeys.put(25, "deliveryInformation");
      sKeys.put(26, "deliveryOption");
      sKeys.put(27, "deliveryPrice");
      sKeys.put(28, "deliveryPriceValid");
      sKeys.put(29, "discountOption");
      sKeys.put(30, "discounts");
      sKeys.put(31, "displayValue");
      sKeys.put(32, "emptyMessage");
      sKeys.put(33, "emptyReviewsVisible");
      sKeys.put(34, "error");
      sKeys.put(35, "expanded");
      sKeys.put(36, "expiredTimeText");
      sKeys.put(37, "family");
      sKeys.put(38, "familyCardBitmap");
      sKeys.put(39, "familyCardText");
      sKeys.put(40, "familyPrice");
      sKeys.put(41, "familySubTotalPrice");
      sKeys.put(42, "fiche");
      sKeys.put(43, "filter");
      sKeys.put(44, "handler");
      sKeys.put(45, "headerIcon");
      sKeys.put(46, "headerImage");
      sKeys.put(47, "headerText");
      sKeys.put(48, "inStoreFamilyPrice");
      sKeys.put(49, "index");
      sKeys.put(50, "infoDrawable");
      sKeys.put(51, "infoImage");
      sKeys.put(52, "infoText");
      sKeys.put(53, "inputType");
      sKeys.put(54, "instantsearchdata");
      sKeys.put(55, "instantsearchproduct");
      sKeys.put(56, "item");
      sKeys.put(57, "listener");
      sKeys.put(58, "localMerchandiseData");
      sKeys.put(59, "loggedIn");
      sKeys.put(60, "mainActionButtonText");
      sKeys.put(61, "message");
      sKeys.put(62, "model");
      sKeys.put(63, "multiplePackagesDisclaimerText");
      sKeys.put(64, "notAvailable");
      sKeys.put(65, "numberOfItems");
      sKeys.put(66, "orderDetails");
      sKeys.put(67, "orderPrice");
      sKeys.put(68, "orderPriceItem");
      sKeys.put(69, "otherStoreCloser");
      sKeys.put(70, "partialStockInfoText");
      sKeys.put(71, "paymentButton");
      sKeys.put(72, "popularTimes");
      sKeys.put(73, "position");
      sKeys.put(74, "possibleToTakeTicket");
      sKeys.put(75, "postalCode");
      sKeys.put(76, "price");
      sKeys.put(77, "priceMessage");
      sKeys.put(78, "primaryValue");
      sKeys.put(79, "product");
      sKeys.put(80, "productColorInfoAndDimenText");
      sKeys.put(81, "productRating");
      sKeys.put(82, "productSummary");
      sKeys.put(83, "products");
      sKeys.put(84, "progressBarVisible");
      sKeys.put(85, "purchasableHeaderModel");
      sKeys.put(86, "quantityArtSelfServeText");
      sKeys.put(87, "quantityText");
      sKeys.put(88, "queueMarketModel");
      sKeys.put(89, "ratingProgressModel");
      sKeys.put(90, "ratingViewModel");
      sKeys.put(91, "reassurance");
      sKeys.put(92, "reassuranceHolder");
      sKeys.put(93, "requiresReenter");
      sKeys.put(94, "retailItemCommunication");
      sKeys.put(95, "reviewsViewModel");
      sKeys.put(96, "scannerEnabled");
      sKeys.put(97, "search");
      sKeys.put(98, "searchButtonEnabled");
      sKeys.put(99, "searchText");
      sKeys.put(100, "searchViewModel");
      sKeys.put(101, "secondaryValue");
      sKeys.put(102, "service");
      sKeys.put(103, "serviceName");
      sKeys.put(104, "showAdditionalProducts");
      sKeys.put(105, "showAisleAndLocation");
      sKeys.put(106, "showArTile");
      sKeys.put(107, "showCheckoutButton");
      sKeys.put(108, "showChildItemDivider");
      sKeys.put(109, "showDeliveryPriceButton");
      sKeys.put(110, "showDeliveryPriceView");
      sKeys.put(111, "showDepartmentDisclaimer");
      sKeys.put(112, "showDigitalTicketTile");
      sKeys.put(113, "showFamilyPrice");
      sKeys.put(114, "showFloatingHint");
      sKeys.put(115, "showHidePackagesText");
      sKeys.put(116, "showInStorePriceView");
      sKeys.put(117, "showItemDivider");
      sKeys.put(118, "showLocationDisclaimer");
      sKeys.put(119, "showMessage");
      sKeys.put(120, "showMultiplePackagesDisclaimer");
      sKeys.put(121, "showOnlineFamilyMessage");
      sKeys.put(122, "showOnlinePriceView");
      sKeys.put(123, "showPartialStockInfo");
      sKeys.put(124, "showPickerButton");
      sKeys.put(125, "showPrice");
      sKeys.put(126, "showProductColorInfoAndDimen");
      sKeys.put(127, "showScanAnItem");
      sKeys.put(128, "showStockInfo");
      sKeys.put(129, "showWarning");
      sKeys.put(130, "showingDataMatrix");
      sKeys.put(131, "showingFullCard");
      sKeys.put(132, "signUpModel");
      sKeys.put(133, "sliderResponseData");
      sKeys.put(134, "snackBarViewModel");
      sKeys.put(135, "spinnerVisible");
      sKeys.put(136, "stockInfoText");
      sKeys.put(137, "store");
      sKeys.put(138, "storeDetailCallBack");
      sKeys.put(139, "storeDisplayName");
      sKeys.put(140, "storeImage");
      sKeys.put(141, "storeItem");
      sKeys.put(142, "storeName");
      sKeys.put(143, "storeRef");
      // "subTitle" (144) and "subtitle" (146) are separate names that differ only in case; lookups
      // go by id so they never collide, but anything comparing names must compare
      // case-sensitively.
      sKeys.put(144, "subTitle");
      sKeys.put(145, "subTotalPrice");
      sKeys.put(146, "subtitle");
      sKeys.put(147, "taskRabbit");
      sKeys.put(148, "technicalInformation");
      sKeys.put(149, "ticket");
      sKeys.put(150, "ticketHistory");
      sKeys.put(151, "ticketNumber");
      sKeys.put(152, "tileActionDivided");
      sKeys.put(153, "tileType");
      sKeys.put(154, "tiles");
      sKeys.put(155, "timeWindow");
      sKeys.put(156, "title");
      sKeys.put(157, "toolbarViewModel");
      sKeys.put(158, "type");
      sKeys.put(159, "unavailableItemsHeader");
      sKeys.put(160, "userDetails");
      sKeys.put(161, "userDetailsInputFields");
      sKeys.put(162, "userFirstName");
      sKeys.put(163, "valid");
      sKeys.put(164, "value");
      sKeys.put(165, "viewModel");
      sKeys.put(166, "visitingHours");
      sKeys.put(167, "visualSearchEnabled");
      sKeys.put(168, "warningText");
      sKeys.put(169, "welcomeText");
      sKeys.put(170, "whatIsIncluded");
      sKeys.put(171, "whatIsIncludedOption");
      // Last id; because the ids run 0 to 172 with no gaps, every id above 172 and every negative
      // id returns null from convertBrIdToString.
      sKeys.put(172, "wifiShowing");
    }
  }

  /**
   * Holder for the tag-to-resource table used only by getLayoutId, built lazily on first access
   * like InnerBrLookup. Each key must equal, character for character, the tag getDataBinder tests
   * for the same layout, and each value must be a key of INTERNAL_LAYOUT_ID_LOOKUP, so that a
   * resource id from getLayoutId passed back to getDataBinder reaches the matching case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are Strings, which a SparseArray cannot index, so a HashMap with boxed Integer values
     * is used; getLayoutId unboxes the result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Example: "layout/account_deletion_form_layout_0" gives
      // R.layout.account_deletion_form_layout, which INTERNAL_LAYOUT_ID_LOOKUP turns into case 1,
      // whose check expects that same tag.
      sKeys.put("layout/account_deletion_form_layout_0", com.peldavex.store.R.layout.account_deletion_form_layout);
      sKeys.put("layout/account_information_tile_0", com.peldavex.store.R.layout.account_information_tile);
      sKeys.put("layout/activity_ikea_family_card_0", com.peldavex.store.R.layout.activity_ikea_family_card);
      sKeys.put("layout/activity_online_outlet_0", com.peldavex.store.R.layout.activity_online_outlet);
      sKeys.put("layout/carousel_with_header_0", com.peldavex.store.R.layout.carousel_with_header);
      sKeys.put("layout/family_card_0", com.peldavex.store.R.layout.family_card);
      sKeys.put("layout/family_card_qr_0", com.peldavex.store.R.layout.family_card_qr);
      sKeys.put("layout/fragment_browse_category_list_0", com.peldavex.store.R.layout.fragment_browse_category_list);
      sKeys.put("layout/fragment_browse_products_0", com.peldavex.store.R.layout.fragment_browse_products);
      sKeys.put("layout/fragment_filter_p_l_p_0", com.peldavex.store.R.layout.fragment_filter_p_l_p);
      sKeys.put("layout/fragment_home_0", com.peldavex.store.R.layout.fragment_home);
      sKeys.put("layout/fragment_ikea_family_0", com.peldavex.store.R.layout.fragment_ikea_family);
      sKeys.put("layout/fragment_search_browse_0", com.peldavex.store.R.layout.fragment_search_browse);
      sKeys.put("layout/fragment_sik_search_0", com.peldavex.store.R.layout.fragment_sik_search);
      sKeys.put("layout/fragment_suggest_search_0", com.peldavex.store.R.layout.fragment_suggest_search);
      sKeys.put("layout/header_view_category_0", com.peldavex.store.R.layout.header_view_category);
      sKeys.put("layout/home_fragment_tile_0", com.peldavex.store.R.layout.home_fragment_tile);
      sKeys.put("layout/ikea_view_family_0", com.peldavex.store.R.layout.ikea_view_family);
      sKeys.put("layout/inflator_instant_search_product_0", com.peldavex.store.R.layout.inflator_instant_search_product);
      sKeys.put("layout/inflator_instant_search_text_0", com.peldavex.store.R.layout.inflator_instant_search_text);
      sKeys.put("layout/item_filter_chip_layout_0", com.peldavex.store.R.layout.item_filter_chip_layout);
      sKeys.put("layout/item_row_color_filter_0", com.peldavex.store.R.layout.item_row_color_filter);
      sKeys.put("layout/item_row_multi_filter_0", com.peldavex.store.R.layout.item_row_multi_filter);
      sKeys.put("layout/item_row_single_filter_0", com.peldavex.store.R.layout.item_row_single_filter);
      sKeys.put("layout/layout_filter_color_type_0", com.peldavex.store.R.layout.layout_filter_color_type);
      sKeys.put("layout/layout_filter_single_0", com.peldavex.store.R.layout.layout_filter_single);
      sKeys.put("layout/layout_filtet_mult_type_0", com.peldavex.store.R.layout.layout_filtet_mult_type);
      sKeys.put("layout/list_row_banner_image_0", com.peldavex.store.R.layout.list_row_banner_image);
      sKeys.put("layout/list_row_banner_text_0", com.peldavex.store.R.layout.list_row_banner_text);
      sKeys.put("layout/list_row_browse_products_0", com.peldavex.store.R.layout.list_row_browse_products);
      sKeys.put("layout/list_row_category_0", com.peldavex.store.R.layout.list_row_category);
      sKeys.put("layout/list_row_category_label_0", com.peldavex.store.R.layout.list_row_category_label);
      sKeys.put("layout/list_row_category_subcategory_0", com.peldavex.store.R.layout.list_row_category_subcategory);
      sKeys.put("layout/list_row_home_switcher_0", com.peldavex.store.R.layout.list_row_home_switcher);
      sKeys.put("layout/list_row_multiple_slider_0", com.peldavex.store.R.layout.list_row_multiple_slider);
      sKeys.put("layout/list_row_multiple_slider_browse_items_0", com.peldavex.store.R.layout.list_row_multiple_slider_browse_items);
      sKeys.put("layout/list_row_multiple_slider_home_0", com.peldavex.store.R.layout.list_row_multiple_slider_home);
      sKeys.put("layout/list_row_popular_items_0", com.peldavex.store.R.layout.list_row_popular_items);
      sKeys.put("layout/list_row_recently_viewed_0", com.peldavex.store.R.layout.list_row_recently_viewed);
      sKeys.put("layout/list_row_space_view_category_0", com.peldavex.store.R.layout.list_row_space_view_category);
      sKeys.put("layout/profile_fragment_0", com.peldavex.store.R.layout.profile_fragment);
      sKeys.put("layout/search_category_0", com.peldavex.store.R.layout.search_category);
      sKeys.put("layout/search_divider_0", com.peldavex.store.R.layout.search_divider);
      sKeys.put("layout/search_empty_result_0", com.peldavex.store.R.layout.search_empty_result);
      sKeys.put("layout/search_fab_0", com.peldavex.store.R.layout.search_fab);
      sKeys.put("layout/search_product_0", com.peldavex.store.R.layout.search_product);
      sKeys.put("layout/search_recent_0", com.peldavex.store.R.layout.search_recent);
      sKeys.put("layout/search_store_0", com.peldavex.store.R.layout.search_store);
      sKeys.put("layout/search_top_searches_0", com.peldavex.store.R.layout.search_top_searches);
      // Last of the 50 entries; the layouts and their order match INTERNAL_LAYOUT_ID_LOOKUP and
      // the switch cases exactly.
      sKeys.put("layout/store_information_tile_0", com.peldavex.store.R.layout.store_information_tile);
    }
  }
}
