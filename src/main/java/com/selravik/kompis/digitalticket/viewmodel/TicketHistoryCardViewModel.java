/*
 * Builds the bindable state for one card of the ticket history: the constructor formats the served
 * time once and appends it in bold after the expired label, and the getters hand the ticket's
 * fields and that text to data binding.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;

import java.util.Date;

/**
 * One used ticket of the history: its number, service and when it was served, the time in bold.
 */
public class TicketHistoryCardViewModel extends BaseObservable {

    private final TicketEntity mTicket;
    private final SpannableStringBuilder mExpiredTimeText;

    public TicketHistoryCardViewModel(final Context context, final TicketEntity ticket) {
        mTicket = ticket;
        // A served time of zero or less gives an empty string, so the card shows the label alone;
        // otherwise date and time are formatted by the device's locale and 12/24-hour setting and
        // joined by one space.
        final String time = ticket.getServedTime() > 0
                ? DateFormat.getDateFormat(context).format(new Date(ticket.getServedTime())) + " "
                + DateFormat.getTimeFormat(context).format(new Date(ticket.getServedTime()))
                : "";
        mExpiredTimeText = new SpannableStringBuilder(context.getString(R.string.digital_ticket_expired));
        if (!time.isEmpty()) {
            mExpiredTimeText.append(' ');
            // Taken after the space is appended, so only the time is bold: for a label of 7
            // characters the span runs from 8 to the end of the text.
            final int start = mExpiredTimeText.length();
            mExpiredTimeText.append(time);
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span out of the
            // bold.
            mExpiredTimeText.setSpan(new StyleSpan(Typeface.BOLD), start, mExpiredTimeText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Bindable
    public String getTicketNumber() {
        return mTicket.getTicketNumber();
    }

    @Bindable
    public CharSequence getServiceName() {
        return mTicket.getServiceName();
    }

    @Bindable
    public SpannableStringBuilder getExpiredTimeText() {
        return mExpiredTimeText;
    }
}
