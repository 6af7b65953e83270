// Part of the stand-in for the app's backend (see BackendServer): the state of the sign-in (Auth0)
// server: its clients (data/signin.json), the signing key of its ID tokens, the authorization codes,
// refresh tokens and browser sessions it hands out. Accounts are those of Accounts; an access token
// is the key of a session of the account in Sessions.
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SignIn {

    static final String KEY_ID = "backend-1";
    static final String BROWSER_COOKIE = "auth0";
    private static final long CODE_LIFETIME = 300_000L;
    static final long TOKEN_LIFETIME_SECONDS = 86_400L;

    final Accounts mAccounts;
    private final Data mData;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Code> mCodes = new ConcurrentHashMap<>();
    private final Map<String, Grant> mRefreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Accounts.Account> mBrowserSessions = new ConcurrentHashMap<>();
    private KeyPair mKeys;

    SignIn(Accounts accounts, Data data) {
        mAccounts = accounts;
        mData = data;
    }

    /**
     * An authorization code: what the browser step granted, to be exchanged once for tokens.
     */
    static final class Code {
        final Accounts.Account mAccount;
        final Map<String, String> mRequest;
        final long mExpiry = System.currentTimeMillis() + CODE_LIFETIME;

        Code(Accounts.Account account, Map<String, String> request) {
            mAccount = account;
            mRequest = request;
        }
    }

    /**
     * What a refresh token renews: the account, for the client and scope.
     */
    static final class Grant {
        final Accounts.Account mAccount;
        final String mClientId;
        final String mScope;

        Grant(Accounts.Account account, String clientId, String scope) {
            mAccount = account;
            mClientId = clientId;
            mScope = scope;
        }
    }

    /**
     * The client of data/signin.json with the id, or null.
     */
    JsonObject client(String clientId) throws IOException {
        for (JsonElement client : mData.read("signin.json").getAsJsonObject().getAsJsonArray("clients")) {
            if (client.getAsJsonObject().get("client_id").getAsString().equals(clientId)) {
                return client.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * True when the URI is one of the client's callbacks, "{domain}" standing for this server's.
     */
    boolean isCallback(JsonObject client, String uri, String domain) {
        for (JsonElement callback : client.getAsJsonArray("callbacks")) {
            if (callback.getAsString().replace("{domain}", domain).equals(uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Why the authorize request can't be granted, or null when it can.
     */
    String checkAuthorize(Map<String, String> request, String domain) throws IOException {
        JsonObject client = client(request.get("client_id"));
        if (client == null) {
            return "Unknown client";
        }
        if (!isCallback(client, request.get("redirect_uri"), domain)) {
            return "Callback URL mismatch";
        }
        if (!"code".equals(request.get("response_type")) || !"S256".equals(request.get("code_challenge_method"))
                || request.get("code_challenge") == null) {
            return "Only the authorization code flow with PKCE (S256) is supported";
        }
        String audience = request.get("audience");
        if (audience != null && !client.getAsJsonArray("audiences").contains(new JsonPrimitive(audience))) {
            return "Unknown audience " + audience;
        }
        return null;
    }

    String newCode(Accounts.Account account, Map<String, String> request) {
        String code = randomString();
        mCodes.put(code, new Code(account, new LinkedHashMap<>(request)));
        return code;
    }

    /**
     * The code's grant, once: null when unknown, used or expired.
     */
    Code redeem(String code) {
        Code grant = code == null ? null : mCodes.remove(code);
        return grant != null && grant.mExpiry > System.currentTimeMillis() ? grant : null;
    }

    /**
     * True when the verifier's SHA-256, in base64url, is the code challenge (PKCE, S256).
     */
    static boolean verifies(String verifier, String challenge) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return base64Url(hash).equals(challenge);
    }

    String newRefreshToken(Grant grant) {
        String token = randomString();
        mRefreshTokens.put(token, grant);
        return token;
    }

    Grant refreshGrant(String token) {
        return token == null ? null : mRefreshTokens.get(token);
    }

    /**
     * Forgets the refresh tokens and browser sessions of a deleted account.
     */
    void forget(Accounts.Account account) {
        mRefreshTokens.values().removeIf(grant -> grant.mAccount == account);
        mBrowserSessions.values().removeIf(signedIn -> signedIn == account);
    }

    String openBrowserSession(Accounts.Account account) {
        String id = randomString();
        mBrowserSessions.put(id, account);
        return id;
    }

    /**
     * The account signed in on the browser whose Cookie header this is, or null.
     */
    Accounts.Account browserSession(String cookieHeader) {
        String id = cookie(cookieHeader);
        return id == null ? null : mBrowserSessions.get(id);
    }

    void closeBrowserSession(String cookieHeader) {
        String id = cookie(cookieHeader);
        if (id != null) {
            mBrowserSessions.remove(id);
        }
    }

    private static String cookie(String cookieHeader) {
        if (cookieHeader != null) {
            for (String cookie : cookieHeader.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(BROWSER_COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /**
     * An ID token (JWT, RS256) for the account: the profile and the standard claims, then the party
     * id claim of data/signin.json.
     */
    String idToken(Accounts.Account account, String issuer, String clientId, String nonce) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("given_name", account.mFirstName);
        claims.addProperty("family_name", account.mLastName);
        claims.addProperty("name", account.mFirstName + " " + account.mLastName);
        claims.addProperty("email", account.mEmail);
        claims.addProperty("email_verified", true);
        claims.addProperty("iss", issuer);
        claims.addProperty("sub", "auth0|" + account.mPartyId);
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + TOKEN_LIFETIME_SECONDS);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        claims.addProperty(mData.read("signin.json").getAsJsonObject().get("partyIdClaim").getAsString(), account.mPartyId);
        JsonObject header = new JsonObject();
        header.addProperty("alg", "RS256");
        header.addProperty("typ", "JWT");
        header.addProperty("kid", KEY_ID);
        String content = base64Url(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64Url(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keys().getPrivate());
            signature.update(content.getBytes(StandardCharsets.US_ASCII));
            return content + "." + base64Url(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * The JSON Web Key Set holding the public key of the ID tokens.
     */
    JsonObject jsonWebKeys() throws IOException {
        RSAPublicKey key = (RSAPublicKey) keys().getPublic();
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kty", "RSA");
        jwk.addProperty("use", "sig");
        jwk.addProperty("alg", "RS256");
        jwk.addProperty("kid", KEY_ID);
        jwk.addProperty("n", base64Url(unsigned(key.getModulus())));
        jwk.addProperty("e", base64Url(unsigned(key.getPublicExponent())));
        JsonArray keys = new JsonArray();
        keys.add(jwk);
        JsonObject set = new JsonObject();
        set.add("keys", keys);
        return set;
    }

    private synchronized KeyPair keys() throws IOException {
        if (mKeys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                mKeys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return mKeys;
    }

    String randomString() {
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        return base64Url(bytes);
    }

    /**
     * The fields of a form (application/x-www-form-urlencoded) or of a query.
     */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (body != null && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] unsigned(BigInteger number) {
        byte[] bytes = number.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
