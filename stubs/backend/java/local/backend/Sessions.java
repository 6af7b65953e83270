// Part of the stand-in for the app's backend (see BackendServer): the sessions opened, in memory: a
// guest session with its own shopping bags, a signed-in account's session with the account's bags,
// which outlive it.
package local.backend;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Sessions {

    static final String COOKIE_NAME = "guest_session";
    static final String USER_COOKIE_NAME = "user_session";

    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();
    private final Map<String, Map<String, List<Bag>>> mUserBags = new ConcurrentHashMap<>();

    /**
     * A new guest session.
     */
    Session open(String retailCode, String languageCode) {
        return open(null, UUID.randomUUID().toString(), retailCode, languageCode, COOKIE_NAME, new ConcurrentHashMap<>());
    }

    /**
     * A session of a signed-in account (its party id as the user id), with the account's bags: at
     * first the shopping lists that shoppinglists.json keeps for its e-mail address.
     *
     * @param key the session's key: the access token, or null for a new session cookie
     */
    Session openFor(Accounts.Account account, String key, Data data) throws IOException {
        if (!mUserBags.containsKey(account.mPartyId)) {
            Map<String, List<Bag>> bags = new ConcurrentHashMap<>();
            bags.put("onlineshoppinglist", new CopyOnWriteArrayList<>(Bag.savedLists(data, account.mEmail)));
            mUserBags.putIfAbsent(account.mPartyId, bags);
        }
        return open(key, account.mPartyId, null, null, USER_COOKIE_NAME, mUserBags.get(account.mPartyId));
    }

    private Session open(String key, String userId, String retailCode, String languageCode, String cookieName,
                         Map<String, List<Bag>> bags) {
        Session session = new Session(key != null ? key : UUID.randomUUID().toString().replace("-", ""), userId,
                retailCode, languageCode, cookieName, bags);
        mSessions.put(session.mKey, session);
        return session;
    }

    /**
     * Ends every session of the user id and forgets its bags.
     */
    void closeAll(String userId) {
        mSessions.values().removeIf(session -> session.mUserId.equals(userId));
        mUserBags.remove(userId);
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
        private final Map<String, List<Bag>> mBags;
        /**
         * The checkout the last delivery price opened, or null.
         */
        volatile Checkout mCheckout;

        Session(String key, String userId, String retailCode, String languageCode, String cookieName,
                Map<String, List<Bag>> bags) {
            mKey = key;
            mUserId = userId;
            mRetailCode = retailCode;
            mLanguageCode = languageCode;
            mCookieName = cookieName;
            mBags = bags;
        }

        /**
         * The bags of the type ("onlineshoppinglist", "onlineshoppingcart"), one new empty bag
         * when there is none yet.
         */
        List<Bag> bags(String type) {
            List<Bag> bags = mBags.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>());
            synchronized (bags) {
                if (bags.isEmpty()) {
                    bags.add(new Bag(type));
                }
            }
            return bags;
        }

        /**
         * The bag of the type with the id, else the first one.
         */
        Bag bag(String type, String bagId) {
            List<Bag> bags = bags(type);
            for (Bag bag : bags) {
                if (bag.mId.equals(bagId)) {
                    return bag;
                }
            }
            return bags.get(0);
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
