/*
 * An exception that lists the refused address fields, each as an InputFieldError pairing an
 * InputField with the server's message, and builds its own message from that list. InputField maps
 * each field to the name the server uses for it, and fromFieldName turns such a name back into a
 * field.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.util.Collections;
import java.util.List;

/**
 * The delivery address was refused; each refused field comes with the server's message.
 */
public class DeliveryAddressError extends Exception {

    private final List<InputFieldError> mInputFieldErrors;

    public DeliveryAddressError(final List<InputFieldError> inputFieldErrors) {
        // The list's toString is taken first, so a null list still yields the text "null" here;
        // the next line then throws a NullPointerException for it.
        super("Invalid delivery address: " + inputFieldErrors);
        // The wrapper is a read-only view of the caller's list: callers of getInputFieldErrors
        // can't change it, but later changes to the original list still show through.
        mInputFieldErrors = Collections.unmodifiableList(inputFieldErrors);
    }

    public List<InputFieldError> getInputFieldErrors() {
        return mInputFieldErrors;
    }

    /**
     * The address fields, by the names the server uses for them.
     */
    public enum InputField {
        FIRST_NAME("firstName"),
        LAST_NAME("lastName"),
        ADDRESS("addressLine1"),
        POSTAL_CODE("postalCode"),
        CITY("city"),
        EMAIL("email"),
        MOBILE_NUMBER("mobileNumber"),
        COMPANY("company");

        private final String mFieldName;

        InputField(final String fieldName) {
            mFieldName = fieldName;
        }

        /**
         * @return the field with this server name, ignoring case, or null
         */
        public static InputField fromFieldName(final String fieldName) {
            // Linear scan of the eight constants. For example "POSTALCODE" matches nothing, while
            // "PostalCode" matches POSTAL_CODE. A null name never matches, so null is returned.
            for (final InputField field : values()) {
                if (field.mFieldName.equalsIgnoreCase(fieldName)) {
                    return field;
                }
            }
            return null;
        }
    }

    public static class InputFieldError {
        private final InputField mField;
        private final String mMessage;

        public InputFieldError(final InputField field, final String message) {
            mField = field;
            mMessage = message;
        }

        public InputField getField() {
            return mField;
        }

        public String getMessage() {
            return mMessage;
        }

        @Override
        public String toString() {
            // Uses the constant's Java name, not the server name. For example CITY with "Required"
            // gives "CITY: Required", and a null field prints as "null".
            return mField + ": " + mMessage;
        }
    }
}
