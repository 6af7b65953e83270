/*
 * Drives the app's native online checkout from start to finish under Robolectric. Each test builds
 * the welcome screen on the shopping list tab, filled with items from the products data, and asks
 * a delivery price through the postal code sheet. It then checks what the price repository, the
 * list and the checkout screens show. Fetches and repository updates finish on later looper turns,
 * so the helpers wait with waitFor instead of asserting at once. Robolectric only records the
 * activities the app starts, so each test builds the next screen itself from the recorded intent.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.MCommerceCheckoutActivity;
import com.selravik.kompis.mcommerce.checkout.MCommerceCheckoutReassuranceActivity;
import com.selravik.kompis.mcommerce.checkout.ui.ChangeDeliveryDateBottomSheet;
import com.selravik.kompis.mcommerce.confirmation.MCommerceConfirmationActivity;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.mcommerce.deliveryprice.ui.PostalCodeBottomSheetDialogFragment;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Native checkout from the shopping list's online tab, on the backend stand-in (mcommerce.json):
 * Casablanca's postal codes start with 20, MEDINA goes by truck (299 or 249 a window), the rest
 * by parcel (49), RIAD has 2 to deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class McomCheckoutTest extends AppTestBase {

    /**
     * Runs before each test, so every test meets a new shopping list repository, a connected
     * device, the remote config and a guest user before any screen is built.
     */
    @Before
    public void connect() {
        AppTestSupport.newShoppingListRepository();
        AppTestSupport.connectDevice();
        remoteConfig();
        AppTestSupport.newGuest();
    }

    /** The shopping list tab, online, holding the items (item number, quantity, ...). */
    private static WelcomeActivity onlineList(Object... items) throws Exception {
        // The splash screen starts the welcome screen, and its intent is taken from the recorded
        // starts rather than built here, so it carries what the splash screen puts in it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent welcome = next(RuntimeEnvironment.getApplication());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Emptying the list and waiting until the repository reports it empty keeps rows left from
        // earlier work from adding to the quantities set next.
        AppTestSupport.emptyShoppingList();
        waitFor(() -> ShoppingListRepository.getInstance().getProductList().isEmpty());
        // Items come in pairs, an item number at an even index and its quantity after it:
        // ("20100001", 1, "20100002", 2) sets two rows with quantities 1 and 2. An odd count fails
        // on items[i + 1].
        for (int i = 0; i < items.length; i += 2) {
            setQuantity((String) items[i], (Integer) items[i + 1]);
        }
        // The shopping list tab is found by its tag rather than its position, and selecting it
        // shows the list whose online view the tests use.
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (WelcomeActivity.TAB_SHOPPING_LIST.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        // The delivery price button exists only once the list tab's content is built, so askPrice
        // can press it as soon as this returns.
        waitFor(() -> activity.findViewById(R.id.delivery_price_button) != null);
        return activity;
    }

    /**
     * Reads the products file on each call, walks its "ma" array and updates every entry whose
     * ItemNo matches. An item number with no entry changes nothing and waits for nothing.
     */
    private static void setQuantity(String itemNo, int quantity) throws Exception {
        for (JsonElement product : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data/products.json"))))
                .getAsJsonObject().getAsJsonArray("ma")) {
            if (product.getAsJsonObject().get("ItemNo").getAsString().equals(itemNo)) {
                RetailItemCommunication item = new Gson().fromJson(product, RetailItemCommunication.class);
                ShoppingListRepository.getInstance().updateShoppingListItem(item, quantity, null, null, null, null, null);
                // The repository applies the update later, so the wait holds until the quantity
                // for that item number and item type reads back as asked.
                waitFor(() -> ShoppingListRepository.getInstance().getItemQuantity(itemNo, item.getItemType()) == quantity);
            }
        }
    }

    /** The next activity started from the context, past the app's permission requests. */
    private static Intent next(android.content.Context context) {
        // The one-element array lets the lambda keep the intent it popped, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents with no component or
        // from another package, such as permission screens, are dropped until one of the app's own
        // shows up. The context is used only for its package name.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getPackageName().equals(context.getPackageName()));
        return next[0];
    }

    /**
     * Waits until the activity's fragment manager holds a fragment of the type, then returns the
     * first one found. Bottom sheets shown as dialog fragments are found the same way.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Types the postal code into the sheet the list's delivery price button opens and asks its
     * price, once the config fetched at the tab's start has given the sheet its help and pattern.
     */
    private static PostalCodeBottomSheetDialogFragment askPrice(WelcomeActivity welcome, String postalCode) {
        welcome.findViewById(R.id.delivery_price_button).performClick();
        PostalCodeBottomSheetDialogFragment sheet = shown(welcome, PostalCodeBottomSheetDialogFragment.class);
        // Until the config reaches the sheet, the help stays hidden and the input would be checked
        // without the config's pattern.
        waitFor(() -> sheet.getView().findViewById(R.id.postal_code_help).getVisibility() == View.VISIBLE);
        ((EditText) sheet.getView().findViewById(R.id.postal_code_input)).setText(postalCode);
        // Returns without waiting for the answer; callers wait on the repository, the sheet's
        // error or the sheet's dismissal.
        sheet.getView().findViewById(R.id.postal_code_button).performClick();
        return sheet;
    }

    /**
     * Looks the id up under the activity's whole decor view, so views inside the content and
     * toolbars are both found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The id must name a TextView or a subclass under root; any other view fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void postalCodeSheetPricesTheOnlineListWithTheFetchedConfig() throws Exception {
        WelcomeActivity welcome = onlineList("20100001", 1, "20100002", 2);
        // " 2000" fails the config's pattern, so the sheet stays open without a price request.
        PostalCodeBottomSheetDialogFragment sheet = askPrice(welcome, " 2000");
        View view = sheet.getView();
        // The config gives the sheet its help, pattern and support number.
        assertEquals("Find my postal code", text(view, R.id.postal_code_help));
        // A second press with the same input shows the pattern error at once, which is why it is
        // asserted with no wait.
        view.findViewById(R.id.postal_code_button).performClick();
        assertEquals("This postcode is not valid.", text(view, R.id.postal_code_error));

        ((EditText) view.findViewById(R.id.postal_code_input)).setText("90000");
        view.findViewById(R.id.postal_code_button).performClick();
        waitFor(() -> text(view, R.id.postal_code_error).endsWith("call 0522 000 000"));
        assertTrue(text(view, R.id.postal_code_error).startsWith("We don't deliver to this postal code yet."));
        Spanned error = (Spanned) ((TextView) view.findViewById(R.id.postal_code_error)).getText();
        // The first clickable span of the error is the support number, and tapping it starts a
        // dial intent with that number.
        error.getSpans(0, error.length(), ClickableSpan.class)[0].onClick(view);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0522 000 000", call.getDataString());

        ((EditText) view.findViewById(R.id.postal_code_input)).setText("20250");
        view.findViewById(R.id.postal_code_button).performClick();
        waitFor(() -> !sheet.isAdded());
        assertTrue(DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        assertEquals("20250", DeliveryPriceRepository.getInstance().getPostalCode());
        waitFor(() -> text(welcome, R.id.delivery_price_online).contains("348"));
        assertTrue(text(welcome, R.id.total_price_online).contains("6,118"));
    }

    @Test
    public void listChangeTimerAndStoreChangeTakeThePriceAway() throws Exception {
        // Three of item 20100007 are asked for, so the server can offer the RIAD stock of two and
        // leave one behind.
        WelcomeActivity welcome = onlineList("20100002", 1, "20100007", 3);
        askPrice(welcome, "20000");
        waitFor(() -> DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        // One RIAD of three can't be delivered: the user hears that the bag changed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // With three ordered and two to deliver, the undeliverable line holds a quantity of 1.
        assertEquals(1, DeliveryPriceRepository.getInstance().getSalesOrderHolder().getDeliveryUnavailableItems().get(0).getQuantity());

        // Any change of the list's quantities must drop the price, since the price was worked out
        // for the old bag.
        setQuantity("20100002", 2);
        waitFor(() -> !DeliveryPriceRepository.getInstance().isDeliveryPriceValid());

        // With a 60-second timeout, the price still holds after 59 seconds and has expired after
        // 61, so the expiry falls between them.
        DeliveryPriceRepository.getInstance().setDeliveryPriceTimeoutInMillis(60_000);
        DeliveryPriceRepository.getInstance().setDeliveryPriceValid(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(DeliveryPriceRepository.getInstance().isDeliveryPriceValid());

        // A store change drops the whole sales order holder, not just the valid flag.
        welcome.onFavoriteStoreChanged(null);
        assertEquals(null, DeliveryPriceRepository.getInstance().getSalesOrderHolder());
    }

    @Test
    public void checkoutMovesTheTruckDeliveryTakesTheDetailsAndConfirms() throws Exception {
        WelcomeActivity welcome = onlineList("20100001", 1, "20100002", 2);
        askPrice(welcome, "20250");
        waitFor(() -> DeliveryPriceRepository.getInstance().isDeliveryPriceValid());
        // The checkout button starts the checkout activity, which is built here from the recorded
        // intent.
        welcome.findViewById(R.id.checkout_button).performClick();
        Intent intent = next(welcome);
        assertEquals(MCommerceCheckoutActivity.class.getName(), intent.getComponent().getClassName());
        MCommerceCheckoutActivity checkout = Robolectric.buildActivity(MCommerceCheckoutActivity.class, intent).setup().get();

        RecyclerView options = checkout.findViewById(R.id.checkout_delivery_options);
        // Two delivery options, the truck one and the parcel one, together priced 348 as on the
        // list.
        waitFor(() -> options.getChildCount() == 2);
        assertTrue(text(checkout, R.id.checkout_delivery_price).contains("348"));
        // Only the truck delivery (MEDINA, the first) can move: to the afternoon, for 249.
        assertEquals(View.GONE, options.getChildAt(1).findViewById(R.id.delivery_option_change_date).getVisibility());
        options.getChildAt(0).findViewById(R.id.delivery_option_change_date).performClick();
        ChangeDeliveryDateBottomSheet dates = shown(checkout, ChangeDeliveryDateBottomSheet.class);
        RecyclerView windows = dates.getView().findViewById(R.id.change_delivery_date_list);
        // The wait holds for more than three windows, so the third one, at index 2, is surely
        // bound before it is read and picked.
        waitFor(() -> windows.getChildCount() > 3);
        assertTrue(text(windows.getChildAt(2), R.id.time_window_price).contains("249"));
        // Picking the 249 window replaces the truck's 299, so the delivery price becomes 249 + 49
        // = 298.
        windows.getChildAt(2).performClick();
        waitFor(() -> text(checkout, R.id.checkout_delivery_price).contains("298"));

        // Continuing opens the user details, where the postal code from the price sheet is already
        // filled in.
        checkout.findViewById(R.id.checkout_delivery_continue).performClick();
        View fields = checkout.findViewById(R.id.checkout_user_details_input_fields);
        assertEquals("20250", text(fields, R.id.user_details_postal_code_input));
        String[] input = {"Amina", "Benali", "amina@example.com", "12 rue des Oliviers", "Casablanca", "612345678"};
        int[] ids = {R.id.user_details_first_name_input, R.id.user_details_surname_input, R.id.user_details_email_input,
                R.id.user_details_address_input, R.id.user_details_city_input, R.id.user_details_phone_input};
        // The inputs and ids go in the same order, so each value lands in its field.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) fields.findViewById(ids[i])).setText(input[i]);
        }
        View register = checkout.findViewById(R.id.user_details_register_button);
        // Registering is enabled only once the fields are filled, which may happen on a later
        // looper turn.
        waitFor(register::isEnabled);
        register.performClick();
        // The server refuses the phone number by the config's rule: the field shows why.
        TextInputLayout phone = fields.findViewById(R.id.user_details_phone_layout);
        // The phone error arrives with the server's refusal, so the test waits for it before
        // reading it.
        waitFor(() -> phone.getError() != null);
        assertEquals("Expected format: 0612345678", phone.getError().toString());

        // The useful information link opens the reassurance screen without leaving checkout, so
        // the fields keep their input.
        checkout.findViewById(R.id.checkout_useful_information).performClick();
        assertEquals(MCommerceCheckoutReassuranceActivity.class.getName(), next(checkout).getComponent().getClassName());

        ((EditText) fields.findViewById(R.id.user_details_phone_input)).setText("0612345678");
        // With a valid phone, registering starts the confirmation and finishes checkout.
        register.performClick();
        Intent confirmed = next(checkout);
        assertEquals(MCommerceConfirmationActivity.class.getName(), confirmed.getComponent().getClassName());
        assertTrue(checkout.isFinishing());
        // The order id is read from the active checkout's sales order, which the confirmation must
        // show.
        String orderId = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue().getOrderId();
        assertNotNull(orderId);
        Activity confirmation = Robolectric.buildActivity(MCommerceConfirmationActivity.class, confirmed).setup().get();
        // Idling the main looper runs the work the confirmation posts while it binds its text.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String shown = texts(confirmation.findViewById(android.R.id.content));
        // The gathered text is the assertion message, so a failure shows everything the
        // confirmation displayed.
        assertTrue(shown, shown.contains(orderId) && shown.contains("amina@example.com") && shown.contains("0522 000 000"));
    }

    /**
     * Gathers, depth first, the text of every TextView under view, buttons and inputs included,
     * each followed by a line break. The loop runs only for a ViewGroup, so any other view adds
     * nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
