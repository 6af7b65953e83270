package com.selravik.product.reviews;

import com.selravik.product.ratings.model.ProductWithType;

/**
 * A class encapsulates all necessary elements for requesting Reviews from the Ratings & Reviews
 * server, this should be used when you want to create a request with a detailed request.
 * <p>
 * You just need to create an instance of this class, passing the product information in the constructor
 * and then you optionally {@link #setLimit(int) set the limit} of reviews you want to be return,
 * {@link #setRating(String) set a filter} on the rate you want the returned reviews to match, or
 * {@link #setContentLocale(String) set the locale} of the returned content.
 *
 * @see ProductWithType
 */
public class ReviewDescriptor {

    /**
     * Default limit number to be used to request or filter reviews if it is not been set
     */
    private static final int DEFAULT_MIN_LIMIT = 10;
    /**
     * Instance variable for storing the product information which requested reviews for
     */
    private final ProductWithType mProductWithType;
    /**
     * Instance variable for storing the Offset, Limit, Rating, ContentLocale and Sort filters
     * in case we want to filter more the request.
     */
    private int mOffset, mLimit;
    /**
     * These strings stay null until their setters are called, and the getters return them as null.
     * The model classes return empty strings instead.
     */
    private String mRating, mContentLocale, mSort;

    /**
     * Constructor that should be used to create instance providing it with the product for this
     * descriptor.
     *
     * @param productWithType the product that the request descriptor will been created to request
     *                        reviews for
     */
    public ReviewDescriptor(final ProductWithType productWithType) {
        // The product is not checked for null here. A null only fails later, in getProduct or
        // toString.
        mProductWithType = productWithType;
    }

    /**
     * Get the Product and its type that this descriptor has been created to request reviews for
     *
     * @return string presents the Product type and Id, separated by coma
     */
    public String getProduct() {
        // A descriptor built with a null product throws NullPointerException here. For example,
        // type "A" and id "1" give "A,1".
        return mProductWithType.getProductType() + "," + mProductWithType.getProductId();
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString() {
        // The limit is printed through getLimit, so an unset limit shows as 10. Fields that were
        // never set print as "null".
        return "{product: " + getProduct() + ", offset: " + mOffset + ", limit: " + getLimit() + "," +
            "rating: " + mRating + ", contentLocale: " + mContentLocale + ", sort: " + mSort + "}";
    }

    /**
     * Get the selected locale of language and country code of review content, {@code null} if it doesn't set
     *
     * @return string presents a locale, format "<Language code>-<country code>"
     */
    public String getContentLocale() {
        return mContentLocale;
    }

    /**
     * Get the Limit filter of the request reviews, default {@link #DEFAULT_MIN_LIMIT} if not set
     * before
     *
     * @return number presents the total review to get
     */
    public int getLimit() {
        // A limit of 0 means "not set" and becomes 10. That covers the int default and an explicit
        // setLimit(0), so zero reviews can never be requested. Negative limits are returned
        // unchanged.
        return mLimit == 0 ? DEFAULT_MIN_LIMIT : mLimit;
    }


    /**
     * Get the Offset of records to request reviews from
     *
     * @return number represents Offset number to filter reviews from
     */
    public int getOffset() {
        return mOffset;
    }

    /**
     * Get the Rating filter, which the review rating should match, {@code null} if it doesn't set
     *
     * @return string presents the rating filter
     */
    public String getRating() {
        return mRating;
    }

    /**
     * Get the desired order of the fetched reviews, {@code null} if not set.
     *
     * @return string holds the sort value
     */
    public String getSort() {
        return mSort;
    }

    /**
     * Set the locale of language and country code of the returned reviews
     *
     * @param contentLocale string presents a locale, format "<Language code>-<country code>"
     * @return current instance of this class
     */
    public ReviewDescriptor setContentLocale(final String contentLocale) {
        mContentLocale = contentLocale;
        return this;
    }

    /**
     * Set the total number of reviews to be requested
     *
     * @param limit number representing number of result records per page
     * @return current instance of this class
     */
    public ReviewDescriptor setLimit(final int limit) {
        // The limit is stored without checks. Passing 0 brings back the default of 10 through
        // getLimit, and negative values are kept as given.
        mLimit = limit;
        return this;
    }

    /**
     * Set the Offset position of the first item that should be return in the request
     *
     * @param offset number representing offset from the first item in the record set
     * @return current instance of this class
     */
    public ReviewDescriptor setOffSet(final int offset) {
        // The offset is stored as given. 0 is both the default and the first position.
        mOffset = offset;
        return this;
    }

    /**
     * Set the review rating which the request should match
     *
     * @param rating string presents the requested reviews rating
     * @return current instance of this class
     */
    public ReviewDescriptor setRating(final String rating) {
        mRating = rating;
        return this;
    }

    /**
     * Set the desired order of the fetched reviews
     *
     * @param sort string represents the sort value
     * @return current instance of this class
     */
    public ReviewDescriptor setSort(final String sort) {
        mSort = sort;
        return this;
    }
}
