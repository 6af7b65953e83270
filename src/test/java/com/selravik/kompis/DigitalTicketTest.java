package com.selravik.kompis;

import static com.selravik.kompis.AppTestSupport.remoteConfig;
import static com.selravik.kompis.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.store.databinding.FragmentHomeBinding;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBinding;
import com.selravik.kompis.digitalticket.ui.DigitalTicketActivity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Digital queue ticket: from the home tile, a ticket for a service of the favourite store's queue,
 * followed on the stand-in's queue (which moves on with its clock) while the screen polls.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalTicketTest extends AppTestBase {

    /** The clock of the screen's polling (RxJava's computation scheduler). */
    private final TestScheduler mPolls = new TestScheduler();

    @Before
    public void connect() {
        AppTestSupport.connectDevice();
        remoteConfig();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mPolls);
    }

    @After
    public void reset() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RetrofitHelper.setClient(null);
    }

    /**
     * From the launcher to the home tab with the store as favourite, then a tap on the ticket tile:
     * the intent it starts.
     */
    private static Intent tapTile(String storeNo) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        for (StoreRef store : StoreManager.getInstance().getCachedStores()) {
            if (store.getStoreNo().equals(storeNo)) {
                AppConfigManager.getInstance().saveFavStore(store);
            }
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next[0]).setup().get();
        waitFor(() -> welcome.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        FragmentHomeBinding home = DataBindingUtil.getBinding(welcome.getSupportFragmentManager().findFragmentById(R.id.content).getView());
        View tile = home.digitalTicketTile.getRoot();
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DigitalTicketActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The card of the queue's first service, once the services are shown. */
    private static ServiceCardBinding firstService(DigitalTicketActivity activity) {
        waitFor(() -> activity.findViewById(R.id.join_queue_services) != null
                && ((RecyclerView) activity.findViewById(R.id.join_queue_services)).getChildCount() > 0);
        return DataBindingUtil.getBinding(((RecyclerView) activity.findViewById(R.id.join_queue_services)).getChildAt(0));
    }

    /** The texts that the screen shows. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits for the text on the screen, running the polls that are due. */
    private void waitForText(DigitalTicketActivity activity, String text) {
        View screen = activity.findViewById(R.id.digital_ticket_container);
        waitFor(() -> {
            mPolls.triggerActions();
            return texts(screen).contains(text);
        });
    }

    /** The next poll of the ticket, after the stand-in's queue has moved on by the time. */
    private void pollAfter(Duration time) {
        sBackend.passTime(time);
        mPolls.advanceTimeBy(15, TimeUnit.SECONDS);
    }

    @Test
    public void tileJoinsTheQueueAndTheTicketIsCalledServedAndKept() throws Exception {
        DigitalTicketActivity activity = Robolectric.buildActivity(DigitalTicketActivity.class, tapTile("601")).setup().get();
        ServiceCardBinding card = firstService(activity);
        assertEquals("Customer service", card.serviceName.getText().toString());
        // One visitor at the desk, two waiting.
        assertEquals("2", card.queue.getText().toString());
        waitFor(card.joinQueue::isEnabled);
        card.joinQueue.performClick();

        waitForText(activity, "Number 3 of 3 in the queue");
        assertTrue(texts(activity.findViewById(R.id.digital_ticket_container)).contains("A4"));
        // Each visitor ahead takes 4 minutes at the desk.
        pollAfter(Duration.ofMinutes(4));
        waitForText(activity, "Number 2 of 2 in the queue");
        pollAfter(Duration.ofMinutes(8));
        waitForText(activity, "Please go to Desk 1.");
        assertTrue(texts(activity.findViewById(R.id.digital_ticket_container)).contains("Amina will help you."));
        pollAfter(Duration.ofMinutes(4));
        waitForText(activity, activity.getString(R.string.digital_ticket_served));

        // Done: the ticket goes to the history, and the queue is shown again.
        find(activity.findViewById(R.id.digital_ticket_container), activity.getString(R.string.digital_ticket_done)).performClick();
        waitFor(() -> firstService(activity).joinQueue.isEnabled());
        activity.findViewById(R.id.join_queue_history).performClick();
        waitForText(activity, "A4");
        assertTrue(texts(activity.findViewById(R.id.digital_ticket_container)).contains("Customer service"));
    }

    @Test
    public void ticketIsKeptOfflineAndCanBeGivenBack() throws Exception {
        Intent intent = tapTile("602");
        ActivityController<DigitalTicketActivity> first = Robolectric.buildActivity(DigitalTicketActivity.class, intent).setup();
        firstService(first.get()).joinQueue.performClick();
        waitForText(first.get(), "Number 1 of 1 in the queue");

        // Offline: the next poll fails, and the ticket stays, also when the screen is opened again.
        RetrofitHelper.setClient(RetrofitHelper.getClient().newBuilder().addInterceptor(chain -> {
            throw new UnknownHostException("offline");
        }).build());
        pollAfter(Duration.ZERO);
        String offline = first.get().getString(R.string.digital_ticket_no_internet);
        waitForText(first.get(), offline);
        first.pause().stop().destroy();
        DigitalTicketActivity activity = Robolectric.buildActivity(DigitalTicketActivity.class, intent).setup().get();
        waitForText(activity, offline);
        assertTrue(texts(activity.findViewById(R.id.digital_ticket_container)).contains("A2"));

        // Online again: "try again" polls, and leaving gives the ticket back to the queue.
        RetrofitHelper.setClient(null);
        View retry = find(activity.findViewById(R.id.digital_ticket_container), activity.getString(R.string.digital_ticket_retry));
        // Tapped again while a poll sent offline is still on its way.
        waitFor(() -> {
            retry.performClick();
            mPolls.triggerActions();
            return texts(activity.findViewById(R.id.digital_ticket_container)).contains("Number 1 of 1 in the queue");
        });
        activity.findViewById(R.id.leave_queue_button).performClick();
        waitFor(() -> "0".equals(firstService(activity).queue.getText().toString()));
        assertTrue(firstService(activity).joinQueue.isEnabled());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
