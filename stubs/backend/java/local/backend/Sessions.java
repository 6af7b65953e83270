// Part of the stand-in for the app's backend (see BackendServer): the guest sessions opened, in memory,
// each with its shopping bags, and the sessions of signed-in accounts, whose bags are the account's.
package local.backend;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Sessions {

    static final String COOKIE_NAME = "guest_session";
    static final String USER_COOKIE_NAME = "user_session";

    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Bag>> mAccountBags = new ConcurrentHashMap<>();

    Session open(String retailCode, String languageCode) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString(), retailCode, languageCode);
        mSessions.put(session.mKey, session);
        return session;
    }

    /**
     * A session of a signed-in account (its user id), with the account's bags.
     *
     * @param key the session's key: the access token, or null for a new session cookie
     */
    Session openFor(String userId, String key) {
        Session session = new Session(key != null ? key : UUID.randomUUID().toString().replace("-", ""), userId,
                null, null, USER_COOKIE_NAME, mAccountBags.computeIfAbsent(userId, id -> new ConcurrentHashMap<>()));
        mSessions.put(session.mKey, session);
        return session;
    }

    /**
     * Ends every session of the user id and forgets its bags.
     */
    void closeAll(String userId) {
        mSessions.values().removeIf(session -> session.mUserId.equals(userId));
        mAccountBags.remove(userId);
    }

    /**
     * The session that a Cookie header names, or null.
     */
    Session find(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String cookie : cookieHeader.split("[;,]")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && (pair[0].equals(COOKIE_NAME) || pair[0].equals(USER_COOKIE_NAME))) {
                return mSessions.get(pair[1]);
            }
        }
        return null;
    }

    /**
     * The session that an "Authorization: Bearer <token>" header names, the token being the
     * session's key, or null.
     */
    Session findBearer(String authorizationHeader) {
        if (authorizationHeader == null || !authorizationHeader.startsWith("Bearer ")) {
            return null;
        }
        return mSessions.get(authorizationHeader.substring("Bearer ".length()).trim());
    }

    static final class Session {
        final String mKey;
        final String mUserId;
        final String mRetailCode;
        final String mLanguageCode;
        private final String mCookieName;
        private final Map<String, Bag> mBags;
        /**
         * The checkout the last delivery price opened, or null.
         */
        volatile Checkout mCheckout;

        Session(String key, String userId, String retailCode, String languageCode) {
            this(key, userId, retailCode, languageCode, COOKIE_NAME, new ConcurrentHashMap<>());
        }

        private Session(String key, String userId, String retailCode, String languageCode, String cookieName,
                        Map<String, Bag> bags) {
            mKey = key;
            mUserId = userId;
            mRetailCode = retailCode;
            mLanguageCode = languageCode;
            mCookieName = cookieName;
            mBags = bags;
        }

        /**
         * The session's bag of the type ("onlineshoppinglist", "onlineshoppingcart"), made empty
         * on first use.
         */
        Bag bag(String type) {
            return mBags.computeIfAbsent(type, Bag::new);
        }

        /**
         * The Set-Cookie value as the guest session, login and sign-up answers carry it: "::::"
         * where commas belong.
         */
        String setCookie() {
            String expires = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(30));
            return (mCookieName + "=" + mKey + "; Path=/; Expires=" + expires).replace(",", "::::");
        }
    }
}
