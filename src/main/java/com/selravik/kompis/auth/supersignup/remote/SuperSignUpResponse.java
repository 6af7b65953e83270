/*
 * Gson fills mErrors from the JSON key errors. SuperSignUpRepository also parses error bodies into
 * this type, and returns such a body only when getErrors is not empty.
 */
package com.selravik.kompis.auth.supersignup.remote;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * Answer of the sign-up call. A sign-up without errors succeeded.
 */
public class SuperSignUpResponse {

    @SerializedName("errors")
    private List<SuperSignUpError> mErrors;

    public List<SuperSignUpError> getErrors() {
        return JavaUtil.safeValue(mErrors, Collections.<SuperSignUpError>emptyList());
    }

    public boolean isSuccessful() {
        return getErrors().isEmpty();
    }
}
