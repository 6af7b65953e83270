/*
 * Binds an item's price data onto a product list view holder. refreshPrice first makes sure the
 * item has a DisplayPriceInfo, then hides every optional price view and resets the main price
 * styling, and only then switches on the parts whose display flags are set: new or lower-price
 * labels, BTI styling, the energy label, family and regular prices, the previous price and the fee
 * line. When NWP is supported and a local offer is requested, updateLocalOfferPrice overwrites the
 * main price with the store offer and the regular price moves into the previous-price slot. The
 * unit-price suffix picked by the earlier price steps is carried into that local-offer step.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.localoffer.model.LocalOfferRetailItemCommunication;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.ProductPresentationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Util class for managing price in IKEA
 */

public final class PriceUtil extends BasePriceUtil {

  /**
   * Private so the class is used only through its static methods.
   */
  private PriceUtil() {
  }

  /**
   * Display the price on the mapped view
   *
   * @param retailItemCommunication - item containing the price information
   * @param holder - ViewHolder for the price.
   * @param context - The current context for this application.
   * @param isCompactListView - pass true if the price is displayed in grid view.
   * @param isDisplayLocalOffer - pass true if display local offer
   */
  public static void refreshPrice(final RetailItemCommunication retailItemCommunication,
      final ProductListViewHolder holder,
      final Context context, final boolean isCompactListView, final boolean isDisplayLocalOffer) {

    // Display info is built lazily on first bind, and the rest of the method reads it without a
    // null check, so it must be set after this call.
    if (retailItemCommunication.getDisplayPriceInfo() == null) {
      updateDisplayPriceInfo(retailItemCommunication);
    }
    // The template is passed unchanged to the local offer step, and is later overwritten to hold
    // the formatted old price.
    String priceFormat = BasePriceUtil.getPositiveFormat();
    // Everything optional is hidden and the price styling reset first, so a holder reused for
    // another item keeps none of its earlier labels, margins or text size; later steps only turn
    // on what applies.
    if (holder.newImageView != null) {
      holder.newImageView.setVisibility(View.GONE);
    }
    if (holder.newTextView != null) {
      holder.newTextView.setVisibility(View.GONE);
    }
    if (holder.newLowerPriceTextView != null) {
      holder.newLowerPriceTextView.setVisibility(View.GONE);
    }
    if (holder.energyClassFlag != null) {
      holder.energyClassFlag.setVisibility(View.GONE);
    }
    if (holder.previousPriceValue != null) {
      holder.previousPriceValue.setVisibility(View.GONE);
    }
    if (holder.previousPriceText != null) {
      holder.previousPriceText.setVisibility(View.GONE);
    }
    if (holder.priceValue != null) {
      holder.priceValue.setPadding(0, 0, 0, 0);
      holder.priceValue.setBackground(null);
      final ViewGroup.MarginLayoutParams priceLayoutParams
          = (ViewGroup.MarginLayoutParams) holder.priceValue.getLayoutParams();
      // Zeroed because the BTI and energy-label steps below set or add to these margins.
      priceLayoutParams.setMargins(0, 0, 0, 0);
      holder.priceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
          .getDimension(R.dimen.product_detail_regular_price));
    }
    // These views are used without a null check, so every layout bound here must provide them.
    holder.localOfferFamilyStorePrice.setVisibility(View.GONE);
    holder.localOfferRegularStorePrice.setVisibility(View.GONE);
    holder.familyPriceText.setVisibility(View.GONE);
    String unitPriceSuffix = null;

    final DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
    // new logo is a priority
    if (holder.newImageView != null && holder.newTextView != null) {
      // With NWP support the dedicated label is shown; otherwise the lower-price view is reused as
      // plain red text reading the new string.
      if (displayPriceInfo.isDisplayNewLogo()) {
        if (AppConfigManager.getInstance().isNwpSupported()) {
          holder.newTextView.setVisibility(View.VISIBLE);
        } else {
          holder.newLowerPriceTextView.setBackground(null);
          // Show the new text in red without the label background
          holder.newLowerPriceTextView.setTextColor(
              context.getResources().getColor(R.color.color_f3002f));
          holder.newLowerPriceTextView.setVisibility(View.VISIBLE);
          holder.newLowerPriceTextView.setPadding(0, 0, 0, 0);
          holder.newLowerPriceTextView.setText(R.string.new_text);
        }
      }
    }
    // This can show the same view again after the new-logo step, and relabels the previous price
    // caption for the lower-price case.
    if (holder.newLowerPriceTextView != null && displayPriceInfo.isDisplayNLPLogo()) {
      holder.newLowerPriceTextView.setVisibility(View.VISIBLE);
      if (holder.previousPriceText != null) {
        holder.previousPriceText.setText(context.getString(R.string.previous_price));
      }
    }

    // BTI styling applies only in the full list, not the compact grid.
    if (displayPriceInfo.isDisplayBTICommunication() && !isCompactListView) {
      holder.priceValue.setBackgroundResource(R.drawable.bti_bg_drawable);
      final Resources resources = holder.priceValue.getContext().getResources();
      int priceTopMargin = (int) resources.getDimension(R.dimen.bti_price_top_margin);
      int priceLeftPadding = (int) resources.getDimension(R.dimen.bti_price_left_padding);
      int priceRightPadding = (int) resources.getDimension(R.dimen.bti_price_right_padding);
      int priceBottomPadding = (int) resources.getDimension(R.dimen.bti_price_bottom_padding);
      holder.priceValue.setPadding(priceLeftPadding, priceBottomPadding,
          priceRightPadding, priceBottomPadding);
      ((ViewGroup.MarginLayoutParams) holder.priceValue.getLayoutParams()).topMargin
          = priceTopMargin;
    }
    // The technical information object is read without a null check, so the item must always carry
    // one.
    final String energyClass =
        retailItemCommunication.getRetailItemTechnicalInformationSVG().getLabelUrl();
    if (!StringUtil.isEmpty(energyClass) && !isCompactListView && holder.energyClassFlag != null) {
      holder.energyClassFlag.setVisibility(View.VISIBLE);
      // We will add as Margin not padding this is varying on device so we need to set margin
      // explicitly
      final int energyFlagEndMargin =
          (int) context.getResources().getDimension(R.dimen.energy_class_flag_end_margin);
      // We will add as margin not padding
      final int energyFlagTopMargin =
          (int) context.getResources().getDimension(R.dimen.energy_class_flag_top_margin);
      final ViewGroup.MarginLayoutParams priceMargin =
          (ViewGroup.MarginLayoutParams) holder.priceValue.getLayoutParams();
      priceMargin.setMarginEnd(energyFlagEndMargin);
      // Added, not set, so it stacks on any BTI top margin: a BTI margin of 8px and a flag margin
      // of 4px give 12px.
      priceMargin.topMargin += energyFlagTopMargin;

      ImageLoader.loadImageAsync(context, holder.energyClassFlag, energyClass);
      // The listener is cleared when there is no image, so a reused flag view does not keep an
      // earlier item's click action.
      if (!StringUtil.isEmpty(retailItemCommunication.getRetailItemTechnicalInformationSVG().getImageUrl())) {
        holder.energyClassFlag.setOnClickListener(v -> UiUtil2.openEnergyLabelFiche(
            holder.energyClassFlag, retailItemCommunication));
      } else {
        holder.energyClassFlag.setOnClickListener(null);
      }
    }

    // Set before the price steps so they, and the previous-price step, treat the item as showing a
    // unit price.
    if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
      displayPriceInfo.setDisplayUnitPrice(true);
    }

    // The family and regular steps both write the main price view and unitPriceSuffix; when both
    // flags are set the regular price, run second, wins.
    if (displayPriceInfo.isDisplayFamilyPrice()) {
      holder.familyPriceText.setVisibility(View.VISIBLE);
      holder.priceValue.setTextColor(context.getResources().getColor(R.color.black));
      final PriceGroup famPrice = displayPriceInfo.getFamilyPrice();
      unitPriceSuffix = ProductPresentationUtil.displayPrice(
          context, holder.priceValue, holder.familyPriceUnit,
          holder.familyPriceValidTime, isCompactListView,
          displayPriceInfo, displayPriceInfo.isDisplayTempTimeFrame(), famPrice);
    }

    if (displayPriceInfo.isDisplayRegPrice()) {
      final PriceGroup regPrice = displayPriceInfo.getRegPrice();
      unitPriceSuffix = ProductPresentationUtil.displayPrice(
          context, holder.priceValue, holder.regularPriceUnit,
          holder.regularPriceValidTime, isCompactListView,
          displayPriceInfo, displayPriceInfo.isDisplayNLPTimeFrame(),
          regPrice);
      // The TRO disclaimer turns the regular price red and shows its valid-from to valid-to dates.
      if (displayPriceInfo.isDisplayTroDisclaimer()) {
        holder.priceValue.setTextColor(Color.RED);
        holder.regularPriceValidTime.setVisibility(View.VISIBLE);
        holder.regularPriceValidTime
            .setText(ProductPresentationUtil.getValidDateText(context, regPrice.getValidFromDateTime(),
                regPrice.getValidToDateTime()));
      }
    }

    // Shown only when both previous price views exist in this layout.
    if (displayPriceInfo.isDisplayPreviousRegPrice() && holder.previousPriceValue != null
        && holder.previousPriceText != null) {
      holder.previousPriceValue.setVisibility(View.VISIBLE);
      holder.previousPriceText.setVisibility(View.VISIBLE);
      final PriceGroup previousRegPriceGroup = displayPriceInfo.getPreviousRegPrice();
      String priceSuffix = previousRegPriceGroup.getPriceSuffix();
      String unitPrice = previousRegPriceGroup.getPriceUnit();
      String unitCode = previousRegPriceGroup.getPriceUnitSuffix();
      String priceTxt = previousRegPriceGroup.getPrice();
      float priceVal = previousRegPriceGroup.getPriceValue();
      // For area prices the main and unit values swap: with price 199, unit price 99.50, suffix
      // "/AREA" and unit code "/m2", the first line reads 99.50 with "/m2" and the second 199 with
      // "AREA" replaced by the piece-count text.
      if (priceSuffix.contains("AREA") && !isCompactListView) {
        final String areaUnitCode = priceSuffix
            .replace("AREA", context.getResources().getText(R.string.pk));
        displayPriceInfo.setDisplayUnitPrice(true);
        priceSuffix = unitCode;
        unitCode = areaUnitCode;
        final String swapPrice = unitPrice;
        unitPrice = priceTxt;
        priceTxt = swapPrice;
      }
      // the previous price suffix is also used for the local offer price
      unitPriceSuffix = priceSuffix;
      String previousPriceTxt;
      // A zero value shows the missing-price text instead of a formatted amount.
      if (priceVal == 0) {
        previousPriceTxt = context.getString(R.string.missing_price);
      } else {
        previousPriceTxt = replaceCurrencySymbolAndPrice(priceFormat,
            AppConfigManager.getCurrencySymbol(), priceTxt);
      }

      // The suffix is appended only in the full list; otherwise the view may wrap onto several
      // lines.
      if (!TextUtils.isEmpty(priceSuffix) && !isCompactListView) {
        previousPriceTxt = previousPriceTxt + priceSuffix;
      } else {
        holder.previousPriceValue.setSingleLine(false);
      }

      // Adds a second line with the unit price: "$20" with unit price 5 and code "/kg" becomes
      // "$20," then a line break, then "$5/kg".
      if (!isCompactListView && displayPriceInfo.isDisplayUnitPrice()) {
        if (!unitPrice.isEmpty() && !unitCode.isEmpty()) {
          // Multipack units are shown as pieces
          unitCode = unitCode.contains("MULTIPACK")
              ?
              unitCode.replace("MULTIPACK",
                  context.getResources().getText(R.string.piece)) : unitCode;
          // In the template, "%s" marks the currency symbol and "%n" the amount.
          String formattedUnitPrice = priceFormat.replace("%s", AppConfigManager.getCurrencySymbol())
              .replace("%n", unitPrice);
          previousPriceTxt = String.format("%s,%s%s%s", previousPriceTxt, System.getProperty(
              "line.separator"), formattedUnitPrice, unitCode);
        }
      }
      holder.previousPriceValue.setText(previousPriceTxt);
      holder.previousPriceText.setVisibility(View.VISIBLE);
      // The strike flag is cleared explicitly in the else branch because paint flags persist on a
      // reused view.
      if (displayPriceInfo.isPriceCut()) {
        /* To cut-out previous price value */
        holder.previousPriceValue
            .setPaintFlags(holder.previousPriceValue.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
      } else {
        holder.previousPriceValue
            .setPaintFlags(holder.previousPriceValue.getPaintFlags()
                & ~Paint.STRIKE_THRU_TEXT_FLAG);
      }
    }

    if (AppConfigManager.getInstance().isNwpSupported()) {
      if (isDisplayLocalOffer) {
        StoreOffer localOfferProduct = null;
        // A store offer carried by the item itself is preferred, and the service's list is
        // searched by item number only when there is none.
        if (retailItemCommunication instanceof LocalOfferRetailItemCommunication) {
          localOfferProduct =
              ((LocalOfferRetailItemCommunication) retailItemCommunication).getStoreOffer();
        }
        if (localOfferProduct == null) {
          localOfferProduct =
              NwpLocalOfferService.getInstance(context).getLocalOfferProductFromList(retailItemCommunication.getItemNo());
        }

        if (localOfferProduct != null) {
          updateLocalOfferPrice(holder, context, isCompactListView, priceFormat, unitPriceSuffix,
              localOfferProduct);

          /* Show the regular price as the previous price next to the local offer */
          PriceGroup oldPrice = null;
          // The old price is the previous regular price in the full list when shown, otherwise the
          // regular price.
          if (displayPriceInfo.isDisplayPreviousRegPrice() && !isCompactListView) {
            oldPrice = displayPriceInfo.getPreviousRegPrice();
          } else if (displayPriceInfo.isDisplayRegPrice()) {
            oldPrice = displayPriceInfo.getRegPrice();
          }
          if (oldPrice != null && holder.previousPriceText != null && holder.previousPriceValue != null) {
            holder.previousPriceText.setVisibility(View.VISIBLE);
            holder.previousPriceValue.setVisibility(View.VISIBLE);
            String priceSuffix = oldPrice.getPriceSuffix();
            String unitPrice = oldPrice.getPriceUnit();
            String unitCode = oldPrice.getPriceUnitSuffix();
            String priceTxt = oldPrice.getPrice();
            // Here the area case simply uses the unit price and unit code, in both list modes.
            if (priceSuffix.contains("AREA")) {
              priceSuffix = unitCode;
              priceTxt = unitPrice;
              displayPriceInfo.setDisplayUnitPrice(true);
            }
            // Reusing priceFormat is possible because updateLocalOfferPrice has already received
            // the original template.
            priceFormat = replaceCurrencySymbolAndPrice(priceFormat,
                AppConfigManager.getCurrencySymbol(), priceTxt);
            if (!TextUtils.isEmpty(priceSuffix) && !isCompactListView) {
              priceFormat = priceFormat + priceSuffix;
              holder.previousPriceValue.setText(priceFormat);
            } else {
              holder.previousPriceValue.setSingleLine(false);
              holder.previousPriceValue.setText(priceFormat);
            }
            holder.previousPriceText.setVisibility(View.VISIBLE);
          }
        }
      }
    }

    // A non-empty fee is shown after the "including" string and parsed as HTML; otherwise the line
    // is hidden.
    final String weeeFeeText = ProductPresentationUtil.getFeeText(context, retailItemCommunication);
    if (!TextUtils.isEmpty(weeeFeeText)) {
      holder.productWeeeFee.setVisibility(View.VISIBLE);
      holder.productWeeeFee.setText(UiUtil2.fromHtml(context.getResources().getString(R.string.including)
              + " " + weeeFeeText));
    } else {
      holder.productWeeeFee.setVisibility(View.GONE);
    }

  }

  /**
   * Writes the store offer's first price into the main price view, shows the store name line and
   * validity dates in either the family or the regular slot, and expects the offer's price list to
   * have at least one entry.
   */
  private static void updateLocalOfferPrice(final ProductListViewHolder holder, Context context,
      boolean isCompactListView, String priceFormat, String unitPriceSuffix,
      StoreOffer localOfferProduct) {
    final String priceSuffix;
    final String unitPrice;
    final String rawPriceTxt;
    final RetailItemCommPrice offerPrice =
        localOfferProduct.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0);
    float priceVal = offerPrice.getPrice();
    // The price type is matched case-insensitively, and any other value takes the regular branch.
    final boolean isFamLocalOfferPrice =
        "FAMILY".equalsIgnoreCase(
            localOfferProduct.getStoreOfferCommunicationPriceType());
    holder.familyPriceText.setVisibility(isFamLocalOfferPrice ? View.VISIBLE : View.GONE);
    holder.priceValue.setTextColor(context.getResources().getColor(R.color.black));
    priceSuffix = unitPriceSuffix;
    // The store name is held in unitPrice and appears in the local-store-only line when not empty.
    unitPrice = localOfferProduct.getStoreName();
    rawPriceTxt = replaceCurrencySymbolAndPrice(priceFormat, AppConfigManager.getCurrencySymbol(),
        String.valueOf(getFormattedPrice(priceVal, true)));
    if (isFamLocalOfferPrice) {
      if (!TextUtils.isEmpty(unitPrice)) {
        holder.localOfferFamilyStorePrice.setText(
            context.getString(R.string.local_store_price_only, unitPrice));
        holder.localOfferFamilyStorePrice.setVisibility(View.VISIBLE);
      }
      // The unit suffix is styled only in the full list; the compact grid shows the bare amount
      // and may wrap.
      if (!TextUtils.isEmpty(priceSuffix) && !isCompactListView) {
        ProductPresentationUtil.setPriceUnitFont(context, isCompactListView, rawPriceTxt,
            priceSuffix, holder.priceValue);
      } else {
        holder.priceValue.setText(rawPriceTxt);
        holder.priceValue.setSingleLine(false);
      }

      holder.familyPriceValidTime.setVisibility(View.VISIBLE);
      holder.familyPriceValidTime.setText(
          ProductPresentationUtil.getValidDateText(context, offerPrice.getValidFromDateTime(),
              offerPrice.getValidToDateTime()));
    } else {
      if (!TextUtils.isEmpty(unitPrice)) {
        holder.localOfferRegularStorePrice.setText(
            context.getString(R.string.local_store_price_only, unitPrice));
        holder.localOfferRegularStorePrice.setVisibility(View.VISIBLE);
      }
      ProductPresentationUtil.setPriceWithUnit(context, holder.priceValue, isCompactListView,
          priceSuffix, rawPriceTxt);
      if (holder.previousPriceText != null) {
        holder.previousPriceText.setVisibility(View.VISIBLE);
      }
      holder.regularPriceValidTime.setVisibility(View.VISIBLE);
      holder.regularPriceValidTime.setText(
          ProductPresentationUtil.getValidDateText(context, offerPrice.getValidFromDateTime(),
              offerPrice.getValidToDateTime()));
    }
  }

}
