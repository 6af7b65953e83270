/*
 * Builds the display values for one product line in checkout from a ProductItemHolder. It looks
 * the product up in the shopping-list product repository, keyed by the SPR number when there is
 * one and otherwise by the item number. From that it fills the name, image, type and quantity,
 * then formats the prices when requested and reads the split-delivery position from the active
 * checkout's sales order. If the lookup finds nothing, the constructor returns early and every
 * field keeps its default. After construction only the "what is this" flag changes, through
 * toggleWhatIsThis.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.CheckoutUtil;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;

import java.util.Map;

import timber.log.Timber;

public class ProductViewModel {

    /**
     * Defaults to an empty string, so bindings show nothing when prices are hidden or the product
     * lookup failed.
     */
    private String mPrice = "";

    private String mRegularPrice = "";

    /**
     * Drives isShowDiscount, getDiscountText and getPriceColor, and is only read from the holder
     * when showPrice is true.
     */
    private SalesOrderHolder.DiscountType mDiscountType = SalesOrderHolder.DiscountType.NO_DISCOUNT;

    private String mProductName;

    private String mImage;

    private String mProductType;

    private int mQuantity;

    private ObservableBoolean mShowWhatIsThis = new ObservableBoolean();

    private boolean mShowPrice;

    /**
     * Both stay 0 unless the SPR is split across more than one delivery.
     */
    private int mDeliveryNumber;
    private int mTotalNumberOfDeliveries;

    public ProductViewModel(final ProductItemHolder productItemHolder, final boolean showPrice) {

        String itemNumber = productItemHolder.getItemNo();

        // A non-null SPR number overrides the item number as the repository key.
        if (productItemHolder.getSPRNo() != null) {
            itemNumber = productItemHolder.getSPRNo();
        }

        final RetailItemCommunication retailItemCommunication = ShoppingListProductRepository.getInstance()
                .getProduct(itemNumber, productItemHolder.getItemType());

        if (retailItemCommunication == null) {
            Timber.e("We have an item that does not exist in the product repo: %s, itemType: %s", itemNumber,
                    productItemHolder.getItemType());
            // Returning here also skips setting mShowPrice, so isShowPrice is false even when the
            // caller asked for prices.
            return;
        }

        mProductName = retailItemCommunication.getProductName();
        mImage = RetailItemCommunicationUtil.getProductImageUri(retailItemCommunication, RetailMedia.Size.S3);
        mProductType = UiUtil2.capitalizeFirstLetter(retailItemCommunication.getProductTypeName());
        mQuantity = productItemHolder.getQuantity();

        checkSplitDeliveriesForSPR(productItemHolder);

        mShowPrice = showPrice;
        if (showPrice) {
            mPrice = getFormattedPrice(productItemHolder.getCurrencyCode(), productItemHolder.getPrice());
            mDiscountType = productItemHolder.getDiscountType();
            // The regular price is only formatted for discounted lines; otherwise it stays "".
            if (!SalesOrderHolder.DiscountType.NO_DISCOUNT.equals(mDiscountType)) {
                mRegularPrice = getFormattedPrice(productItemHolder.getCurrencyCode(),
                        productItemHolder.getRegularPrice());
            }
        }

    }


    /**
     * With a currency code the formatting goes to CheckoutUtil; without one it falls back to
     * String.valueOf on the float, so 12.5f becomes "12.5" and 10f becomes "10.0".
     */
    private String getFormattedPrice(final String currencyCode, final float price) {
        if (!StringUtil.isEmpty(currencyCode)) {
            return CheckoutUtil.getPriceWithCurrency(price, currencyCode);
        } else {
            Timber.e("We have no currency code. Default to price without currency code.");
            return String.valueOf(price);
        }
    }

    private void checkSplitDeliveriesForSPR(final ProductItemHolder productItemHolder) {
        String salesProductAssemblyNumber = productItemHolder.getSPRNo();

        // TextUtils.isEmpty treats both null and "" as "not an SPR".
        if (TextUtils.isEmpty(salesProductAssemblyNumber)) {
            // Not an SPR
            return;
        }

        ActiveCheckout activeCheckout = ActiveCheckout.getInstance();
        // Reads the LiveData's current value, which can be null when no sales order has been set.
        SalesOrderHolder salesOrderHolder = activeCheckout.getSalesOrderHolderLiveData().getValue();

        if (salesOrderHolder == null) {
            // No sales order
            return;
        }

        Map<String, Integer> splitSalesProductDeliveryMapping = salesOrderHolder.getSplitSPRDeliveries();

        if (splitSalesProductDeliveryMapping.containsKey(salesProductAssemblyNumber)) {

            // Number of deliveries this SPR is split into
            int deliveryAmount = splitSalesProductDeliveryMapping.get(salesProductAssemblyNumber);

            // A count of 1 or less means the SPR is not split, so the delivery fields stay 0; a
            // count of 3 with holder delivery number 2 gives "2 of 3".
            if (deliveryAmount > 1) {
                mDeliveryNumber = productItemHolder.getDeliveryNumber();
                mTotalNumberOfDeliveries = deliveryAmount;

                Timber.d("mProductName deliveryNumber: %d of %d",
                        productItemHolder.getDeliveryNumber(), deliveryAmount);
            }
        }
    }

    public boolean isShowDiscount() {
        return !SalesOrderHolder.DiscountType.NO_DISCOUNT.equals(mDiscountType);
    }

    /**
     * Returns a string resource id; any type other than FAMILY, including NO_DISCOUNT, yields the
     * discounted-price text, so it only makes sense alongside isShowDiscount.
     */
    public int getDiscountText() {
        if (SalesOrderHolder.DiscountType.FAMILY.equals(mDiscountType)) {
            return R.string.family_price_level;
        } else {
            return R.string.checkout_shopping_bag_summary_discounted_price;
        }
    }

    /**
     * FAMILY and NO_DISCOUNT both give black; every other discount type gives colorPrimaryDark.
     */
    public int getPriceColor() {
        if (!SalesOrderHolder.DiscountType.NO_DISCOUNT.equals(mDiscountType)) {
            if (SalesOrderHolder.DiscountType.FAMILY.equals(mDiscountType)) {
                return R.color.black;
            } else {
                return R.color.colorPrimaryDark;
            }
        } else {
            return R.color.black;
        }
    }

    /**
     * The view argument is not read; flipping the shared ObservableBoolean notifies views bound
     * through getShowWhatIsThis.
     */
    public void toggleWhatIsThis(final View view) {
        mShowWhatIsThis.set(!mShowWhatIsThis.get());
    }

    public ObservableBoolean getShowWhatIsThis() {
        return mShowWhatIsThis;
    }

    public int getDeliveryNumber() {
        return mDeliveryNumber;
    }

    public int getTotalNumberOfDeliveries() {
        return mTotalNumberOfDeliveries;
    }

    public String getRegularPrice() {
        return mRegularPrice;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getImage() {
        return mImage;
    }

    public String getProductType() {
        return mProductType;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public boolean isShowPrice() {
        return mShowPrice;
    }

    public String getPrice() {
        return mPrice;
    }

}
