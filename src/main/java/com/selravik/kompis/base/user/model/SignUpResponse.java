/*
 * Gson holder for a sign-up reply: headers, session context and errors, which can arrive under
 * either the key errors or the key Error.
 */
package com.selravik.kompis.base.user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignUpResponse {

    @SerializedName("responseHeaders")
    private ResponseHeaders mResponseHeaders;

    @SerializedName("SessionContext")
    private SessionContext mSessionContext;

    @SerializedName("errors")
    private ArrayList<Error> mErrors;

    @SerializedName("Error")
    private ArrayList<Error> mErrorList;

    /**
     * Builds a new list on each call, with errors entries first and then Error entries. The list
     * is empty, not null, when both are absent.
     */
    public ArrayList<Error> getErrors() {
        ArrayList<Error> errors = new ArrayList<>();
        if (mErrors != null) {
            errors.addAll(mErrors);
        }
        if (mErrorList != null) {
            errors.addAll(mErrorList);
        }
        return errors;
    }

    public ResponseHeaders getResponseHeaders() {
        return mResponseHeaders;
    }

    public SessionContext getSessionContext() {
        return mSessionContext;
    }

}
