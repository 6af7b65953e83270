/*
 * Builds the formatted e-mail notice once, at construction, with the address set in bold, and
 * keeps the support number for display.
 */
package com.selravik.kompis.mcommerce.confirmation.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.selravik.kompis.mcommerce.R;

/**
 * The confirmation's note that an e-mail about the order was sent, with the address in bold.
 */
public class ConfirmationUserDetailsViewModel {

    private final SpannableString mEmailText;
    private final String mContactSupportNumber;

    public ConfirmationUserDetailsViewModel(final Context context, final String email, final String contactSupportNumber) {
        mContactSupportNumber = contactSupportNumber;
        // A null e-mail becomes "" so neither formatting nor indexOf receives null.
        final String safeEmail = email == null ? "" : email;
        final String text = context.getString(R.string.mcom_confirmation_email_sent, safeEmail);
        mEmailText = new SpannableString(text);
        // Takes the first occurrence, so if the template text already holds the address earlier,
        // that earlier copy is the one made bold.
        final int start = text.indexOf(safeEmail);
        // Bolding is skipped for an empty address and when the text lacks it; a template without
        // the placeholder gives start -1.
        if (!TextUtils.isEmpty(safeEmail) && start >= 0) {
            mEmailText.setSpan(new StyleSpan(Typeface.BOLD), start, start + safeEmail.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString getEmailText() {
        return mEmailText;
    }

    public String getContactSupportNumber() {
        return mContactSupportNumber;
    }
}
