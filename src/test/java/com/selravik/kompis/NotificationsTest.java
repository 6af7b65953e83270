/*
 * Tests notifications and background work under Robolectric. Tests call the services, receivers
 * and jobs directly, then read the results from the shadow notification manager, job scheduler,
 * WorkManager and the list of started activities. The before step keeps the application and its
 * notification manager and connects the device. It loads the remote config and runs the splash
 * screen until it starts an activity, so each test begins after the app's start. push builds
 * messages the way the SDK hands them on, nextStarted pops started intents looking for one
 * activity, and beaconLost sends a lost beacon and runs the job it queues.
 */
package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.gson.Gson;
import com.selravik.kompis.awareness.FencesServiceWorkManager;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.fcm.IkeaFirebaseMessagingService;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.instocksubscription.InStockService;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.survey.SurveyDatabase;
import com.selravik.kompis.survey.SurveyRepository;
import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;
import com.selravik.kompis.survey.service.BeaconNearByReceiver;
import com.selravik.kompis.survey.service.BeaconNearByService;
import com.selravik.kompis.survey.service.BeaconSubscriptionService;
import com.selravik.kompis.welcomescreen.WelcomeActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Notifications and background work: push messages, the notification channel, in-stock watch,
 * store surveys and the fences work.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestBase {

    /**
     * Both fields are set again before each test from the new Application, since each test gets
     * its own.
     */
    private Application mApp;
    private NotificationManager mNotifications;

    @Before
    public void startApp() {
        // Robolectric's log output goes to standard output, so the app's logs show beside a
        // failing test.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        mApp = RuntimeEnvironment.getApplication();
        mNotifications = mApp.getSystemService(NotificationManager.class);
        AppTestSupport.connectDevice();
        remoteConfig();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent the splash screen starts is popped here, so later calls to nextStarted see
        // only what the test itself starts.
        waitFor(() -> shadowOf(mApp).getNextStartedActivity() != null);
    }

    /**
     * A message as the SDK hands it on: its notification payload under "gcm.notification.*" keys
     * ("gcm.n.e" marks one), data as plain keys.
     */
    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        // Keys and values come in pairs: push("action", "cart") puts "cart" under "action". An odd
        // count fails on keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Pops recorded starts until one names the class and returns it; the ones passed over are gone
     * for later calls. Returns null once no starts are left.
     */
    private Intent nextStarted(Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(mApp).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void pushIsShownAndItsTapRoutesTheActionFromWelcome() throws Exception {
        IkeaFirebaseMessagingService service = Robolectric.buildService(IkeaFirebaseMessagingService.class).create().get();
        service.onMessageReceived(push("gcm.notification.title", "Sofas", "gcm.notification.body", "New sofas in store",
                "action", "searchresult=sofa"));

        // The service posts the message under id 0, and the content text comes from the body key.
        Notification notification = shadowOf(mNotifications).getNotification(0);
        assertEquals("New sofas in store", shadowOf(notification).getContentText());
        // The tap opens the welcome screen rather than the target screen, so welcome is what
        // routes the action.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());

        // Built with the tap's intent, welcome turns the action "searchresult=sofa" into a search
        // start whose searchText is "sofa".
        Robolectric.buildActivity(WelcomeActivity.class, tap).setup();
        Intent search = nextStarted(SearchActivity.class);
        assertNotNull(search);
        assertEquals("sofa", search.getStringExtra("searchText"));
    }

    @Test
    public void marketingPushWithoutAttributesIsShownUnderTheChannelsName() {
        IkeaFirebaseMessagingService service = Robolectric.buildService(IkeaFirebaseMessagingService.class).create().get();
        // A message with a source and a "message" key but no title keys: the text comes from
        // "message" and the title from the channel id string.
        service.onMessageReceived(push("source", "xnpe_platform", "message", "Sale today"));

        Notification notification = shadowOf(mNotifications).getNotification(0);
        assertEquals("Sale today", shadowOf(notification).getContentText());
        assertEquals(mApp.getString(com.selravik.inter.ma.com.R.string.notification_channel_id),
                shadowOf(notification).getContentTitle());
    }

    @Test
    public void pushTappedDuringCheckoutOnlyRemovesTheNotification() throws Exception {
        // Only the checkout intent is known here, so the activity class is loaded by the name in
        // its component.
        Intent checkoutIntent = ApiHelper.CheckoutActivityApi.getCheckoutAcivityIntent(mApp);
        ActivityController<? extends Activity> checkout = Robolectric.buildActivity(
                Class.forName(checkoutIntent.getComponent().getClassName()).asSubclass(Activity.class), checkoutIntent).setup();
        IkeaFirebaseMessagingService service = Robolectric.buildService(IkeaFirebaseMessagingService.class).create().get();
        // The push arrives while checkout is resumed, and the test stops checkout only afterwards.
        service.onMessageReceived(push("gcm.notification.body", "Your order", "action", "cart"));

        checkout.pause().stop();

        Notification notification = shadowOf(mNotifications).getNotification(0);
        // A push that comes in during checkout gets a broadcast as its content intent instead of
        // an activity start. Sending it and delivering the broadcast removes notification 0.
        assertTrue(shadowOf(notification.contentIntent).isBroadcastIntent());
        notification.contentIntent.send();
        AppTestSupport.deliverBroadcasts();
        assertNull(shadowOf(mNotifications).getNotification(0));
    }

    @Test
    public void welcomeQueuesTheFencesWorkAndItRuns() throws Exception {
        // A phone names the app's process after its package (Robolectric leaves it unset), and
        // WorkManager runs work at once only in that process; WorkManager starts anew for this app.
        mApp.getApplicationInfo().processName = mApp.getPackageName();
        // The work runs on the executors that the app's own WorkManager configuration gives.
        Configuration configuration = ((Configuration.Provider) mApp).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(mApp, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));

        Robolectric.buildActivity(WelcomeActivity.class, new Intent(mApp, WelcomeActivity.class)).setup();
        String tag = FencesServiceWorkManager.class.getName();
        // The wait holds until exactly one work item tagged with the fences class name has
        // succeeded. A failure in reading the work infos ends the wait as an AssertionError.
        waitFor(() -> {
            try {
                List<WorkInfo> work = WorkManager.getInstance(mApp).getWorkInfosByTag(tag).get();
                return work.size() == 1 && work.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void storeSurveyIsFetchedAtStartAndALostBeaconNotifiesOnceADay() throws Exception {
        // Bluetooth LE, fine location and a favourite store are all set up before welcome starts.
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo:'601'}", StoreRef.class));
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(mApp, WelcomeActivity.class)).setup();
        // The first start fetches the kill switch; the next one reads it and subscribes.
        waitFor(() -> AppConfigManager.getInstance().getKillSwitchConfig().isSurveyEnabled());
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(mApp, WelcomeActivity.class)).setup();
        // getSurvey runs on the io scheduler. An error, such as no stored survey yet, maps to an
        // entity with an empty title, so the wait keeps going instead of failing.
        SurveyRepository surveys = SurveyRepository.getInstance(SurveyDatabase.getInstance(mApp));
        waitFor(() -> surveys.getSurvey("S601-1").subscribeOn(Schedulers.io()).onErrorReturnItem(new SurveyMessageEntity(
                "", "", "", "")).blockingGet().getTitle().equals("Your opinion matters"));
        // Subscribing to beacons leaves a pending job for the subscription service.
        JobInfo subscription = shadowOf(mApp.getSystemService(JobScheduler.class)).getPendingJob(BeaconSubscriptionService.JOB_ID);
        assertEquals(BeaconSubscriptionService.class.getName(), subscription.getService().getClassName());

        // The first lost beacon for the survey shows a notification whose title is the survey's
        // and whose tap opens the store's survey link.
        assertTrue(beaconLost("S601-1"));
        Notification notification = shadowOf(mNotifications).getNotification(34567);
        assertEquals("Your opinion matters", shadowOf(notification).getContentTitle());
        assertEquals("https://www.example.com/ma/survey/601",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        // Clearing the notifications lets the second call report only what it shows itself; it
        // shows nothing, since the survey already notified that day.
        mNotifications.cancelAll();
        assertTrue(!beaconLost("S601-1"));
    }

    @Test
    public void watchedProductInStockAtTheStoreNotifiesAndTheDailyJobGoesOnForTheOthers() throws Exception {
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo:'601',StoreName:'Casablanca'}", StoreRef.class));
        Gson gson = new Gson();
        // The first watched product brings up the feature hint, which nextStarted finds and pops.
        InStockNotificationUtil.addInStockSubscription(mApp, gson.fromJson("{ItemNo:'20100001',ItemType:'ART',ProductName:'Lamp'}",
                RetailItemCommunication.class));
        assertNotNull(nextStarted(FeatureHintActivity.class));
        InStockNotificationUtil.addInStockSubscription(mApp, gson.fromJson("{ItemNo:'20100007',ItemType:'ART',ProductName:'Chair'}",
                RetailItemCommunication.class));
        JobScheduler scheduler = mApp.getSystemService(JobScheduler.class);
        // The in-stock job is found by its service class among all pending jobs; it must be
        // periodic and kept across reboots.
        JobInfo job = scheduler.getAllPendingJobs().stream()
                .filter(j -> j.getService().getClassName().equals(InStockService.class.getName())).findFirst().get();
        assertTrue(job.isPeriodic() && job.isPersisted());
        InStockSubscriptionRepository subscriptions = InStockSubscriptionRepository.getInstance(mApp);
        waitFor(() -> Single.fromCallable(subscriptions::getSubscriptions).subscribeOn(Schedulers.io()).blockingGet().size() == 2);

        // Running the job once notifies for the lamp, which is in stock at store 601, and removes
        // its watch, leaving one.
        Robolectric.buildService(InStockService.class).create().get().onStartJob(null);
        waitFor(() -> !shadowOf(mNotifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(mNotifications).getAllNotifications().get(0);
        assertTrue(shadowOf(notification).getContentTitle().toString().contains("Lamp"));
        waitFor(() -> Single.fromCallable(subscriptions::getSubscriptions).subscribeOn(Schedulers.io()).blockingGet().size() == 1);
        // The daily job is still pending for the chair that is left to watch.
        assertTrue(scheduler.getAllPendingJobs().contains(job));
    }

    /**
     * Nearby's broadcast of a lost beacon carrying the survey id; true when it shows a notification.
     */
    private boolean beaconLost(String surveyId) throws Exception {
        // The survey id goes in as UTF-8 bytes under Nearby's lost extra. The receiver queues work
        // for the near-by service, and the same intent is then run through that service.
        Intent broadcast = new Intent(mApp, BeaconNearByReceiver.class)
                .putExtra(MessagesClient.EXTRA_LOST, surveyId.getBytes(StandardCharsets.UTF_8));
        mApp.sendBroadcast(broadcast);
        AppTestSupport.deliverBroadcasts();
        assertEquals(BeaconNearByService.class.getName(), shadowOf(mApp.getSystemService(JobScheduler.class))
                .getPendingJob(BeaconNearByService.JOB_ID).getService().getClassName());
        AppTestSupport.doJobIntentWork(BeaconNearByService.class, broadcast);
        // This checks for any notification at all, so a caller that calls it twice must cancel the
        // notifications in between.
        return !shadowOf(mNotifications).getAllNotifications().isEmpty();
    }

    @Test
    public void welcomeAsksForNotificationsAndMakesTheChannelOnceAllowed() {
        Intent welcome = new Intent(mApp, WelcomeActivity.class);
        // Starting welcome asks for the notification permission at once.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // No channel exists before the user grants it.
        assertTrue(mNotifications.getNotificationChannels().isEmpty());

        shadowOf(mApp).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Granting and passing the result back to welcome creates the channel with low importance.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                mNotifications.getNotificationChannel(mApp.getString(com.selravik.vision.R.string.notification_channel_id)).getImportance());
    }
}
