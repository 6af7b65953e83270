// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * POST customer/v1/{cc}/{lc}/deleteaccount with {email, password}: deletes the account of the
 * caller's session (the Cookie header of a login, or "Authorization: Bearer" with an access token),
 * which must be the e-mail's; a session cookie needs the account's password too. Its sessions, bags
 * and sign-in grants end with it. Answers the app's DeleteAccountResponse: statusCode 200, or 401
 * without a session, 403 for another account or a wrong password.
 */
final class DeleteAccountEndpoint implements Endpoint {

    private final SignIn mSignIn;

    DeleteAccountEndpoint(SignIn signIn) {
        mSignIn = signIn;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        Sessions.Session session = request.mSessions.find(request.header("Cookie"));
        boolean bearer = session == null;
        if (bearer) {
            session = request.mSessions.findBearer(request.header("Authorization"));
        }
        if (session == null) {
            return answer(401, "No session");
        }
        Accounts.Account account = mSignIn.mAccounts.find(LoginEndpoint.text(body, "email"));
        if (account == null || !account.mPartyId.equals(session.mUserId)
                || !bearer && !account.mPassword.equals(LoginEndpoint.text(body, "password"))) {
            return answer(403, "Wrong e-mail or password");
        }
        mSignIn.mAccounts.delete(account);
        mSignIn.forget(account);
        request.mSessions.closeAll(account.mPartyId);
        return answer(200, "Account deleted");
    }

    private static Reply answer(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", status);
        answer.addProperty("message", message);
        return Reply.status(status, answer);
    }
}
