/*
 * Holds a support message with its phone number styled inside it, and dials that number when
 * tapped. Until update runs, both getters return null.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.selravik.kompis.base.util.UiUtil2;

public class ContactSupportViewModel extends BaseObservable {
    private SpannableString mContactSupportText;
    private String          mSupportNumber;

    /**
     * The number must appear in the text: its first occurrence is found with indexOf, and both
     * spans cover exactly that range. For example, text "Call 123" with number "123" gives index 5
     * and a span from 5 to 8. notifyChange then refreshes every bound property at once.
     */
    public void update(final String contactSupportText, final String contactSupportNumber, final boolean underline) {
        this.mSupportNumber = contactSupportNumber;
        final int contactSupportNumberIndex = contactSupportText.indexOf(contactSupportNumber);
        this.mContactSupportText = new SpannableString(contactSupportText);
        this.mContactSupportText.setSpan(new StyleSpan(Typeface.BOLD),
                                         contactSupportNumberIndex,
                                         contactSupportNumberIndex + contactSupportNumber.length(),
                                         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (underline) {
            this.mContactSupportText.setSpan(new UnderlineSpan(),
                                             contactSupportNumberIndex,
                                             contactSupportNumberIndex + contactSupportNumber.length(),
                                             Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.notifyChange();
    }

    public void callClicked(final View view) {
        UiUtil2.handleCall(this.mSupportNumber, view.getContext());
    }

    public String getContactSupportNumber() {
        return this.mSupportNumber;
    }

    public SpannableString getContactSupportNumberText() {
        return this.mContactSupportText;
    }
}
