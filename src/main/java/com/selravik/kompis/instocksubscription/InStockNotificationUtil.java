/*
 * Lets a user subscribe to stock alerts for a product and later shows the resulting notifications.
 * addInStockSubscription may show an onboarding hint, then stores the subscription through
 * InStockSubscriptionRepository. It also ensures that one persisted periodic job running
 * InStockService exists under a fixed job id, and removeJobFromScheduler cancels that same id.
 * showInStockNotification and showNoStockInformationNotification both build through
 * doShowNotification, which chooses the text and the screen opened on tap from the in-stock flag.
 * All notifications share one channel and one group, and each is identified by its entity's
 * hashCode.
 */
package com.selravik.kompis.instocksubscription;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class InStockNotificationUtil {

  /**
   * The one id under which the stock check job is scheduled, looked up and cancelled. Scheduling,
   * the pending-job scan and cancellation must all use this value.
   */
  private static final int JOB_ID = 3344;
  private static final String IN_STOCK_NOTIFICATION_CHANNEL_ID = "in_stock_notification_channel_id";
  private static final String IN_STOCK_NOTIFICATION_GROUP_KEY = "in_stock_notification_group_key";

  /**
   * Preference key read here and also passed to the hint screen's do-not-show-again option, so the
   * hint stays hidden once this key holds true in the default shared preferences.
   */
  private static final String SHARED_PREF_IN_STOCK_DONT_SHOW_AGAIN = "doNotShowInStockOnBoarding";

  static final int IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS = 45;

  /**
   * 45 days in milliseconds is 3,888,000,000, which is above the int maximum of 2,147,483,647, so
   * the value must be a long.
   */
  static final long IN_STOCK_SUBSCRIPTION_EXPIRE_TIME =
      TimeUnit.DAYS.toMillis(IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS);

  private static final long STOCK_CHECK_INTERVAL = TimeUnit.HOURS.toMillis(24);
  /**
   * 15 minutes (900,000 ms) is the shortest period JobScheduler accepts for a periodic job. With
   * BuildConfig.DEBUG false, the 24-hour value (86,400,000 ms) is the one used.
   */
  private static final long STOCK_CHECK_INTERVAL_DEBUG = TimeUnit.MINUTES.toMillis(15);

  // Use stock check interval in release mode and a much shorter stock check in debug mode
  private static final long JOB_INTERVAL = BuildConfig.DEBUG ? STOCK_CHECK_INTERVAL_DEBUG : STOCK_CHECK_INTERVAL;

  /**
   * Private so that the class is used only through its static methods.
   */
  private InStockNotificationUtil() { }

  public static void addInStockSubscription(Context context, RetailItemCommunication retailItemCommunication) {

    if (retailItemCommunication == null) {
      Timber.e("Trying to schedule in stock notification for a null object");
      return;
    }

    // A missing key reads as false, so the onboarding hint opens on every subscription until the
    // user opts out.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    final boolean dontShowInStockOnBoarding = prefs.getBoolean(SHARED_PREF_IN_STOCK_DONT_SHOW_AGAIN, false);

    if (!dontShowInStockOnBoarding) {
      Intent dialog = getInStockOnBoardingIntent(context, retailItemCommunication);
      context.startActivity(dialog);
    }

    // The subscription is stored before the scheduler is fetched, so it is kept even when no job
    // can be scheduled below.
    InStockSubscriptionRepository.getInstance(context).addInStockSubscription(context, retailItemCommunication);

    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    if (jobScheduler == null) {
      Timber.e("Unable to schedule job, system service not available");
      return;
    }

    // Tracked only once a scheduler is available, because a null scheduler returns before this
    // line.
    Analytics.ShoppingList.trackStockNotification(retailItemCommunication.getItemNo());

    // Scheduling again with the same id would replace the pending job and restart its period, so
    // later subscriptions reuse the job that is already pending.
    if (hasJobBeenScheduled(jobScheduler)) {
      Timber.d("Job has already been scheduled, do not schedule it again");
    } else {
      JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context, InStockService.class));
      builder.setPeriodic(JOB_INTERVAL);
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
      // A persisted job survives device reboots, and the platform requires the
      // RECEIVE_BOOT_COMPLETED permission for it.
      builder.setPersisted(true);
      // The result is only logged: 1 (RESULT_SUCCESS) or 0 (RESULT_FAILURE).
      int result = jobScheduler.schedule(builder.build());
      Timber.d("Scheduling job, result: %d, job interval in hours: %d", result, TimeUnit.MILLISECONDS.toHours(JOB_INTERVAL));
    }
  }

  public static void deleteSubscription(Context context, RetailItemCommunication retailItemCommunication) {
    if (retailItemCommunication == null) {
      return;
    }
    // Subscriptions are removed by the pair of item number and item type taken from the product.
    InStockSubscriptionRepository.getInstance(context).deleteSubscription(retailItemCommunication.getItemNo(), retailItemCommunication.getItemType());
  }

  static void showInStockNotification(Context context, InStockSubscriptionEntity entity) {
    doShowNotification(context, entity, true);
  }

  static void showNoStockInformationNotification(Context context, InStockSubscriptionEntity entity) {
    doShowNotification(context, entity, false);
  }

  /**
   * With isInStock true, the notification uses the in-stock title and content and opens product
   * details. With false, it uses the subscription-expired texts and opens
   * InStockSubscriptionExpiredActivity with the entity's details.
   */
  private static void doShowNotification(final Context context, final InStockSubscriptionEntity entity, final boolean isInStock) {
    String productNumber = entity.getProductNumber();
    String productType = entity.getProductType();
    String storeName = entity.getStoreName();

    String productName = entity.getProductName();
    // An empty or null product name falls back to the product number, so the title and content
    // still name the product.
    if (TextUtils.isEmpty(productName)) {
      productName = productNumber;
    }
    String productNameAndDesc = productName + " " + entity.getProductDesc();

    String title;
    String content;
    Intent notificationIntent;

    if (isInStock) {
      title = context.getString(R.string.in_stock_notification_title, productName);
      content = context.getString(R.string.in_stock_notification_content, productNameAndDesc, UiUtil2.getFormattedArticle(productNumber), storeName);
      notificationIntent = ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(context, productNumber, productType, ApiHelper.From.IN_STOCK_NOTIFICATION);
    } else {
      title = context.getString(R.string.in_stock_notification_subscription_expired_title, productName);
      content = context.getString(R.string.in_stock_notification_subscription_expired_content, productNameAndDesc, UiUtil2.getFormattedArticle(productNumber), storeName);
      notificationIntent = InStockSubscriptionExpiredActivity.getInStockExpiredIntent(context, entity);
    }

    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    if (notificationManager == null) {
      Timber.e("Unable to show notification, system service not available: %s", Context.NOTIFICATION_SERVICE);
      return;
    }

    String imageUrl = entity.getProductImageUri();
    // Runs on every notification. Creating a channel whose id already exists keeps the importance
    // the user chose and only refreshes its name and description.
    initInStockNotificationChannel(context, notificationManager, IN_STOCK_NOTIFICATION_CHANNEL_ID);

    // Android 12 and above get the immutable flag, older versions update the current intent.
    int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ? PendingIntent.FLAG_IMMUTABLE
        : PendingIntent.FLAG_UPDATE_CURRENT;
    // entity.hashCode() serves as the request code here and as the notification id below, so a
    // later notification for an entity with the same hash replaces the earlier one.
    PendingIntent pendingIntent = PendingIntent.getActivity(context, entity.hashCode(), notificationIntent, pendingIntentFlags);

    // Fetched before the builder is created so that it can be set as the large icon.
    Bitmap image = ImageLoader.getImageSynchronously(context, imageUrl);

    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, IN_STOCK_NOTIFICATION_CHANNEL_ID)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setDefaults(NotificationCompat.DEFAULT_ALL) // Use default light color, sound and lights
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // Show on lock screen
        .setGroup(IN_STOCK_NOTIFICATION_GROUP_KEY)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentText(content)
        .setLargeIcon(image)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(content));

    // The platform rejects a notification that has no small icon, so this must be set before
    // build().
    builder.setSmallIcon(R.drawable.ic_app_notification_vector);
    builder.setContentIntent(pendingIntent);

    // Posts or updates the given notification. The service might be
    // killed at any time after calling this method, use only managed sources of IDs to obtain the
    // ID you use here.
    notificationManager.notify(entity.hashCode(), builder.build());
    // Only in-stock notifications are reported to analytics; expired-subscription notifications
    // are not.
    if (isInStock) {
      Analytics.Notifications.trackNotificationEvent(Analytics.Notifications.NotificationEvent.RECEIVE_INSTOCK, entity.getProductNumber());
    }
  }

  /**
   * Returns the constant true without checking any condition.
   */
  public static boolean isInStockSubscriptionsEnabled() {
    return true;
  }

  static void removeJobFromScheduler(Context context) {
    JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    if (jobScheduler == null) {
      Timber.e("Unable to remove job, system service not available");
      return;
    }
    Timber.d("Cancelling in stock notification job");
    // Cancelling an id that has no scheduled job has no effect, so this is harmless when nothing
    // is scheduled.
    jobScheduler.cancel(JOB_ID);
  }

  private static boolean hasJobBeenScheduled(final JobScheduler jobScheduler) {
    // getAllPendingJobs lists only this app's jobs, and the scan returns at the first match.
    for (JobInfo info : jobScheduler.getAllPendingJobs()) {
      if (info.getId() == JOB_ID) {
        return true;
      }
    }
    return false;
  }

  private static void initInStockNotificationChannel(Context context, NotificationManager notificationManager, String notificationChannelId) {
    // Notification channels exist only from Android 8.0 (API 26). Older versions post without a
    // channel, and the builder's channel id is ignored there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return;
    }

    String channelName = context.getString(R.string.stock_notification_channel_name);
    String channelDescription = context.getString(R.string.stock_notification_channel_description);

    NotificationChannel channel = new NotificationChannel(notificationChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    channel.setDescription(channelDescription);

    Timber.d("Create notification channel, id: %s, channel: %s", notificationChannelId, channelName);
    // Register the channel with the system. You can't change the importance or other notification
    // behaviors after this.
    notificationManager.createNotificationChannel(channel);
  }

  private static Intent getInStockOnBoardingIntent(Context context, RetailItemCommunication retailItemCommunication) {
    String productName = retailItemCommunication.getProductName() + " " + retailItemCommunication.getProductTypeName();
    String explanation;

    StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
    // Starts empty so that a missing favourite store and a store with no name both reach the same
    // fallback below.
    String storeName = "";
    if (favoriteStore != null) {
      storeName = favoriteStore.getStoreName();
    }

    if (TextUtils.isEmpty(storeName)) {
      storeName = context.getString(R.string.store);
      Timber.e("No store name available, store: %s", favoriteStore);
    }

    storeName = UiUtil2.getStoreNameWithIkeaAppended(context, storeName);

    // Fills the hint text with the 45-day limit and the store name: either the favourite store's
    // name or the generic store string when none is available.
    explanation = context.getString(R.string.in_stock_on_boarding_content, IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS, storeName);

    String title = context.getString(R.string.in_stock_on_boarding_title, productName);
    String onboardingWarning = context.getString(R.string.in_stock_on_boarding_warning, StringUtil.getCountryName(context));

    // The hint shows an OK button and a do-not-show-again option tied to the same preference key
    // that addInStockSubscription reads.
    return FeatureHintActivity.getFeatureHintIntent(
        new FeatureHintActivity.Builder(context, title, R.drawable.ill_watch_product_onboarding, explanation)
        .setWarningMessage(onboardingWarning)
        .setButtonText(R.string.ok)
        .showDoNotShowAgain(SHARED_PREF_IN_STOCK_DONT_SHOW_AGAIN));
  }
}
