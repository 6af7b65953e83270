// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

/**
 * POST customer/v1/{cc}/{lc}/signup, from the native sign-up form (the app's UserDetails) and from
 * the server-driven one (the keys of SignUpFieldsEndpoint), both with captchaId and
 * captchaSolution: opens the account in Accounts and a session of it, answering the app's
 * SignUpResponse (the session cookie and SessionContext). Refused: 400 with "errors", each in both
 * shapes the app reads (ErrorCode/ErrorMessage and errorCode/errorMessage/key): 10090 a mandatory
 * field left empty, 10010 "captcha.error.invalid" a wrong captcha answer, 10030 an e-mail address
 * that has an account.
 */
final class SignUpEndpoint implements Endpoint {

    private static final String[] MANDATORY = {"firstName", "lastName", "emailid", "password"};

    private final Accounts mAccounts;

    SignUpEndpoint(Accounts accounts) {
        mAccounts = accounts;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonArray errors = new JsonArray();
        for (String field : MANDATORY) {
            if (LoginEndpoint.text(body, field).trim().isEmpty()) {
                errors.add(error(10090, field + " is mandatory", field));
            }
        }
        if (!mAccounts.solve(LoginEndpoint.text(body, "captchaId"), LoginEndpoint.text(body, "captchaSolution"))) {
            errors.add(error(10010, "captcha.error.invalid", "captcha"));
        }
        Accounts.Account account = null;
        if (errors.size() == 0) {
            account = mAccounts.add(LoginEndpoint.text(body, "emailid").trim(), LoginEndpoint.text(body, "password"),
                    LoginEndpoint.text(body, "firstName").trim(), LoginEndpoint.text(body, "lastName").trim(),
                    LoginEndpoint.text(body, "mobileNumber").trim());
            if (account == null) {
                errors.add(error(10030, "User already exists", "emailid"));
            }
        }
        if (account == null) {
            JsonObject refused = new JsonObject();
            refused.add("errors", errors);
            return Reply.status(400, refused);
        }
        JsonObject answer = new JsonObject();
        answer.add("responseHeaders", LoginEndpoint.openSession(request, account));
        answer.add("SessionContext", LoginEndpoint.sessionContext(account));
        return Reply.ok(answer);
    }

    private static JsonObject error(int code, String message, String key) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", String.valueOf(code));
        error.addProperty("ErrorMessage", message);
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        error.addProperty("key", key);
        return error;
    }
}
