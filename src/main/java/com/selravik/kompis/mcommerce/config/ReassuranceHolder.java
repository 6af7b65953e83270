/*
 * Serializable display model for one reassurance block: it holds title, text, image, link and logo
 * URLs, builds the body text with the link phrase in bold, and opens the link in a Chrome Custom
 * Tab when the text is tapped.
 */
package com.selravik.kompis.mcommerce.config;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReassuranceHolder implements Serializable {
    private final String mTitle;
    private final String mText;
    private final String mImageUrl;
    private final String mTextUrl;
    private final String mTextUrlMatch;
    /**
     * Declared as ArrayList, which is Serializable, rather than List, whose implementations need
     * not be.
     */
    private final ArrayList<String> mLogoTypeUrls;

    public ReassuranceHolder(String title, String text, String imageUrl, String textUrl, String textUrlMatch, ArrayList<String> logoTypeUrls) {
        mTitle = title;
        mText = text;
        mImageUrl = imageUrl;
        mTextUrl = textUrl;
        mTextUrlMatch = textUrlMatch;
        mLogoTypeUrls = logoTypeUrls;
    }


    public SpannableString getTextToShow() {
        if (StringUtil.isEmpty(mTextUrlMatch)) {
            return new SpannableString(mText);
        }

        // Only the first occurrence of the match is bolded. For the text "Read our terms here" and
        // the match "terms", indexOf gives 9 and the span covers 9 to 14. When the match is
        // absent, indexOf returns -1 and the text comes back plain.
        int textMatchStartIndex = mText.indexOf(mTextUrlMatch);
        SpannableString textToShow = new SpannableString(mText);
        if (textMatchStartIndex >= 0) {
            textToShow.setSpan(new StyleSpan(Typeface.BOLD), textMatchStartIndex, textMatchStartIndex + mTextUrlMatch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textToShow;
    }

    public void onTextClicked(View view) {
        if (StringUtil.isEmpty(mTextUrl)) {
            return;
        }
        ChromeCustomTabsHelper.openUrl(view.getContext(), mTextUrl);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public List<String> getLogoTypeUrls() {
        return mLogoTypeUrls;
    }

    public String getTextUrl() {
        return mTextUrl;
    }

    public String getTitle() {
        return mTitle;
    }
}
