/*
 * Renders one StoreRef into the views found in onFinishInflate, which must run before
 * updateStoreData. Each call resets the favourite button, name, HTML address and opening hours,
 * and rebuilds the contact rows from scratch, so one layout can show store after store. Clicks are
 * split. Contact rows and directions go to the caller's OnClickListener, which tells contacts
 * apart by the StoreContactMethod in the view's tag. The favourite button and the in-store map
 * call the StoreDetailsLayoutListener. The private helpers turn missing parts of the store
 * information into null text or an empty contact list.
 */
package com.selravik.kompis.storepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.selravik.kompis.base.model.stores.StoreContactMethod;
import com.selravik.kompis.base.model.stores.StoreInformation;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.model.stores.StoreSectionOpeningHours;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.Collections;
import java.util.List;

/**
 * The details of one store in the picker's bottom sheet: a favourite-store button, name, address,
 * opening hours, a row for each phone, e-mail and fax contact, directions and the in-store map.
 */
public class StoreDetailsLayout extends LinearLayout {

    /**
     * Contact method types, compared ignoring case; any other type produces no row.
     */
    private static final String CONTACT_TYPE_PHONE = "PHONE";
    private static final String CONTACT_TYPE_EMAIL = "EMAIL";
    private static final String CONTACT_TYPE_FAX = "FAX";

    /**
     * The actions of the details that the picker handles itself.
     */
    public interface StoreDetailsLayoutListener {
        /**
         * storeMapName is the store's map URI and may be null or empty, because the in-store map
         * view keeps its click listener even while hidden.
         */
        void onInStoreMapClicked(String storeMapName, StoreRef storeRef);

        /**
         * Called only for a store that is not yet the favourite, since the button has no listener
         * otherwise.
         */
        void onFavoriteButtonPressed(StoreRef storeRef);
    }

    /**
     * Looked up once in onFinishInflate and reused for every store shown.
     */
    private View mFavoriteButton;
    private ImageView mButtonIcon;
    private TextView mButtonTitle;
    /**
     * Second icon of the favourite button, hidden when the store is already the favourite.
     */
    private ImageView mButtonIcon2;
    private TextView mName;
    private TextView mAddress;
    private TextView mOpeningHours;
    /**
     * Holds one inflated row for each contact with a value; emptied at the start of each update.
     */
    private ViewGroup mContactList;
    private View mNavigation;
    private View mInStoreMap;

    public StoreDetailsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The children exist only once inflation is complete, so they are looked up here.
        super.onFinishInflate();
        mFavoriteButton = findViewById(R.id.store_detail_favorite_button);
        mButtonIcon = findViewById(R.id.button_icon);
        mButtonTitle = findViewById(R.id.button_title);
        mButtonIcon2 = findViewById(R.id.button_icon2);
        mName = findViewById(R.id.store_detail_name);
        mAddress = findViewById(R.id.store_detail_address);
        mOpeningHours = findViewById(R.id.store_detail_opening_hours);
        mContactList = findViewById(R.id.store_detail_contact);
        mNavigation = findViewById(R.id.navigation);
        mInStoreMap = findViewById(R.id.store_detail_in_store_map);
    }

    /**
     * Shows the store. Contacts and directions go to the click listener, which reads the contact
     * method from the tags of the contact views; the favourite button and the in-store map go to the
     * details listener.
     */
    public void updateStoreData(final StoreRef store, final boolean isFavorite, final OnClickListener onClickListener,
                                final StoreDetailsLayoutListener listener) {
        mName.setText(UiUtil2.getFormattedStoreName(getContext(), store.getStoreName()));

        // For the favourite store, the title says so, the second icon is hidden, and the button is
        // disabled with no listener. For any other store, a tap calls onFavoriteButtonPressed with
        // this store.
        mButtonTitle.setText(isFavorite ? R.string.store_details_is_favorite : R.string.store_details_set_favorite);
        // The first icon is made visible in both states.
        mButtonIcon.setVisibility(VISIBLE);
        mButtonIcon2.setVisibility(isFavorite ? GONE : VISIBLE);
        mFavoriteButton.setEnabled(!isFavorite);
        mFavoriteButton.setOnClickListener(isFavorite ? null : view -> listener.onFavoriteButtonPressed(store));

        final StoreInformation information = store.getStoreInformation();
        // The address is parsed as HTML in legacy mode. Missing information or a missing address
        // clears the text, so the previous store's address does not remain.
        mAddress.setText(information == null || information.getStoreAddress() == null ? null
                : HtmlCompat.fromHtml(information.getStoreAddress().getCompleteAddress(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        mOpeningHours.setText(getOpeningHours(information));

        // Rows of the previously shown store are removed first; otherwise each update would append
        // to the old rows.
        mContactList.removeAllViews();
        for (final StoreContactMethod method : getContactMethods(information)) {
            final String contact = getContact(method);
            // Unknown types give null and contacts without a value give an empty string, so both
            // are skipped.
            if (TextUtils.isEmpty(contact)) {
                continue;
            }
            final View row = LayoutInflater.from(getContext()).inflate(R.layout.store_detail_contact_row, mContactList, false);
            final ImageView icon = row.findViewById(R.id.phone_icon);
            final TextView text = row.findViewById(R.id.contactPhone);
            // Only EMAIL gets the e-mail icon; PHONE and FAX both show the phone icon.
            icon.setImageResource(CONTACT_TYPE_EMAIL.equalsIgnoreCase(method.getStoreContactMethodType())
                    ? R.drawable.ic_email : R.drawable.ic_phone);
            text.setText(contact);
            // The click listener reads the contact method from the tag of the clicked view.
            icon.setTag(method);
            text.setTag(method);
            icon.setOnClickListener(onClickListener);
            text.setOnClickListener(onClickListener);
            mContactList.addView(row);
        }

        // Directions go to the shared click listener with no tag set on the view.
        mNavigation.setOnClickListener(onClickListener);

        final String storeMap = information == null ? null : information.getStoreMapURI();
        // The in-store map is shown only for a non-empty map URI, but its click listener is set in
        // either case.
        mInStoreMap.setVisibility(TextUtils.isEmpty(storeMap) ? GONE : VISIBLE);
        mInStoreMap.setOnClickListener(view -> listener.onInStoreMapClicked(storeMap, store));
    }

    /**
     * Joins the sections that have text, one per line, as "name: text", and leaves out the name
     * when it is empty. Example: sections (Store, 10-21), ("", 10-20) and (Cafe, "") give "Store:
     * 10-21\n10-20". Returns null when the section list is missing, but an empty string when no
     * section has text.
     */
    private static String getOpeningHours(final StoreInformation information) {
        if (information == null || information.getStoreOpeningHours() == null
                || information.getStoreOpeningHours().getStoreSectionOpeningHours() == null) {
            return null;
        }
        final StringBuilder openingHours = new StringBuilder();
        for (final StoreSectionOpeningHours section : information.getStoreOpeningHours().getStoreSectionOpeningHours()) {
            if (TextUtils.isEmpty(section.getStoreSectionFreeText())) {
                continue;
            }
            if (openingHours.length() > 0) {
                openingHours.append('\n');
            }
            if (!TextUtils.isEmpty(section.getStoreSectionName())) {
                openingHours.append(section.getStoreSectionName()).append(": ");
            }
            openingHours.append(section.getStoreSectionFreeText());
        }
        return openingHours.toString();
    }

    /**
     * Walks the nested contact info and returns an empty list if any level is null, so the loop in
     * updateStoreData needs no null checks.
     */
    private static List<StoreContactMethod> getContactMethods(final StoreInformation information) {
        if (information == null || information.getStoreContactInfo() == null
                || information.getStoreContactInfo().getStoreContactMethodList() == null
                || information.getStoreContactInfo().getStoreContactMethodList().getStoreContactMethod() == null) {
            return Collections.emptyList();
        }
        return information.getStoreContactInfo().getStoreContactMethodList().getStoreContactMethod();
    }

    /**
     * The number or address of a phone, e-mail or fax contact; null for other types.
     */
    private static String getContact(final StoreContactMethod method) {
        // A null type matches none of the three comparisons and yields null.
        final String type = method.getStoreContactMethodType();
        if (CONTACT_TYPE_PHONE.equalsIgnoreCase(type)) {
            return method.getPhoneNo();
        } else if (CONTACT_TYPE_EMAIL.equalsIgnoreCase(type)) {
            return method.getEmail();
        } else if (CONTACT_TYPE_FAX.equalsIgnoreCase(type)) {
            return method.getFax();
        }
        return null;
    }
}
