/*
 * Lets the data binding library turn an inflated layout into its generated binding class, and
 * convert between tag strings, layout ids and property names. getDataBinder maps the Android
 * layout resource id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string before constructing the matching
 * binding implementation. getLayoutId goes the other way, from such a tag back to the resource id,
 * and convertBrIdToString turns a property id into its name. collectDependencies hands the library
 * two further mappers for layouts this one does not handle.
 */
package com.selravik.kompis.digitalticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.databinding.FragmentCalledTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentInQueueTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentJoinQueueBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentServedTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.FragmentTicketHistoryBindingImpl;
import com.selravik.kompis.digitalticket.databinding.InQueueInformationBindingImpl;
import com.selravik.kompis.digitalticket.databinding.InQueueNoInternetInformationBindingImpl;
import com.selravik.kompis.digitalticket.databinding.InQueueTicketBindingImpl;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBindingImpl;
import com.selravik.kompis.digitalticket.databinding.TicketHistoryCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. That leaves 0
   * to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTCALLEDTICKET = 1;

  private static final int LAYOUT_FRAGMENTINQUEUETICKET = 2;

  private static final int LAYOUT_FRAGMENTJOINQUEUE = 3;

  private static final int LAYOUT_FRAGMENTSERVEDTICKET = 4;

  private static final int LAYOUT_FRAGMENTTICKETHISTORY = 5;

  private static final int LAYOUT_INQUEUEINFORMATION = 6;

  private static final int LAYOUT_INQUEUENOINTERNETINFORMATION = 7;

  private static final int LAYOUT_INQUEUETICKET = 8;

  private static final int LAYOUT_SERVICECARD = 9;

  private static final int LAYOUT_TICKETHISTORYCARD = 10;

  /**
   * The capacity of 10 matches the ten layouts registered below, but it is only a starting size
   * and does not limit the table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_called_ticket, LAYOUT_FRAGMENTCALLEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_queue_ticket, LAYOUT_FRAGMENTINQUEUETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_queue, LAYOUT_FRAGMENTJOINQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_served_ticket, LAYOUT_FRAGMENTSERVEDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ticket_history, LAYOUT_FRAGMENTTICKETHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_queue_information, LAYOUT_INQUEUEINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_queue_no_internet_information, LAYOUT_INQUEUENOINTERNETINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.in_queue_ticket, LAYOUT_INQUEUETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_card, LAYOUT_SERVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_history_card, LAYOUT_TICKETHISTORYCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.service_card yields 9 and selects the service_card case. A layout id
    // this table lacks yields 0, skips the switch and reaches the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag tells which variant of the layout was inflated, so without it no binding class can
      // be chosen. A missing tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALLEDTICKET: {
          // Only the "_0" variant tag is accepted. Calling equals on the literal lets a tag of any
          // object type be compared without a cast. Any other tag throws, and the message includes
          // the received tag to help diagnosis.
          if ("layout/fragment_called_ticket_0".equals(tag)) {
            return new FragmentCalledTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_called_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUEUETICKET: {
          if ("layout/fragment_in_queue_ticket_0".equals(tag)) {
            return new FragmentInQueueTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_queue_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINQUEUE: {
          if ("layout/fragment_join_queue_0".equals(tag)) {
            return new FragmentJoinQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVEDTICKET: {
          if ("layout/fragment_served_ticket_0".equals(tag)) {
            return new FragmentServedTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_served_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTICKETHISTORY: {
          if ("layout/fragment_ticket_history_0".equals(tag)) {
            return new FragmentTicketHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ticket_history is invalid. Received: " + tag);
        }
        case  LAYOUT_INQUEUEINFORMATION: {
          if ("layout/in_queue_information_0".equals(tag)) {
            return new InQueueInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_queue_information is invalid. Received: " + tag);
        }
        case  LAYOUT_INQUEUENOINTERNETINFORMATION: {
          if ("layout/in_queue_no_internet_information_0".equals(tag)) {
            return new InQueueNoInternetInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_queue_no_internet_information is invalid. Received: " + tag);
        }
        case  LAYOUT_INQUEUETICKET: {
          if ("layout/in_queue_ticket_0".equals(tag)) {
            return new InQueueTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for in_queue_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICECARD: {
          if ("layout/service_card_0".equals(tag)) {
            return new ServiceCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_card is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETHISTORYCARD: {
          if ("layout/ticket_history_card_0".equals(tag)) {
            return new TicketHistoryCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_history_card is invalid. Received: " + tag);
        }
      }
    }
    // Returning null means this mapper produced no binding for the given layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even for a known layout with a tag present, the
      // method falls through to return null, so no binding is ever built from a view array here.
      if(views[0].getTag() == null) {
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
    // A tag that is not a key maps to 0, just as a null tag does. For example,
    // "layout/service_card_1" is not registered and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id absent from InnerBrLookup, whose keys run only from 0
    // to 15. That table uses its own numbering, so "ticket" is 12 there while BR.ticket is 149.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built fresh on each call, with the base adapters mapper first and the base
    // module's mapper second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, this table is built only when convertBrIdToString first touches it,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activeTicket");
      sKeys.put(2, "expiredTimeText");
      sKeys.put(3, "fiche");
      sKeys.put(4, "handler");
      sKeys.put(5, "possibleToTakeTicket");
      sKeys.put(6, "queueMarketModel");
      sKeys.put(7, "service");
      sKeys.put(8, "serviceName");
      sKeys.put(9, "store");
      sKeys.put(10, "storeName");
      sKeys.put(11, "technicalInformation");
      sKeys.put(12, "ticket");
      sKeys.put(13, "ticketHistory");
      sKeys.put(14, "ticketNumber");
      sKeys.put(15, "valid");
    }
  }

  /**
   * This table is also built lazily, on the first getLayoutId call. Its keys must match the tag
   * literals in getDataBinder character for character, or a tag accepted there would map to 0
   * here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/fragment_called_ticket_0", R.layout.fragment_called_ticket);
      sKeys.put("layout/fragment_in_queue_ticket_0", R.layout.fragment_in_queue_ticket);
      sKeys.put("layout/fragment_join_queue_0", R.layout.fragment_join_queue);
      sKeys.put("layout/fragment_served_ticket_0", R.layout.fragment_served_ticket);
      sKeys.put("layout/fragment_ticket_history_0", R.layout.fragment_ticket_history);
      sKeys.put("layout/in_queue_information_0", R.layout.in_queue_information);
      sKeys.put("layout/in_queue_no_internet_information_0", R.layout.in_queue_no_internet_information);
      sKeys.put("layout/in_queue_ticket_0", R.layout.in_queue_ticket);
      sKeys.put("layout/service_card_0", R.layout.service_card);
      sKeys.put("layout/ticket_history_card_0", R.layout.ticket_history_card);
    }
  }
}
