package com.selravik.kompis.base.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.databinding.LogoutToastViewBinding;
import com.selravik.kompis.base.model.stores.StoreLocation;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * UI helpers shared by the screens: texts, toasts, keyboard, screen size, animations and intents to
 * other apps.
 */
public final class UiUtil2 {

    /**
     * A custom toast stays this long on screen; no second one is needed while one shows.
     */
    private static final long TOAST_DURATION_MS = 3500L;

    private static final long BLINK_DURATION_MS = 300L;

    private static final int BLINK_REPEAT_COUNT = 3;

    private static final int ARTICLE_NUMBER_LENGTH = 8;

    private static final int SNACKBAR_MAX_LINES = 5;

    private static long sLastToastTime;

    private UiUtil2() {
    }

    // Texts

    /**
     * "sofa, white" gives "Sofa, white". Null and empty text are returned as they are.
     */
    public static String capitalizeFirstLetter(final String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * "SHOPPING LIST" gives "Shopping list".
     */
    public static String simulateTextCapSentences(final String text) {
        return TextUtils.isEmpty(text) ? text : capitalizeFirstLetter(text.toLowerCase(Locale.getDefault()));
    }

    /**
     * @return true for null, empty and blank text
     */
    public static boolean isEmpty(final String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * @return the HTML rendered as styled text; null gives empty text
     */
    public static Spanned fromHtml(final String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Article numbers of eight digits are shown in groups, "12345678" gives "123.456.78". Other
     * numbers are returned as they are.
     */
    public static String getFormattedArticle(final String articleNumber) {
        if (articleNumber == null || articleNumber.length() != ARTICLE_NUMBER_LENGTH
                || !TextUtils.isDigitsOnly(articleNumber)) {
            return articleNumber;
        }
        return articleNumber.substring(0, 3) + "." + articleNumber.substring(3, 6) + "." + articleNumber.substring(6);
    }

    /**
     * Each word of the store name starts with a capital letter, "MALMÖ CITY" gives "Malmö City".
     */
    public static String getFormattedStoreName(final Context context, final String storeName) {
        if (TextUtils.isEmpty(storeName)) {
            return storeName;
        }
        final Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        final StringBuilder builder = new StringBuilder();
        for (String word : storeName.toLowerCase(locale).split(" ")) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word.isEmpty() ? word : word.substring(0, 1).toUpperCase(locale) + word.substring(1));
        }
        return builder.toString();
    }

    /**
     * The store name together with the store brand, for example "Brand Malmö".
     */
    public static String getStoreNameWithIkeaAppended(final Context context, final String storeName) {
        return context.getString(R.string.ikea) + " " + storeName;
    }

    /**
     * @return the unit shown after the quantity of items sold by the metre, and "" for other items
     */
    public static String getQuantityUnit(final RetailItemCommunication item, final Context context) {
        return item.isItemUnitCodeMeter() ? context.getString(R.string.quantity_unit_meter) : "";
    }

    /**
     * @return the translated colour name, or the name itself when there is no translation
     */
    public static String getColorNameForLocale(final Context context, final String colorName) {
        return getLocalizedName(context, colorName);
    }

    /**
     * @return the translated name of a filter or sort option, or the name itself when there is no
     * translation
     */
    public static String getLocalizeStringFilters(final Context context, final String name) {
        return getLocalizedName(context, name);
    }

    private static String getLocalizedName(final Context context, final String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        final String key = name.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
        return JavaUtil.safeValue(ResourceUtil.getString(context, key), name);
    }

    /**
     * @return the message to show for a failed request: a network error when the request did not
     * reach the server, otherwise a server error
     */
    public static String getErrorMsg(final String errorCode, final Exception exception, final Context context) {
        Timber.w(exception, "Request failed with code %s", errorCode);
        return context.getString(exception instanceof IOException ? R.string.network_error : R.string.internal_server_error);
    }

    /**
     * @return the URL of the first image of the given size, or null when there is none
     */
    public static String getImageURL(final RetailMedia.Size size, final List<RetailItemImage> images) {
        if (images != null) {
            for (RetailItemImage image : images) {
                if (size.toString().equalsIgnoreCase(image.getImageSize())) {
                    return image.getImageUrl();
                }
            }
        }
        return null;
    }

    /**
     * Shows the campaign's headline in the view that stands in for the campaign image's text.
     */
    public static void setHiddenTitle(final Context context, final TextView hiddenTitle, final Campaign campaign) {
        hiddenTitle.setText(fromHtml(campaign.getMainHeadline()));
    }

    /**
     * Shows the stock status with its colour and icon: in stock, low in stock or out of stock. Other
     * statuses get neither.
     */
    public static void setStockTextColorAndDrawable(final Context context, final TextView textView,
            final ProductService.STOCK_STATUS stockStatus) {
        int colorRes = android.R.color.darker_gray;
        int drawableRes = 0;
        if (stockStatus == ProductService.STOCK_STATUS.IN_STOCK) {
            colorRes = android.R.color.holo_green_dark;
            drawableRes = R.drawable.ic_alert_in_stock;
        } else if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
            colorRes = android.R.color.holo_orange_dark;
            drawableRes = R.drawable.ic_alert_partially_stock;
        } else if (stockStatus == ProductService.STOCK_STATUS.NOT_STOCK) {
            colorRes = android.R.color.holo_red_dark;
            drawableRes = R.drawable.ic_alert_not_available;
        }
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    // Links

    /**
     * Makes the clickable text a link inside the text when the text contains it, or adds it after
     * the text otherwise. The link is not underlined and changes colour while pressed, which needs a
     * movement method that presses it, such as LinkTouchMovementMethod.
     */
    public static SpannableString makeSpannableString(final Context context, final String text, final String clickableText,
            final View.OnClickListener listener) {
        final String fullText = text.contains(clickableText) ? text : text + " " + clickableText;
        final int start = fullText.lastIndexOf(clickableText);
        final SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new TouchableSpan(ContextCompat.getColor(context, android.R.color.holo_blue_dark),
                ContextCompat.getColor(context, android.R.color.holo_blue_light)) {
            @Override
            public void onClick(final View widget) {
                listener.onClick(widget);
            }
        }, start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Takes the underline off every link of the text; the links still open their URL.
     */
    public static Spannable removeUnderlines(final Spannable spannable) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            replaceSpan(spannable, span, new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(final TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            });
        }
        return spannable;
    }

    /**
     * Takes the underline off every link of the text, and makes each link call the listener instead
     * of opening its URL.
     */
    public static Spannable removeUnderlines(final Spannable spannable, final View.OnClickListener listener) {
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            replaceSpan(spannable, span, new ClickableSpan() {
                @Override
                public void onClick(final View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(final TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            });
        }
        return spannable;
    }

    private static void replaceSpan(final Spannable spannable, final Object oldSpan, final Object newSpan) {
        final int start = spannable.getSpanStart(oldSpan);
        final int end = spannable.getSpanEnd(oldSpan);
        spannable.removeSpan(oldSpan);
        spannable.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Toasts and snackbars

    public static void showCustomToast(final int messageRes, final Context context) {
        showCustomToast(context.getString(messageRes), context);
    }

    /**
     * Shows the message in the app's own toast view.
     */
    public static void showCustomToast(final String message, final Context context) {
        final LogoutToastViewBinding binding = LogoutToastViewBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(message);
        final Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(binding.getRoot());
        toast.show();
        sLastToastTime = SystemClock.elapsedRealtime();
    }

    /**
     * @return false while a toast shown by {@link #showCustomToast(String, Context)} is still on
     * screen
     */
    public static boolean needToShowToast() {
        return SystemClock.elapsedRealtime() - sLastToastTime > TOAST_DURATION_MS;
    }

    /**
     * Light text on a dark bar, wrapping long messages.
     */
    public static void setIkeaSnackbarStyle(final Context context, final Snackbar snackbar) {
        final View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.background_dark));
        final TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setMaxLines(SNACKBAR_MAX_LINES);
    }

    // Sync

    /**
     * @return false while the kill switch has switched shopping list sync off
     */
    public static boolean isSyncSLWorking() {
        return AppConfigManager.getInstance().isSyncShoppingBag();
    }

    // Keyboard

    public static void showKeyBoard(final Context context) {
        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the keyboard of the view's window; nothing happens for a null view.
     */
    public static void hideKeyBoard(final Context context, final View view) {
        if (view == null) {
            return;
        }
        final InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Screen

    public static float getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isTablet(final Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLandscape(final Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float pxFromDp(final Context context, final int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * @return the translation that parks a side panel just off the right edge of the screen
     */
    public static float getTranslationX(final int screenWidth) {
        return screenWidth;
    }

    /**
     * @return the translation that shows a side panel at the right edge of the screen: a third of
     * the screen wide in landscape, half of it in portrait
     */
    public static float getTranslationXAnim(final int screenWidth, final boolean isLandscape, final Activity activity) {
        return screenWidth - (isLandscape ? screenWidth / 3f : screenWidth / 2f);
    }

    // Animations

    /**
     * Fades out and in again a few times.
     */
    public static Animation getAlphaBlinkAnimation() {
        final Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(BLINK_DURATION_MS);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(BLINK_REPEAT_COUNT);
        return animation;
    }

    /**
     * Hides the view with a circle that shrinks towards the centre of the origin view. The listener
     * hears the animation; it has to hide the view at its end.
     */
    public static void circleAwayView(final View view, final View origin, final Animator.AnimatorListener listener) {
        final int[] viewLocation = new int[2];
        final int[] originLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        origin.getLocationInWindow(originLocation);
        final int centerX = originLocation[0] - viewLocation[0] + origin.getWidth() / 2;
        final int centerY = originLocation[1] - viewLocation[1] + origin.getHeight() / 2;
        final float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        final Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, radius, 0f);
        animator.addListener(listener);
        animator.start();
    }

    // Other apps

    public static boolean hasBackCamera(final Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Opens the dialler with the number.
     */
    public static void handleCall(final String phoneNumber, final Context context) {
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Opens a new mail to the address.
     */
    public static void handleEmail(final String email, final Context context) {
        startActivity(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    /**
     * Opens the URL in the app that handles it, outside this app.
     */
    public static void launchExternalApplication(final Context context, final String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Opens the map app with the way from the current location, when known, to the store.
     */
    public static void showNavigation(final Activity activity, final Location currentLocation,
            final StoreLocation storeLocation) {
        if (storeLocation == null) {
            return;
        }
        String url = "https://maps.google.com/maps?daddr=" + storeLocation.getLat() + "," + storeLocation.getLong();
        if (currentLocation != null) {
            url += "&saddr=" + currentLocation.getLatitude() + "," + currentLocation.getLongitude();
        }
        startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the family card sign-up page of the selected language in a browser tab.
     */
    public static void handleSignUpForIkeaFamily(final Activity activity) {
        final Language language = LocaleUtil.getSelectedLanguage();
        if (language != null) {
            ChromeCustomTabsHelper.openUrl(activity, language.getMobileFamilyCardUrl());
        }
    }

    /**
     * Opens the energy label of the product in a browser tab.
     */
    public static void openEnergyLabelFiche(final View view, final RetailItemCommunication item) {
        ChromeCustomTabsHelper.openUrl(view.getContext(), item.getRetailItemTechnicalInformationSVG().getImageUrl());
    }

    private static void startActivity(final Context context, final Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No app for %s", intent.getData());
        }
    }
}
