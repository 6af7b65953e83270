package com.selravik.kompis;

/**
 * Implemented by the activity that hosts sign-up: keeps the new account's credentials.
 */
public interface UserCredentialsApi {
    void saveCredential(String id, String password);
}
