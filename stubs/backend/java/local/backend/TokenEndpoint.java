// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST oauth/token (Auth0's token endpoint; a JSON or form body). grant_type authorization_code:
 * redeems a code of AuthorizeEndpoint once, for the client and callback it was granted to, when
 * the code_verifier answers its PKCE challenge; refresh_token: renews the grant of a refresh token.
 * Answers an access token, which opens a session of the account in Sessions (its key, sent as
 * "Authorization: Bearer"), an ID token (SignIn.idToken) and, for the offline_access scope, a
 * refresh token; a refused grant gets 403 invalid_grant, an unknown client 401.
 */
final class TokenEndpoint implements Endpoint {

    private final SignIn mSignIn;

    TokenEndpoint(SignIn signIn) {
        mSignIn = signIn;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        String body = request.body();
        Map<String, String> fields = new LinkedHashMap<>();
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                fields.put(field.getKey(), field.getValue().getAsString());
            }
        } else {
            fields = SignIn.form(body);
        }
        String clientId = fields.get("client_id");
        if (mSignIn.client(clientId) == null) {
            return error(401, "access_denied", "Unknown client");
        }
        String grantType = fields.get("grant_type");
        if ("authorization_code".equals(grantType)) {
            SignIn.Code code = mSignIn.redeem(fields.get("code"));
            if (code == null || !clientId.equals(code.mRequest.get("client_id"))
                    || !code.mRequest.get("redirect_uri").equals(fields.get("redirect_uri"))) {
                return error(403, "invalid_grant", "Invalid authorization code");
            }
            try {
                if (fields.get("code_verifier") == null
                        || !SignIn.verifies(fields.get("code_verifier"), code.mRequest.get("code_challenge"))) {
                    return error(403, "invalid_grant", "Failed to verify code verifier");
                }
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            return tokens(request, new SignIn.Grant(code.mAccount, clientId, code.mRequest.get("scope")),
                    code.mRequest.get("nonce"), true);
        }
        if ("refresh_token".equals(grantType)) {
            SignIn.Grant grant = mSignIn.refreshGrant(fields.get("refresh_token"));
            if (grant == null || !grant.mClientId.equals(clientId)) {
                return error(403, "invalid_grant", "Unknown or invalid refresh token.");
            }
            return tokens(request, grant, null, false);
        }
        return error(403, "unsupported_grant_type", "Unsupported grant type: " + grantType);
    }

    private Reply tokens(Request request, SignIn.Grant grant, String nonce, boolean newRefreshToken) throws IOException {
        String accessToken = mSignIn.randomString();
        request.mSessions.openFor(grant.mAccount, accessToken, request.mData);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", accessToken);
        tokens.addProperty("id_token", mSignIn.idToken(grant.mAccount, "https://" + request.header("Host") + "/",
                grant.mClientId, nonce));
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", SignIn.TOKEN_LIFETIME_SECONDS);
        tokens.addProperty("scope", grant.mScope);
        if (newRefreshToken && grant.mScope != null && grant.mScope.contains("offline_access")) {
            tokens.addProperty("refresh_token", mSignIn.newRefreshToken(grant));
        }
        return Reply.ok(tokens);
    }

    private static Reply error(int status, String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return Reply.status(status, body);
    }
}
