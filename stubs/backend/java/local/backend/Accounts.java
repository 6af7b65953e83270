// Part of the stand-in for the app's backend (see BackendServer): the customer accounts, those of
// data/accounts.json and those signed up since, kept in memory, and the captchas handed out for
// sign-ups, and the tokens of password resets.
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Accounts {

    private static final String CAPTCHA_LETTERS = "0123456789";

    private final Data mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, String> mCaptchas = new LinkedHashMap<>();
    private final Map<String, Account> mResets = new LinkedHashMap<>();
    private Map<String, Account> mAccounts;

    Accounts(Data data) {
        mData = data;
    }

    static final class Account {
        final String mEmail;
        String mPassword;
        final String mFirstName;
        final String mLastName;
        final String mMobileNumber;
        /**
         * The customer's id, which sessions and tokens carry as the user id.
         */
        final String mPartyId;

        Account(String email, String password, String firstName, String lastName, String mobileNumber, String partyId) {
            mEmail = email;
            mPassword = password;
            mFirstName = firstName;
            mLastName = lastName;
            mMobileNumber = mobileNumber;
            mPartyId = partyId;
        }
    }

    /**
     * The account of the e-mail address (ignoring case), or null.
     */
    synchronized Account find(String email) throws IOException {
        return email == null ? null : accounts().get(email.toLowerCase(Locale.ROOT));
    }

    /**
     * The account when the password is its own, else null.
     */
    Account check(String email, String password) throws IOException {
        Account account = find(email);
        return account != null && account.mPassword.equals(password) ? account : null;
    }

    /**
     * Opens a new account with a new party id; null when the e-mail address has one already.
     */
    synchronized Account add(String email, String password, String firstName, String lastName, String mobileNumber)
            throws IOException {
        if (find(email) != null) {
            return null;
        }
        Account account = new Account(email, password, firstName, lastName, mobileNumber, UUID.randomUUID().toString());
        accounts().put(email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    synchronized void delete(Account account) throws IOException {
        accounts().remove(account.mEmail.toLowerCase(Locale.ROOT));
    }

    /**
     * A new one-time token for a new password of the account, as the recovery mail's link carries.
     */
    synchronized String newReset(Account account) {
        String token = UUID.randomUUID().toString();
        mResets.put(token, account);
        return token;
    }

    /**
     * The token mailed last to the e-mail address, or null; for tests that follow the mail's link.
     */
    synchronized String resetToken(String email) {
        String token = null;
        for (Map.Entry<String, Account> reset : mResets.entrySet()) {
            token = reset.getValue().mEmail.equalsIgnoreCase(email) ? reset.getKey() : token;
        }
        return token;
    }

    /**
     * Sets the password of the token's account, if the token is unused; true when it was.
     */
    synchronized boolean reset(String token, String password) {
        Account account = mResets.remove(token);
        if (account != null) {
            account.mPassword = password;
        }
        return account != null;
    }

    /**
     * A new captcha: its id and the text it shows.
     */
    synchronized String[] newCaptcha() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(CAPTCHA_LETTERS.charAt(mRandom.nextInt(CAPTCHA_LETTERS.length())));
        }
        String id = UUID.randomUUID().toString();
        mCaptchas.put(id, text.toString());
        return new String[]{id, text.toString()};
    }

    /**
     * The text of the captcha handed out last, or null.
     */
    synchronized String lastCaptcha() {
        String text = null;
        for (String shown : mCaptchas.values()) {
            text = shown;
        }
        return text;
    }

    /**
     * True when the answer is the captcha's text, ignoring case; a captcha is answered once.
     */
    synchronized boolean solve(String id, String answer) {
        String text = id == null ? null : mCaptchas.remove(id);
        return text != null && text.equalsIgnoreCase(answer == null ? "" : answer.trim());
    }

    private Map<String, Account> accounts() throws IOException {
        if (mAccounts == null) {
            mAccounts = new LinkedHashMap<>();
            for (JsonElement element : mData.read("accounts.json").getAsJsonArray()) {
                JsonObject account = element.getAsJsonObject();
                String email = account.get("email").getAsString();
                mAccounts.put(email.toLowerCase(Locale.ROOT), new Account(email, account.get("password").getAsString(),
                        account.get("firstName").getAsString(), account.get("lastName").getAsString(),
                        account.get("mobileNumber").getAsString(), account.get("partyId").getAsString()));
            }
        }
        return mAccounts;
    }
}
