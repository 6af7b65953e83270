// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * POST customer/v1/{cc}/{lc}/login with {userName, password}: for an account of Accounts with that
 * password, opens a session of the account (Sessions) and answers the app's AuthResponse: the
 * session cookie, reason code 1001 and the customer's profile; 401 for a wrong e-mail or password.
 */
final class LoginEndpoint implements Endpoint {

    private final Accounts mAccounts;

    LoginEndpoint(Accounts accounts) {
        mAccounts = accounts;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        Accounts.Account account = mAccounts.check(text(body, "userName"), text(body, "password"));
        if (account == null) {
            return Reply.error(401, "Wrong e-mail or password");
        }
        JsonObject reason = new JsonObject();
        reason.addProperty("reasonCode", "1001");
        JsonObject result = new JsonObject();
        result.add("authReason", reason);
        JsonObject contactMethod = new JsonObject();
        contactMethod.addProperty("ContactMethodType", "MOBILE");
        contactMethod.addProperty("ContactMethodData", account.mMobileNumber);
        JsonArray contactMethods = new JsonArray();
        contactMethods.add(contactMethod);
        JsonObject contactMethodList = new JsonObject();
        contactMethodList.addProperty("FirstName", account.mFirstName);
        contactMethodList.addProperty("LastName", account.mLastName);
        contactMethodList.add("ContactMethod", contactMethods);
        JsonObject detail = new JsonObject();
        detail.add("contactMethodList", contactMethodList);
        JsonObject customer = new JsonObject();
        customer.add("PrivateMaintCustomer", detail);
        JsonObject profile = new JsonObject();
        profile.add("SessionContext", sessionContext(account));
        profile.add("CustomerProfile", customer);
        JsonObject auth = new JsonObject();
        auth.add("responseHeaders", openSession(request, account));
        auth.add("AuthenticationResult", result);
        auth.add("Profile", profile);
        return Reply.ok(auth);
    }

    /**
     * The app's SessionContext of a signed-in account.
     */
    static JsonObject sessionContext(Accounts.Account account) {
        JsonObject context = new JsonObject();
        context.addProperty("UserType", "registered");
        context.addProperty("UserId", account.mPartyId);
        context.addProperty("EmailAddress", account.mEmail);
        context.addProperty("UserName", account.mFirstName);
        return context;
    }

    /**
     * Opens a session of the account: the app's ResponseHeaders with its cookie.
     */
    static JsonObject openSession(Request request, Accounts.Account account) throws IOException {
        JsonObject headers = new JsonObject();
        headers.addProperty("Set-Cookie", request.mSessions.openFor(account, null, request.mData).setCookie());
        return headers;
    }

    static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }
}
