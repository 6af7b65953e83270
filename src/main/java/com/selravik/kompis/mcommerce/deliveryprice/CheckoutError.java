package com.selravik.kompis.mcommerce.deliveryprice;

/**
 * A failed checkout request, with the server's message when it sent one. A fatal error ends the
 * checkout, for example when its session has expired.
 */
public class CheckoutError extends Exception {

    private final String mErrorMessage;
    private final boolean mFatalError;

    /**
     * A fatal error.
     */
    public CheckoutError(final String errorMessage) {
        this(errorMessage, true);
    }

    public CheckoutError(final String errorMessage, final boolean fatalError) {
        super(errorMessage);
        mErrorMessage = errorMessage;
        mFatalError = fatalError;
    }

    /**
     * May be null or empty when the server sent no message.
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean isFatalError() {
        return mFatalError;
    }
}
