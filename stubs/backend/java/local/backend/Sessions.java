// Part of the stand-in for the app's backend (see BackendServer): the guest sessions opened, in memory,
// each with its shopping bags.
package local.backend;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Sessions {

    static final String COOKIE_NAME = "guest_session";

    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();

    Session open(String retailCode, String languageCode) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString(), retailCode, languageCode);
        mSessions.put(session.mKey, session);
        return session;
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
            if (pair.length == 2 && pair[0].equals(COOKIE_NAME)) {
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
        private final Map<String, Bag> mBags = new ConcurrentHashMap<>();
        /**
         * The checkout the last delivery price opened, or null.
         */
        volatile Checkout mCheckout;

        Session(String key, String userId, String retailCode, String languageCode) {
            mKey = key;
            mUserId = userId;
            mRetailCode = retailCode;
            mLanguageCode = languageCode;
        }

        /**
         * The session's bag of the type ("onlineshoppinglist", "onlineshoppingcart"), made empty
         * on first use.
         */
        Bag bag(String type) {
            return mBags.computeIfAbsent(type, Bag::new);
        }

        /**
         * The Set-Cookie value as the guest session answer carries it: "::::" where commas belong.
         */
        String setCookie() {
            String expires = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC).plusDays(30));
            return (COOKIE_NAME + "=" + mKey + "; Path=/; Expires=" + expires).replace(",", "::::");
        }
    }
}
