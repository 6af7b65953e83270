/*
 * Supplies Android data binding adapters as static methods on one object, so layouts can call each
 * one by its attribute name. Each adapter takes a view plus model data (filters, banners, catalog
 * elements, instant search results or retail items) and sets text, images, fonts, visibility,
 * colours, margins or animations on it. Most of the product list price adapters first ask
 * BasePriceUtil to fill a missing displayPriceInfo. They then choose what to show from its flags
 * and from whether a family offer is present. Many adapters set both outcomes of a property on
 * every bind, so a reused view never keeps a state from earlier data.
 */
package com.selravik.kompis.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.Product
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.base.flashbanner.BannerData
import com.selravik.kompis.base.products.ProductPresentationUtil
import com.selravik.kompis.base.products.model.PriceGroup
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.ImageLoader
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.searchbrowse.adapter.CategoryAdapter
import com.selravik.kompis.siksearch.adapter.InstantSearchAdapter
import com.selravik.kompis.siksearch.model.InstantSearchData
import com.peldavex.store.databinding.ListRowCategoryLabelBinding

import java.util.Locale

import timber.log.Timber

object BindingUtil {

    /**
     * A disabled filter stays visible at 40% opacity and stops taking clicks, and an enabled one
     * gets full opacity back, so a reused row never keeps the dimmed state.
     */
    @BindingAdapter("isFilterEnabled")
    @JvmStatic
    fun isFilterEnabled(constraintLayout: ConstraintLayout, filter: Filter) {
        if (filter.isEnable) {
            constraintLayout.isEnabled = true
            constraintLayout.alpha = 1f
        } else {
            constraintLayout.isEnabled = false
            constraintLayout.alpha = 0.4f
        }
    }

    @BindingAdapter("filterDescription")
    @JvmStatic
    fun setFilterDescription(
        textview: TextView,
        filter: Filter
    ) {
        // Builds a summary from the selected values, using each title and falling back to name
        // when the title is null or empty; for example, selected titles Oak and Pine give Oak,Pine
        // with no space.
        val filters = arrayListOf<String>()
        for (value in filter.values) {
            if (value.selected) {
                if (!value.title.isNullOrEmpty()) {
                    filters.add(value.title)
                } else {
                    filters.add(value.name)
                }
            }
        }
        if (filters.size > 0)
            textview.text = TextUtils.join(",", filters)
        else
            textview.text = ""

        // The summary is shown only when it has non-blank text and the filter is collapsed; an
        // expanded filter or an empty selection hides it with GONE.
        if (textview.text.toString().trim().isNotEmpty() && !filter.isExpanded) {
            textview.visibility = View.VISIBLE
        } else {
            textview.visibility = View.GONE
        }
    }

    @BindingAdapter("isValueEnabled")
    @JvmStatic
    fun isValueEnabled(constraintLayout: ConstraintLayout, value: Value) {
        // A null count leaves the enabled state and alpha as they were; only a known count
        // decides, and a count of 0 or less dims the row to 0.4 and disables it.
        value.let {
            if (value.count != null) {
                if (value.count > 0) {
                    constraintLayout.isEnabled = true
                    constraintLayout.alpha = 1f
                } else {
                    constraintLayout.isEnabled = false
                    constraintLayout.alpha = 0.4f
                }
            }
        }
    }

    @BindingAdapter("filterHexCode")
    @JvmStatic
    fun setFilterColorBackground(imageView: ImageView, value: Value) {
        // The hex code is stored without a leading #, which is added here; Color.parseColor throws
        // IllegalArgumentException on a malformed code, and this adapter does not catch it.
        if (!value.hexCode.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.filter_color_circle)
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that share the same circle drawable.
            imageView.drawable.mutate().setTint(Color.parseColor("#${value.hexCode}"))

        } else if (value.key.equals("10583", true)) {
            // With no hex code, key 10583 (compared ignoring case) gets its own icon and every
            // other key gets the assorted icon; both branches clear any colour filter left from an
            // earlier bind.
            imageView.setImageResource(R.drawable.ic_filter_multicolor)
            imageView.colorFilter = null
        } else {
            imageView.setImageResource(R.drawable.ic_filter_assortedcolor)
            imageView.colorFilter = null
        }
    }

    @BindingAdapter("setSelectedCheckColor")
    @JvmStatic
    fun setSelectedCheckColor(imageView: ImageView, key: String) {
        // The five keys in the first group get the white check mark; every other key, whether
        // listed in the second group or not, gets the black one.
        when (key) {
            "10019",
            "10007",
            "10033",
            "10124",
            "10139"
            -> imageView.setImageResource(R.drawable.ic_filter_color_check_white)
            "10006",
            "10064",
            "10112",
            "10042",
            "10119",
            "10156",
            "10028",
            "10003",
            "10152",
            "10583"
            -> imageView.setImageResource(R.drawable.ic_filter_color_check_black)
            else -> imageView.setImageResource(R.drawable.ic_filter_color_check_black)
        }
    }

    @BindingAdapter("filterTitleChips")
    @JvmStatic
    fun filterTitleChips(textview: TextView, filter: Filter) {
        val values = filter.values
        if (!values.isNullOrEmpty()) {
            var title = ""
            for (value in values) {
                if (value.isSelected) {
                    // The chip text comes from the first selected value only: its title, or its
                    // name when the title is null or empty, with the first letter upper-cased and
                    // the rest lower-cased in the default locale.
                    title = value.title?.takeIf { it.isNotEmpty() } ?: value.name
                    title = "${title.substring(0, 1).uppercase(Locale.getDefault()) + title.substring(1).lowercase(Locale.getDefault())}"
                    break
                }
            }

            // Example: selected values BLUE and then red give Blue + 1, and a single selection
            // gives just Blue; with no selection, or with a null or empty value list, the filter
            // title is shown.
            val size = values.filter { it.isSelected }.size
            if (title.isEmpty()) textview.text = filter.title
            else if (size > 1) textview.text = "%s + %s".format(title, size - 1)
            else textview.text = "$title"
        } else
            textview.text = filter.title
    }

    @BindingAdapter("progressBar", "bannerImage")
    @JvmStatic
    fun loadImage(view: ImageView, progressBar: ProgressBar?, bannerData: BannerData) {
        // The language code is compared to en ignoring case: en picks image_en, and any other
        // language picks image_lc.
        if (AppConfigManager.getInstance().languageCode.equals("en", true))
            ImageLoader.loadBanner(view.context, view, bannerData.image_en)
        else
            ImageLoader.loadBanner(view.context, view, bannerData.image_lc)

    }

    /**
     * The font size is parsed as a whole number and applied in sp, the unit
     * TextView.setTextSize(float) uses; a blank value, or one that toInt rejects such as 12.5,
     * falls back to 16.
     */
    @BindingAdapter("setTextStyle")
    @JvmStatic
    fun bannerText(view: TextView, bannerData: BannerData) {
        //font size
        if (bannerData.fontSize.isNullOrEmpty() || TextUtils.isEmpty(bannerData.fontSize)) {
            view.textSize = 16f
        } else {
            try {
                view.textSize = bannerData.fontSize.toInt().toFloat()
            } catch (e: Exception) {
                view.textSize = 16f
            }
        }
        //back ground color
        val bgColor: Int = if (bannerData.bgColor.isNullOrEmpty() || TextUtils.isEmpty(bannerData.bgColor)) {
            ContextCompat.getColor(view.context, com.selravik.vision.R.color.black)
        } else {
            try {
                Color.parseColor(bannerData.bgColor)
            } catch (e: Exception) {
                ContextCompat.getColor(view.context, com.selravik.vision.R.color.black)
            }
        }
        // Both colours go through Color.parseColor, which accepts forms such as #RRGGBB and
        // #AARRGGBB; blank or unparsable input falls back to black for the background and white
        // for the text.
        view.setBackgroundColor(bgColor)
        //text color
        val textColor: Int = if (bannerData.textColor.isNullOrEmpty() || TextUtils.isEmpty(bannerData.textColor)) {
            ContextCompat.getColor(view.context, com.selravik.vision.R.color.white)
        } else {
            try {
                Color.parseColor(bannerData.textColor)
            } catch (e: Exception) {
                ContextCompat.getColor(view.context, com.selravik.vision.R.color.white)
            }
        }
        view.setTextColor(textColor)

    }

    @BindingAdapter("subCategoryList", "listener")
    @JvmStatic
    fun showSubCategoryList(
        view: LinearLayout,
        catalogElementList: CatalogElementList,
        listener: CategoryAdapter.CategoryItemListener
    ) {
        // The container is emptied on every bind, so rows never pile up across rebinds; it is
        // refilled only while the category is selected, with one inflated row per subcategory and
        // the same listener shared by all rows.
        if (catalogElementList.isCategorySelected) {
            view.removeAllViews()
            for (item in catalogElementList.subCategories) {
                // The row is inflated without a parent and added afterwards, so addView gives it
                // the container's default layout params instead of the ones declared on the row's
                // root.
                val binding = ListRowCategoryLabelBinding.inflate(
                    view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                )
                binding.catalogElement = item
                binding.listener = listener
                view.addView(binding.root)
            }
        } else {
            view.removeAllViews()
        }
    }

    @BindingAdapter("categoryFont")
    @JvmStatic
    fun bindCategoryFont(view: TextView, catalog: CatalogElementList) {
        // Both branches set a typeface, so a reused view goes back to the regular font when its
        // category is no longer selected.
        if (catalog.isCategorySelected) {
            view.typeface = ResourcesCompat.getFont(view.context, com.selravik.vision.R.font.noto_bold)
        } else {
            view.typeface = ResourcesCompat.getFont(view.context, com.selravik.vision.R.font.noto)
        }
    }

    @BindingAdapter("instantSearchProductImage")
    @JvmStatic
    fun instantSearchImage(view: ImageView, imageUrl: String) {
        // An exception thrown while starting the load is logged through Timber instead of reaching
        // the generated binding code.
        try {
            ImageLoader.loadImageAsync(view.context, view, imageUrl)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @BindingAdapter("instantSearchText", "searchText")
    @JvmStatic
    fun instantSearchText(view: TextView, instantSearchData: InstantSearchData, searchText: String) {
        try {
            // A completion takes priority over a category. With neither, the text and icon are
            // cleared.
            if (instantSearchData.completion != null && !instantSearchData.completion.text.isNullOrEmpty()) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_text, 0, 0, 0)
                // The typed prefix is as long as searchText, or the whole completion when
                // searchText is longer.
                val typedLength = minOf(searchText.length, instantSearchData.completion.text.length)
                val spannable = SpannableStringBuilder(UiUtil2.capitalizeFirstLetter(instantSearchData.completion.text))
                // The span makes only the untyped remainder bold and black, from typedLength to
                // the end of the completion; for searchText so and completion sofa, So stays plain
                // and fa is bold. A ColorStateList with one empty state set matches every view
                // state.
                spannable.setSpan(
                    TextAppearanceSpan(
                        null, Typeface.BOLD,
                        -1, ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.BLACK)), null
                    ),
                    typedLength, instantSearchData.completion.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // BufferType.SPANNABLE keeps the text as a Spannable, so the span set above is
                // stored with it.
                view.setText(spannable, TextView.BufferType.SPANNABLE)
            } else if (instantSearchData.category != null && !instantSearchData.category.name.isNullOrEmpty()) {
                view.text = UiUtil2.capitalizeFirstLetter(instantSearchData.category.name)
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_category, 0, 0, 0)

            } else {
                view.text = ""
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @BindingAdapter("instantProductName")
    @JvmStatic
    fun instantProductName(view: TextView, instantSearchData: InstantSearchData) {
        try {
            // A null product makes the !! assertion throw; the exception is logged, and the view
            // keeps its previous text.
            view.text = UiUtil2.capitalizeFirstLetter(instantSearchData.product!!.name)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @BindingAdapter("instantProductDesc")
    @JvmStatic
    fun instantProductDesc(view: TextView, instantSearchData: InstantSearchData) {
        try {
            val product = instantSearchData.product!!
            // With measure text, the description takes two lines: the type name and the first
            // colour's name on the first line, and the measure text on the second; without measure
            // text, only the first line is shown.
            if (!product.itemMeasureReferenceText.isNullOrEmpty()) {
                val productDesc: String = String.format(
                    "%s, %s\n%s",
                    UiUtil2.capitalizeFirstLetter(instantSearchData.product.typeName),
                    instantSearchData.product.colors[0].name,
                    instantSearchData.product.itemMeasureReferenceText
                )
                view.text = productDesc
            } else {
                val productDesc = String.format(
                    "%s, %s",
                    UiUtil2.capitalizeFirstLetter(instantSearchData.product.typeName),
                    instantSearchData.product.colors[0].name
                )
                view.text = productDesc

            }
        } catch (e: Exception) {
            // Any exception, such as one from the null assertion or from reading the first colour
            // of an empty list, is logged and leaves the text as it was.
            Timber.e(e)
        }
    }

    @BindingAdapter("bindImage")
    @JvmStatic
    fun bindImage(view: ImageView, imageUrl: String?) {
        try {
            // A null or empty URL shows the bundled no_image_med drawable, and the catch below
            // shows the same drawable when loading a URL throws.
            if (!imageUrl.isNullOrEmpty()) {
                ImageLoader.loadImageAsync(view.context, view, imageUrl)
            } else {
                ImageLoader.loadImageAsync(view.context, view, com.selravik.vision.R.drawable.no_image_med);
            }
        } catch (ex: Exception) {
            ImageLoader.loadImageAsync(view.context, view, com.selravik.vision.R.drawable.no_image_med);
        }

    }

    @BindingAdapter("plpProductDescription")
    @JvmStatic
    fun bindPlpProductDescription(view: TextView, product: Product) {
        // The type name and measure text are joined by a comma with no space, for example
        // Chair,45x45 cm; this differs from the comma-and-space format used for instant search
        // products.
        if (!product.itemMeasureReferenceText.isNullOrEmpty()) {
            val productDesc: String = String.format(
                "%s,%s",
                product.typeName,
                product.itemMeasureReferenceText
            )
            view.text = productDesc
        } else {
            val productDesc = product.typeName
            view.text = productDesc

        }
    }

    /**
     * Data binding passes the view that carries these attributes first and then the attribute
     * values in the listed order. So plpRegularPriceUnit and plpRegularPriceValidTime supply the
     * other two text views, and plpRegularPrice supplies the item.
     */
    @BindingAdapter(
        "plpRegularPriceUnit",
        "plpRegularPriceValidTime",
        "plpRegularPrice"
    )
    @JvmStatic
    fun bindPlpRegularPrice(
        tvRegularPrice: TextView,
        tvRegularPriceUnit: TextView,
        tvRegularPriceValidTime: TextView,
        item: RetailItemCommunication?
    ) {
        item?.let {
            if (item.displayPriceInfo == null)
                // A null displayPriceInfo is handed to BasePriceUtil to be filled before any of
                // its flags are read.
                BasePriceUtil.updateDisplayPriceInfo(item)
            // Padding, margins and background are reset first, so a reused view that showed the
            // BTI style earlier starts plain; the cast requires the view's parent to be a
            // RelativeLayout.
            tvRegularPrice.setPadding(0, 0, 0, 0)
            val params = tvRegularPrice.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            tvRegularPrice.layoutParams = params
            tvRegularPrice.setBackgroundResource(0)
            item.displayPriceInfo.let { displayPriceInfo ->
                if (displayPriceInfo.isDisplayBTICommunication) {
                    // With the BTI flag set, the price gets the BTI background, side and bottom
                    // padding from dimension resources, and a top margin; assigning layoutParams
                    // again makes the new margin take effect.
                    tvRegularPrice.setBackgroundResource(com.selravik.vision.R.drawable.bti_bg_drawable)
                    val context = tvRegularPrice.context
                    val topMargin =
                        context.resources.getDimension(com.selravik.vision.R.dimen.bti_price_top_margin).toInt()
                    tvRegularPrice.setPadding(
                        context.resources.getDimension(com.selravik.vision.R.dimen.bti_price_left_padding).toInt(),
                        0,
                        context.resources.getDimension(com.selravik.vision.R.dimen.bti_price_right_padding).toInt(),
                        context.resources.getDimension(com.selravik.vision.R.dimen.bti_price_bottom_padding).toInt()
                    )
                    val btiParams = tvRegularPrice.layoutParams as RelativeLayout.LayoutParams
                    btiParams.setMargins(
                        0,
                        topMargin,
                        0,
                        0
                    )
                    tvRegularPrice.layoutParams = btiParams
                }
                // The regular price is shown only when its flag is set and no family offer exists;
                // when an offer exists, bindPlpFamilyPrice decides what the regular price shows.
                if (displayPriceInfo.isDisplayRegPrice && item.ikeaFamilyOffer == null) {
                    tvRegularPrice.visibility = View.VISIBLE
                    val regPrice = displayPriceInfo.regPrice
                    ProductPresentationUtil.displayPrice(
                        tvRegularPrice.context,
                        tvRegularPrice, tvRegularPriceUnit, tvRegularPriceValidTime, false,
                        displayPriceInfo,
                        displayPriceInfo.isDisplayNLPTimeFrame, regPrice
                    )
                    val context = tvRegularPrice.context
                    // With the disclaimer flag, the price turns red and the validity view shows
                    // the dates built by getValidDateText; otherwise the colour goes back to
                    // color_111111, which undoes a red set on an earlier bind.
                    if (displayPriceInfo.isDisplayTroDisclaimer) {
                        tvRegularPrice.setTextColor(Color.RED)
                        tvRegularPriceValidTime.visibility = View.VISIBLE
                        tvRegularPriceValidTime.text =
                            ProductPresentationUtil.getValidDateText(
                                context,
                                regPrice.validFromDateTime,
                                regPrice.validToDateTime
                            )
                    } else {
                        tvRegularPrice.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.selravik.vision.R.color.color_111111
                            )
                        )
                    }

                } else
                    tvRegularPrice.visibility = View.GONE
            }
        }
    }

    @BindingAdapter(
        "plpPreviousPrice"
    )
    @JvmStatic
    fun bindPlpPreviousPrice(
        view: TextView,
        item: RetailItemCommunication?
    ) {
        item?.let {
            try {
                if (item.displayPriceInfo == null)
                    BasePriceUtil.updateDisplayPriceInfo(item)
                // The unit-price line below fills this template by plain replacement: %s becomes
                // the currency sign and %n becomes the amount.
                val positiveFormat: String = BasePriceUtil.getPositiveFormat()
                item.displayPriceInfo.let { displayPriceInfo ->
                    if (displayPriceInfo.isDisplayPreviousRegPrice) {
                        view.visibility = View.VISIBLE
                        val previousRegPrice: PriceGroup =
                            displayPriceInfo.previousRegPrice
                        var priceSuffix: String? = previousRegPrice.priceSuffix
                        var priceUnit: String? = previousRegPrice.priceUnit
                        var priceUnitSuffix: String? = previousRegPrice.priceUnitSuffix
                        var price: String? = previousRegPrice.price
                        val priceValue: Float = previousRegPrice.priceValue.toFloat()
                        // The fields are rearranged before formatting. For area prices, AREA in
                        // the suffix is replaced with the pk string, the unit suffix becomes the
                        // main suffix, and the area suffix moves to the unit line. Otherwise price
                        // and priceUnit swap places, so the main text always formats whatever
                        // value priceUnit now holds.
                        if (priceSuffix!!.contains("AREA")) {
                            // Area prices show the unit price as the main price
                            val areaSuffix = priceSuffix.replace(
                                "AREA",
                                (view.context.resources.getText(com.selravik.vision.R.string.pk)).toString(),
                                false
                            )
                            // This flag is written into the item's own displayPriceInfo, so it
                            // stays set, and later binds of the same item also take the unit-price
                            // branch.
                            displayPriceInfo.isDisplayUnitPrice = true
                            priceSuffix = priceUnitSuffix
                            priceUnitSuffix = areaSuffix
                        } else {
                            val temp: String?
                            temp = price
                            price = priceUnit
                            priceUnit = temp
                        }
                        // A price value of zero shows the missing_price string instead of a
                        // formatted amount.
                        var priceText = if (priceValue == 0f)
                            view.context.getString(com.selravik.vision.R.string.missing_price)
                        else BasePriceUtil.replaceCurrencySymbolAndPrice(
                            positiveFormat,
                            AppConfigManager.getCurrencySymbol(),
                            priceUnit
                        )

                        // With no suffix, the view is allowed to wrap onto several lines;
                        // otherwise the suffix is appended directly after the price text.
                        if (TextUtils.isEmpty(priceSuffix))
                            view.setSingleLine(false)
                        else
                            priceText += priceSuffix

                        if (displayPriceInfo.isDisplayUnitPrice) {

                            // The unit line is added only when both the amount and its suffix are
                            // non-empty; a null in either makes !! throw, and the catch below logs
                            // the exception.
                            if (price!!.isNotEmpty() && priceUnitSuffix!!.isNotEmpty()) {
                                var priceUnitSuffixText = priceUnitSuffix

                                // MULTIPACK in the unit suffix is replaced with the localized
                                // piece string.
                                if (priceUnitSuffixText.contains("MULTIPACK")) {
                                    priceUnitSuffixText = priceUnitSuffixText.replace(
                                        "MULTIPACK",
                                        (view.context.resources.getText(com.selravik.vision.R.string.piece)).toString(),
                                        false
                                    )
                                }
                                val sign: String = AppConfigManager.getCurrencySymbol()
                                // Uses plain string replacement, not String.format: with the
                                // format %s %n, sign kr and price 25, this gives kr 25, which is
                                // then appended after a comma and a line separator.
                                val signedPriceFormat = positiveFormat.replace("%s", sign)
                                    .replace("%n", price)
                                priceText =
                                    "$priceText,${System.getProperty("line.separator")}$signedPriceFormat$priceUnitSuffixText"
                            }
                        }
                        view.text = priceText

                        // Strike-through is added for a price cut and cleared otherwise, so a
                        // reused view does not keep it.
                        if (displayPriceInfo.isPriceCut)
                            view.paintFlags =
                                view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        else
                            view.paintFlags =
                                view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    } else {
                        view.visibility = View.GONE
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter(
        "plpDisplayNewLowerPrice"
    )
    @JvmStatic
    fun bindPlpDisplayNewLowerPrice(
        view: TextView,
        item: RetailItemCommunication?
    ) {
        item?.let {
            try {
                if (item.displayPriceInfo == null)
                    BasePriceUtil.updateDisplayPriceInfo(item)
                item.displayPriceInfo.let {
                    // The lower-price logo is shown only when its flag is set and no family offer
                    // exists; in every other case it is hidden.
                    if (item.displayPriceInfo.isDisplayNLPLogo && item.ikeaFamilyOffer == null) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter(
        "plpDisplayFamilyPrice"
    )
    @JvmStatic
    fun bindPlpDisplayFamilyPrice(
        view: TextView,
        item: RetailItemCommunication?
    ) {
        item?.let {
            try {
                val ikeaFamilyOffer = item.ikeaFamilyOffer
                // Visibility depends only on whether the item has a family offer.
                if (ikeaFamilyOffer != null) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    /**
     * As with the regular price adapter, the view carrying the attributes comes first.
     * plpFamilyRegularPrice supplies the item, and the other four attributes supply the label,
     * unit, validity and family price views in that order.
     */
    @BindingAdapter(
        "plpRegularPriceLabel",
        "plpRegularPriceUnit",
        "plpRegularPriceValidTime",
        "plpFamilyPrice",
        "plpFamilyRegularPrice"
    )
    @JvmStatic
    fun bindPlpFamilyPrice(
        tvRegularPrice: TextView,
        tvRegularPriceLabel: TextView,
        tvRegularPriceUnit: TextView,
        tvRegularPriceValidTime: TextView,
        tvFamilyPrice: TextView,
        item: RetailItemCommunication?
    ) {
        item?.let {
            try {
                val ikeaFamilyOffer = item.ikeaFamilyOffer
                // With a family offer, the family price, the regular price and its label are all
                // shown; the label comes from regular_price_level, and the family price comes from
                // the offer's main text.
                if (ikeaFamilyOffer != null) {
                    tvFamilyPrice.visibility = View.VISIBLE
                    tvRegularPrice.visibility = View.VISIBLE
                    tvRegularPriceLabel.visibility = View.VISIBLE

                    tvRegularPriceLabel.text =
                        tvRegularPriceLabel.context.getString(com.selravik.vision.R.string.regular_price_level)
                    tvFamilyPrice.text = ikeaFamilyOffer.getmMainText()
                    item.displayPriceInfo.let { displayPriceInfo ->
                        if (displayPriceInfo.isDisplayRegPrice) {
                            tvRegularPrice.visibility = View.VISIBLE
                            val regPrice = displayPriceInfo.regPrice
                            ProductPresentationUtil.displayPrice(
                                tvRegularPrice.context,
                                tvRegularPrice,
                                tvRegularPriceUnit,
                                tvRegularPriceValidTime,
                                false,
                                displayPriceInfo,
                                displayPriceInfo.isDisplayNLPTimeFrame,
                                regPrice
                            )
                            val context = tvRegularPrice.context
                            // The disclaimer case works as in bindPlpRegularPrice; without the
                            // disclaimer, the regular price uses mid_dark_gray instead of
                            // color_111111.
                            if (displayPriceInfo.isDisplayTroDisclaimer) {
                                tvRegularPrice.setTextColor(Color.RED)
                                tvRegularPriceValidTime.visibility = View.VISIBLE
                                tvRegularPriceValidTime.text =
                                    ProductPresentationUtil.getValidDateText(
                                        context,
                                        regPrice.validFromDateTime,
                                        regPrice.validToDateTime
                                    )
                            } else {
                                tvRegularPrice.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        com.selravik.vision.R.color.mid_dark_gray
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // Without an offer, all three views are hidden here, and bindPlpRegularPrice
                    // shows the regular price on its own.
                    tvFamilyPrice.visibility = View.GONE
                    tvRegularPrice.visibility = View.GONE
                    tvRegularPriceLabel.visibility = View.GONE
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter(
        "plpDisplayNewLogo"
    )
    @JvmStatic
    fun bindPlpDisplayNewLogo(view: TextView, item: RetailItemCommunication?) {
        item?.let {
            try {
                if (item.displayPriceInfo == null)
                    BasePriceUtil.updateDisplayPriceInfo(item)
                item.displayPriceInfo.let {
                    // The new logo is shown only when its flag is set and no family offer exists.
                    if (item.displayPriceInfo.isDisplayNewLogo && item.ikeaFamilyOffer == null) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    @BindingAdapter("instantSearchData", "instantSearchItemClick")
    @JvmStatic
    fun instantSearchItemClick(
        view: LinearLayout,
        instantSearchData: InstantSearchData,
        listener: InstantSearchAdapter.InstantSearchListener
    ) {
        try {
            // The listener captures this bind's data. A completion, checked here only for null,
            // takes priority over a category, and with neither present a click does nothing.
            view.setOnClickListener {
                if (instantSearchData.completion != null) {
                    listener.searchLabelClick(instantSearchData.completion.text)
                } else if (instantSearchData.category != null) {
                    listener.categoryClick(instantSearchData.category.key, instantSearchData.category.name)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @BindingAdapter(
        "sliderProductDescription"
    )
    @JvmStatic
    fun bindSliderProductDescription(
        view: TextView,
        retailItemCommunication: RetailItemCommunication?
    ) {
        retailItemCommunication?.let {
            // Joins the product type name and the metric measure text with a comma and no space,
            // like the list description; without measure text, only the type name is shown.
            if (!retailItemCommunication.getmItemMeasureReferenceTextMetric().isNullOrEmpty()) {
                val productDesc: String = String.format(
                    "%s,%s",
                    retailItemCommunication.productTypeName,
                    retailItemCommunication.getmItemMeasureReferenceTextMetric()
                )
                view.text = productDesc
            } else {
                view.text = retailItemCommunication.productTypeName
            }
        }
    }

    @BindingAdapter(
        "startStopBounceBallAnimation"
    )
    @JvmStatic
    fun bindStartStopBounceBallAnimation(
        ivBall: ImageView,
        isShowBouncingBallAnimation: Boolean
    ) {
        // The bounce starts after 100 ms through a Handler tied to the calling thread's looper;
        // false clears any running animation at once.
        if (isShowBouncingBallAnimation) {
            val animation = AnimationUtils.loadAnimation(ivBall.context, com.selravik.vision.R.anim.anim_bounce)
            Handler().postDelayed({
                ivBall.startAnimation(animation)
            }, 100)
        } else {
            ivBall.clearAnimation()
        }
    }

    @BindingAdapter(value = ["marginEndForBrowseProductView"])
    @JvmStatic
    fun bindMarginEndForBrowseProductView(view: ConstraintLayout, languageCode: String?) {
        // The start margin is 2dp in both branches. The end margin is margin_20dp for en, matched
        // ignoring case, and margin_20dp_minus for any other code or a null code. Assigning
        // layoutParams again requests a new layout.
        if (languageCode?.equals("en", true) == true) {
            (view.layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = view.resources.getDimension(com.selravik.vision.R.dimen.margin_2dp).toInt()
                marginEnd = view.resources.getDimension(com.selravik.vision.R.dimen.margin_20dp).toInt()
                view.layoutParams = this
            }
        } else {
            (view.layoutParams as RelativeLayout.LayoutParams).apply {
                marginStart = view.resources.getDimension(com.selravik.vision.R.dimen.margin_2dp).toInt()
                marginEnd = view.resources.getDimension(com.selravik.vision.R.dimen.margin_20dp_minus).toInt()
                view.layoutParams = this
            }
        }
    }

    @BindingAdapter(
        "addToCartAnimation"
    )
    @JvmStatic
    fun bindAddToCartAnimation(
        viewFlipper: ViewFlipper,
        isApiSuccessFailed: Boolean
    ) {
        // When true, the flipper switches to child 1 and returns to child 0 one second later;
        // false leaves the flipper as it is.
        if (isApiSuccessFailed) {
            viewFlipper.displayedChild = 1
            val context = viewFlipper.context

            // The slide animations are set after the switch to child 1, so on a first bind they
            // apply only to the return to child 0.
            val slideIn = AnimationUtils.loadAnimation(context, com.selravik.vision.R.anim.slide_in)
            val slideOut = AnimationUtils.loadAnimation(context, com.selravik.vision.R.anim.slide_out)

            viewFlipper.inAnimation = slideIn
            viewFlipper.outAnimation = slideOut

            Handler().postDelayed({
                viewFlipper.displayedChild = 0
            }, 1000)
        }
    }

}
