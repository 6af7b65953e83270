/*
 * Wraps the checkout REST endpoints in RxJava Singles. Each public method builds a request body
 * and calls the Retrofit interface CheckoutEndPoints with the retail and language codes from
 * AppConfigManager. It then converts the answer into a holder for the UI. The three session calls
 * read the session user from ActiveCheckout when they are invoked, so ActiveCheckout must already
 * hold one, or they fail at once. Every chain routes its failure through toCheckoutError. The
 * time-window answer is also reshaped by toListItems into a flat list of day headers and windows.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.CheckoutUtil;
import com.selravik.kompis.mcommerce.checkout.DeliveryAddressError;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import timber.log.Timber;

/**
 * Requests of the native checkout: the delivery price of the shopping list, which opens a checkout
 * session, and, within that session, the delivery time windows and the delivery address. Failures
 * come as {@link CheckoutError}, address field errors as {@link DeliveryAddressError}. The delivery
 * price is delivered on the main thread; the other answers on the io scheduler.
 */
public final class MCommCheckoutNetworkService {

    /**
     * Must stay a compile-time constant, because the endpoint annotations below use it as the
     * header name.
     */
    private static final String COOKIE_HEADER = "Cookie";
    /**
     * toCheckoutError marks an error as non-fatal only for these two status codes.
     */
    private static final int HTTP_BAD_REQUEST = 400;
    private static final int HTTP_UNPROCESSABLE_ENTITY = 422;

    private MCommCheckoutNetworkService() {
    }

    /**
     * Returns the one instance, which LazyHolder creates the first time this is called.
     */
    public static MCommCheckoutNetworkService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Builds a CheckoutEndPoints proxy from the Retrofit instance that RetrofitHelper returns;
     * each request builds its own rather than keeping one.
     */
    private static CheckoutEndPoints getEndPoints() {
        return RetrofitHelper.getRetrofit().create(CheckoutEndPoints.class);
    }

    private static String getRetailCode() {
        return AppConfigManager.getInstance().getRetailCode();
    }

    private static String getLanguageCode() {
        return AppConfigManager.getInstance().getLanguageCode();
    }

    /**
     * Prices the shopping list for delivery to the postal code. The session cookie of the
     * logged-in user, or else of the guest, opens the checkout session.
     *
     * @param familyNumber the Family card number whose prices apply, or null
     */
    public Single<DeliveryPriceHolder> getDeliveryPrice(final String postalCode, final String familyNumber) {
        // The user, the cookie and the request body are read when this method is called, not when
        // the Single is subscribed, so a later subscription still sends the shopping list and
        // session of this moment.
        final User user = UserService.getInstance().getUser();
        final String cookie = user.isLoggedIn() ? user.getSessionKeyForCheckout()
                : UserService.getInstance().getGuestSessionKeyForCheckout();
        final DeliveryPriceRequest request = new DeliveryPriceRequest(postalCode, familyNumber);
        return getEndPoints().getDeliveryPrice(getRetailCode(), getLanguageCode(), cookie, request)
                .map(model -> {
                    final DeliveryPriceHolder holder = DeliveryPriceModel.convertToLocalObject(model);
                    if (holder == null) {
                        throw new CheckoutError(null);
                    }
                    return holder;
                })
                .onErrorResumeNext(throwable -> Single.error(toCheckoutError(throwable)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The time windows the delivery can move to, grouped under a header per day. The window of the
     * delivery itself is marked as selected.
     */
    public Single<List<ChangeDeliveryDateListItem>> requestDeliveryTimeWindows(final DeliveryOption deliveryOption) {
        // Without a session user there is no session id or cookie to address the request, so the
        // call fails before any network request.
        final ActiveCheckout.SessionUserHolder session = ActiveCheckout.getInstance().getSessionUser();
        if (session == null) {
            return Single.error(new CheckoutError(null));
        }
        // The session id fills the userId path segment and the session cookie goes into the Cookie
        // header; the option's time group id selects which windows are listed.
        return getEndPoints().getTimeWindows(getRetailCode(), getLanguageCode(), session.sessionId,
                session.sessionCookie, deliveryOption.getTimeGroupId())
                .map(timeWindowList -> toListItems(deliveryOption, timeWindowList.getTimeWindows()))
                .onErrorResumeNext(throwable -> Single.error(toCheckoutError(throwable)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Moves the delivery to the chosen window and returns the updated sales order.
     */
    public Single<SalesOrderHolder> putDeliveryTimeWindow(final DeliveryTimeWindowHolder deliveryTimeWindowHolder) {
        final ActiveCheckout.SessionUserHolder session = ActiveCheckout.getInstance().getSessionUser();
        if (session == null) {
            return Single.error(new CheckoutError(null));
        }
        // The server identifies the new window by the pair of time group id and window id, both
        // read from the chosen holder; toListItems copies that group id from the delivery option.
        final TimeWindowRequest request = new TimeWindowRequest(deliveryTimeWindowHolder.getTimeGroupId(),
                deliveryTimeWindowHolder.getWindowId());
        return toSalesOrder(getEndPoints().putTimeWindow(getRetailCode(), getLanguageCode(), session.sessionId,
                session.sessionCookie, request));
    }

    /**
     * Registers the delivery address, and the billing address when it differs, and returns the
     * sales order that is ready for payment.
     *
     * @param billingAddress null when the delivery address is also the billing address
     */
    public Single<SalesOrderHolder> putDeliveryAddress(final DeliveryAddress deliveryAddress, final DeliveryAddress billingAddress) {
        final ActiveCheckout.SessionUserHolder session = ActiveCheckout.getInstance().getSessionUser();
        if (session == null) {
            return Single.error(new CheckoutError(null));
        }
        return toSalesOrder(getEndPoints().putAddress(getRetailCode(), getLanguageCode(), session.sessionId,
                session.sessionCookie, new AddressRequest(deliveryAddress, billingAddress)));
    }

    /**
     * Shared tail of the two PUT calls: it converts the returned sales order, throws a
     * CheckoutError when SalesOrderModel yields null, maps every failure through toCheckoutError
     * and runs on the io scheduler.
     */
    private static Single<SalesOrderHolder> toSalesOrder(final Single<SalesOrderModel> request) {
        return request
                .map(model -> {
                    final SalesOrderHolder holder = SalesOrderModel.convertToLocalObject(model);
                    if (holder == null) {
                        throw new CheckoutError(null);
                    }
                    return holder;
                })
                .onErrorResumeNext(throwable -> Single.error(toCheckoutError(throwable)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Turns the windows, in the order received, into rows, adding a header whenever a window's
     * formatted day differs from the previous one. Only consecutive windows share a header.
     * Windows on Monday, Monday, Tuesday give header, window, window, header, window. An unsorted
     * Monday, Tuesday, Monday would give a second Monday header.
     */
    private static List<ChangeDeliveryDateListItem> toListItems(final DeliveryOption deliveryOption,
                                                                 final List<TimeWindow> timeWindows) {
        // Both formats follow the device locale and default time zone, so day names and clock
        // times are shown as the device shows them, not in the server's offset.
        final DateFormat dayFormat = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
        final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final List<ChangeDeliveryDateListItem> items = new ArrayList<>();
        // Null before the first row, so the first valid window always starts with a header.
        String currentDay = null;
        for (final TimeWindow timeWindow : timeWindows) {
            final Date from = SalesOrderModel.parseDate(timeWindow.getFromDateTime());
            final Date to = SalesOrderModel.parseDate(timeWindow.getToDateTime());
            // A window whose start or end cannot be parsed is left out; if it was the first of its
            // day, the header comes with the next valid window of that day instead.
            if (from == null || to == null) {
                continue;
            }
            final String day = dayFormat.format(from);
            if (!day.equals(currentDay)) {
                currentDay = day;
                items.add(ChangeDeliveryDateListItem.dateHeader(day));
            }
            final DeliveryPrice deliveryPrice = timeWindow.getDeliveryPrice();
            final DeliveryTimeWindowHolder holder = new DeliveryTimeWindowHolder();
            // The time group id comes from the delivery option, not from the window, so every row
            // of one list carries the same group id.
            holder.setTimeGroupId(deliveryOption.getTimeGroupId());
            holder.setWindowId(timeWindow.getWindowId());
            holder.setFromDateTime(timeWindow.getFromDateTime());
            holder.setToDateTime(timeWindow.getToDateTime());
            // Shows only clock times, so a window from 08:00 to 12:00 becomes "08:00 - 12:00"; the
            // day is in the header above.
            holder.setFromToTime(String.format("%s - %s", timeFormat.format(from), timeFormat.format(to)));
            // The gross amount text goes through parseAmount, so a missing or unreadable price is
            // passed on as 0 in the window's currency.
            holder.setPriceText(CheckoutUtil.getPriceWithCurrency(
                    SalesOrderModel.parseAmount(deliveryPrice.getGrossAmount()), deliveryPrice.getCurrencyCode()));
            // A row is marked selected only when both its start and its end equal those of the
            // current delivery option; a window that shares only the start is not.
            holder.setSameAsCurrentlySelected(from.equals(deliveryOption.getFromDateTime())
                    && to.equals(deliveryOption.getToDateTime()));
            items.add(ChangeDeliveryDateListItem.timeWindow(holder));
        }
        return items;
    }

    /**
     * An error answer becomes a {@link DeliveryAddressError} when it lists refused fields and a
     * {@link CheckoutError} otherwise. Only a refused request (400, 422) leaves the session usable.
     * Errors without an answer, such as a lost connection, pass unchanged.
     */
    private static Throwable toCheckoutError(final Throwable throwable) {
        // Any throwable other than an HttpException with a response is returned as is, including a
        // CheckoutError thrown in a map step.
        if (!(throwable instanceof HttpException) || ((HttpException) throwable).response() == null) {
            return throwable;
        }
        final retrofit2.Response<?> response = ((HttpException) throwable).response();
        // A 500 or 401 answer gives fatal true, while 400 or 422 give false; the flag goes into
        // every CheckoutError built below but not into DeliveryAddressError.
        final boolean fatal = response.code() != HTTP_BAD_REQUEST && response.code() != HTTP_UNPROCESSABLE_ENTITY;
        String body = null;
        // The error body can be consumed only once, so it is read into a string here; a read
        // failure is logged and handled like an empty body.
        try {
            body = response.errorBody() == null ? null : response.errorBody().string();
        } catch (IOException e) {
            Timber.w(e, "Unable to read error body");
        }
        if (TextUtils.isEmpty(body)) {
            return new CheckoutError(null, fatal);
        }
        final Gson gson = new Gson();
        try {
            // The body's shape decides the result: a JSON array, after leading whitespace, is read
            // as field errors, and anything else as one error message object.
            if (body.trim().startsWith("[")) {
                final List<DeliveryAddressError.InputFieldError> fieldErrors = new ArrayList<>();
                for (final FieldErrorModel fieldError : gson.fromJson(body, FieldErrorModel[].class)) {
                    // Field names that InputField cannot map give null and are dropped, so an
                    // array of only unknown fields falls back to a general CheckoutError with the
                    // fatal flag.
                    final DeliveryAddressError.InputField field = DeliveryAddressError.InputField.fromFieldName(fieldError.getField());
                    if (field != null) {
                        fieldErrors.add(new DeliveryAddressError.InputFieldError(field, fieldError.getMessage()));
                    }
                }
                return fieldErrors.isEmpty() ? new CheckoutError(null, fatal) : new DeliveryAddressError(fieldErrors);
            }
            // A body that Gson reads as JSON null yields a null errorMessage, which becomes a
            // CheckoutError without a message.
            final ErrorMessage errorMessage = gson.fromJson(body, ErrorMessage.class);
            return new CheckoutError(errorMessage == null ? null : errorMessage.getErrorMessage(), fatal);
        } catch (JsonParseException e) {
            Timber.w(e, "Unable to parse error body: %s", body);
            return new CheckoutError(null, fatal);
        }
    }

    /**
     * The delivery or billing address entered in the checkout.
     */
    public static class DeliveryAddress {
        @SerializedName("firstName")
        private final String mFirstName;
        @SerializedName("lastName")
        private final String mLastName;
        @SerializedName("addressLine1")
        private final String mAddressLine1;
        @SerializedName("city")
        private final String mCity;
        @SerializedName("email")
        private final String mEmail;
        @SerializedName("mobileNumber")
        private final String mMobileNumber;
        @SerializedName("postalCode")
        private final String mPostalCode;
        @SerializedName("company")
        private final String mCompany;

        public DeliveryAddress(final String firstName, final String lastName, final String addressLine1,
                               final String city, final String email, final String mobileNumber,
                               final String postalCode, final String company) {
            mFirstName = firstName;
            mLastName = lastName;
            mAddressLine1 = addressLine1;
            mCity = city;
            mEmail = email;
            mMobileNumber = mobileNumber;
            mPostalCode = postalCode;
            mCompany = company;
        }

        /**
         * All fields but the company are needed, and the e-mail address must look like one.
         */
        public static boolean hasValidInput(final String firstName, final String lastName, final String addressLine1,
                                            final String city, final String email, final String mobileNumber,
                                            final String postalCode) {
            // The emptiness check runs before the matcher, so a null email never reaches
            // Patterns.EMAIL_ADDRESS.
            return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(addressLine1)
                    && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(postalCode)
                    && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    static class DeliveryPriceRequest {
        @SerializedName("postalCode")
        private final String mPostalCode;
        @SerializedName("familyNumber")
        private final String mFamilyNumber;
        @SerializedName("items")
        private final List<ItemRequest> mItems = new ArrayList<>();

        DeliveryPriceRequest(final String postalCode, final String familyNumber) {
            mPostalCode = postalCode;
            mFamilyNumber = familyNumber;
            // The items are copied from the shopping list once, when the request is built, and
            // each product is paired with its quantity looked up by item number and item type.
            final ShoppingListRepository repository = ShoppingListRepository.getInstance();
            for (final RetailItemCommunication item : repository.getProductList()) {
                mItems.add(new ItemRequest(item.getItemNo(), item.getItemType(),
                        repository.getProductQuantity(item.getItemNo(), item.getItemType())));
            }
        }
    }

    static class ItemRequest {
        @SerializedName("itemNo")
        private final String mItemNo;
        @SerializedName("itemType")
        private final String mItemType;
        @SerializedName("quantity")
        private final int mQuantity;

        ItemRequest(final String itemNo, final String itemType, final int quantity) {
            mItemNo = itemNo;
            mItemType = itemType;
            mQuantity = quantity;
        }
    }

    static class TimeWindowRequest {
        @SerializedName("timeGroupId")
        private final String mTimeGroupId;
        @SerializedName("windowId")
        private final String mWindowId;

        TimeWindowRequest(final String timeGroupId, final String windowId) {
            mTimeGroupId = timeGroupId;
            mWindowId = windowId;
        }
    }

    static class AddressRequest {
        @SerializedName("deliveryAddress")
        private final DeliveryAddress mDeliveryAddress;
        @SerializedName("billingAddress")
        private final DeliveryAddress mBillingAddress;

        AddressRequest(final DeliveryAddress deliveryAddress, final DeliveryAddress billingAddress) {
            mDeliveryAddress = deliveryAddress;
            mBillingAddress = billingAddress;
        }
    }

    /**
     * Retrofit interface: cc and lc take the retail and language codes, userId takes the checkout
     * session id, and every call sends its cookie in the Cookie header.
     */
    interface CheckoutEndPoints {
        /**
         * The only call made outside a session: it carries no user id and sends the user's or the
         * guest's checkout cookie.
         */
        @POST("checkout/v1/{cc}/{lc}/deliveryprice")
        Single<DeliveryPriceModel> getDeliveryPrice(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                    @Header(COOKIE_HEADER) String cookie, @Body DeliveryPriceRequest request);

        @GET("checkout/v1/{cc}/{lc}/{userId}/timewindows")
        Single<TimeWindowList> getTimeWindows(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                              @Path("userId") String userId, @Header(COOKIE_HEADER) String cookie,
                                              @Query("timeGroupId") String timeGroupId);

        @PUT("checkout/v1/{cc}/{lc}/{userId}/timewindows")
        Single<SalesOrderModel> putTimeWindow(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                              @Path("userId") String userId, @Header(COOKIE_HEADER) String cookie,
                                              @Body TimeWindowRequest request);

        @PUT("checkout/v1/{cc}/{lc}/{userId}/address")
        Single<SalesOrderModel> putAddress(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                           @Path("userId") String userId, @Header(COOKIE_HEADER) String cookie,
                                           @Body AddressRequest request);
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when getInstance first touches
     * this class, and class initialization makes that thread-safe.
     */
    private static class LazyHolder {
        private static final MCommCheckoutNetworkService INSTANCE = new MCommCheckoutNetworkService();
    }
}
