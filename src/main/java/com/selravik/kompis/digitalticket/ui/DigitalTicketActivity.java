/*
 * Shows one of five screens in a single container, chosen from the QueueMarketViewModel's active
 * ticket and ticket monitor and from a local history flag. Both LiveData values call showState on
 * every change. showState inflates a new binding only when the screen type changes; otherwise it
 * feeds fresh values into the binding it already holds. Polling runs between onStart and onStop,
 * and the history flag survives recreation through the saved state.
 */
package com.selravik.kompis.digitalticket.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.FragmentCalledTicketBinding;
import com.selravik.kompis.digitalticket.databinding.FragmentInQueueTicketBinding;
import com.selravik.kompis.digitalticket.databinding.FragmentJoinQueueBinding;
import com.selravik.kompis.digitalticket.databinding.FragmentServedTicketBinding;
import com.selravik.kompis.digitalticket.databinding.FragmentTicketHistoryBinding;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;
import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel;

/**
 * The digital queue ticket of the favourite store. Without a ticket it lists the services to
 * queue for; with one it follows the ticket from waiting to called and served. The used tickets
 * can be listed.
 */
public class DigitalTicketActivity extends BaseLocaleActivity {

    private static final String KEY_SHOWING_HISTORY = "KEY_SHOWING_HISTORY";

    private QueueMarketViewModel mViewModel;
    private FrameLayout mContainer;
    /**
     * True while the used tickets are listed; it takes priority over every ticket state in
     * showState and is cleared by back or up.
     */
    private boolean mShowingHistory;
    /**
     * The screen shown, so that a new poll with the same state only updates it.
     */
    private Object mCurrentBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_ticket_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.digital_ticket_title);
        }
        mContainer = findViewById(R.id.digital_ticket_container);
        // Restored before the first showState, so a recreated activity returns to the history list
        // if that was showing.
        mShowingHistory = savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOWING_HISTORY);
        mViewModel = ViewModelProviders.of(this).get(QueueMarketViewModel.class);
        // Both observers run the same full showState, so a change in either value re-evaluates the
        // whole screen.
        mViewModel.getActiveTicket().observe(this, ticket -> showState());
        mViewModel.getTicketMonitor().observe(this, monitor -> showState());
        // Called once directly so that the container is filled at once; LiveData observers only
        // deliver once the activity is started.
        showState();
        if (savedInstanceState == null) {
            mViewModel.loadQueueMarket();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopPolling in onStop, so no monitor requests are made while the activity is
        // not visible; startPolling itself returns when there is no ticket.
        mViewModel.startPolling();
    }

    @Override
    protected void onStop() {
        mViewModel.stopPolling();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOWING_HISTORY, mShowingHistory);
    }

    private void showState() {
        final LayoutInflater inflater = getLayoutInflater();
        final TicketEntity ticket = mViewModel.getActiveTicket().getValue();
        final TicketMonitorEntity monitor = mViewModel.getTicketMonitor().getValue();
        // The history and join screens are built once and then left alone, while the ticket
        // screens below are reused but given the current values on every call.
        if (mShowingHistory) {
            if (!(mCurrentBinding instanceof FragmentTicketHistoryBinding)) {
                final FragmentTicketHistoryBinding binding = FragmentTicketHistoryBinding.inflate(inflater, replaceContent(), true);
                binding.setTicketHistory(new TicketHistoryViewModel(mViewModel.getTicketHistory()));
                mCurrentBinding = binding;
            }
        } else if (ticket == null) {
            // No active ticket means the list of services; its history button sets the flag and
            // redraws.
            if (!(mCurrentBinding instanceof FragmentJoinQueueBinding)) {
                final FragmentJoinQueueBinding binding = FragmentJoinQueueBinding.inflate(inflater, replaceContent(), true);
                binding.setQueueMarketModel(mViewModel);
                binding.joinQueueHistory.setOnClickListener(view -> {
                    mShowingHistory = true;
                    showState();
                });
                mCurrentBinding = binding;
            }
        } else if (ticket.getStatus() == TicketMonitorEntity.QueueState.CALLED) {
            // The called screen is reused when it is already shown, so a poll that reports the
            // same status only refreshes its values.
            final FragmentCalledTicketBinding binding = mCurrentBinding instanceof FragmentCalledTicketBinding
                    ? (FragmentCalledTicketBinding) mCurrentBinding
                    : FragmentCalledTicketBinding.inflate(inflater, replaceContent(), true);
            binding.setTicket(ticket);
            binding.setActiveTicket(monitor);
            mCurrentBinding = binding;
        } else if (ticket.getStatus() == TicketMonitorEntity.QueueState.SERVED) {
            final FragmentServedTicketBinding binding = mCurrentBinding instanceof FragmentServedTicketBinding
                    ? (FragmentServedTicketBinding) mCurrentBinding
                    : FragmentServedTicketBinding.inflate(inflater, replaceContent(), true);
            binding.setTicket(ticket);
            binding.setHandler(mViewModel);
            mCurrentBinding = binding;
        } else {
            // Every status other than CALLED and SERVED, IN_QUEUE among them, ends here on the
            // waiting screen.
            final FragmentInQueueTicketBinding binding = mCurrentBinding instanceof FragmentInQueueTicketBinding
                    ? (FragmentInQueueTicketBinding) mCurrentBinding
                    : FragmentInQueueTicketBinding.inflate(inflater, replaceContent(), true);
            binding.setLifecycleOwner(this);
            binding.setTicket(ticket);
            binding.setActiveTicket(monitor);
            binding.setHandler(mViewModel);
            mCurrentBinding = binding;
        }
    }

    /**
     * Empties the container before each new inflation, so it holds only the current screen; the
     * caller then records the new binding in mCurrentBinding.
     */
    private FrameLayout replaceContent() {
        mContainer.removeAllViews();
        return mContainer;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the history list and shows the ticket state again; only a second back
        // leaves the activity.
        if (mShowingHistory) {
            mShowingHistory = false;
            showState();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow behaves exactly like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
