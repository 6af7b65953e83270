package com.selravik.product.reviews.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

/**
 * A class represents Review objects that paginated under {@code Reviews} object, typically
 * nested under {@link ProductReviews} object.
 *
 * @see ProductReviews
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Review extends BaseObservable {
    /**
     * Instance variables to hold data like review author, age. The fields are supposedly get
     * populated when the response object is parsed with Gson fine
     */
    @SerializedName("Age")
    private String mAge;
    @SerializedName("NickName")
    private String mNickname;
    @SerializedName("Rating")
    private float mRating;
    @SerializedName("ReviewText")
    private String mReviewText;
    @SerializedName("Title")
    private String mTitle;

    /**
     * Maximum number of lines to display in the brief review
     */
    public static final int NUMBER_BRIEF_TEXT_MAX_LINES = 3;

    /**
     * Get the author nick name of the review
     *
     * @return the author name (nickname), empty string if not exist
     */
    public String getNickName() {
        // TextUtils.isEmpty treats null and "" alike, so both give "". Whitespace-only names are
        // returned unchanged.
        return TextUtils.isEmpty(mNickname) ? "" : mNickname;
    }

    /**
     * Get the age of the review author
     *
     * @return string presents age of review author, if not exists will return empty string
     */
    public String getAge() {
        // The age is kept as the raw string from the server and is not parsed as a number.
        return TextUtils.isEmpty(mAge) ? "" : mAge;
    }

    /**
     * Get the title of the review
     *
     * @return the title of review, "-" if not exist
     */
    public String getTitle() {
        // Unlike the other text getters, a null or empty title returns "-" rather than "".
        return TextUtils.isEmpty(mTitle) ? "-" : mTitle;
    }

    /**
     * Get review text
     *
     * @return string presents the full review text, or empty string if not exists
     */
    public String getReviewText() {
        return TextUtils.isEmpty(mReviewText) ? "" : mReviewText;
    }

    /**
     * Get product rating
     *
     * @return float presents a the rate of the product
     */
    public float getRating() {
        // A missing "Rating" parses as 0.0f, the same as an actual zero rating.
        return mRating;
    }
}
