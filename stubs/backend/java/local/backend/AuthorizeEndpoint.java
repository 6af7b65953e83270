// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sign-in server's browser step (Auth0's /authorize, the authorization code flow with PKCE).
 * GET authorize: for a browser still signed in (its "auth0" cookie; not with prompt=login), the
 * redirect to the client's callback with a code and the state at once; else the sign-in page, a
 * form posting the request back with e-mail and password (screen_hint=signup: the sign-up form,
 * with the names). POST authorize: checks the password of the account, or opens the account, then
 * signs the browser in and redirects to the callback with a code; a wrong entry shows the form
 * again with the reason. A request of an unknown client or callback gets an error page.
 */
final class AuthorizeEndpoint implements Endpoint {

    private static final String[] PARAMETERS = {"client_id", "redirect_uri", "response_type", "state", "nonce",
            "scope", "audience", "code_challenge", "code_challenge_method", "screen_hint", "prompt"};

    private final SignIn mSignIn;
    private final boolean mPosted;

    /**
     * @param posted true for the form's POST, false for the browser's GET
     */
    AuthorizeEndpoint(SignIn signIn, boolean posted) {
        mSignIn = signIn;
        mPosted = posted;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        Map<String, String> fields = mPosted ? SignIn.form(request.body()) : new LinkedHashMap<>();
        if (!mPosted) {
            for (String name : PARAMETERS) {
                if (request.query(name) != null) {
                    fields.put(name, request.query(name));
                }
            }
        }
        Map<String, String> authorize = new LinkedHashMap<>();
        for (String name : PARAMETERS) {
            if (fields.containsKey(name)) {
                authorize.put(name, fields.get(name));
            }
        }
        String problem = mSignIn.checkAuthorize(authorize, request.header("Host"));
        if (problem != null) {
            return Reply.html(400, "<html><body><h1>" + escape(problem) + "</h1></body></html>");
        }
        boolean signUp = "signup".equals(authorize.get("screen_hint"));
        if (!mPosted) {
            Accounts.Account signedIn = mSignIn.browserSession(request.header("Cookie"));
            if (signedIn != null && !"login".equals(authorize.get("prompt"))) {
                return callback(authorize, signedIn);
            }
            return page(authorize, signUp, null);
        }
        String email = fields.getOrDefault("email", "").trim();
        String password = fields.getOrDefault("password", "");
        Accounts.Account account;
        if (signUp) {
            if (!email.contains("@") || password.length() < 8) {
                return page(authorize, true, "Enter an e-mail address and a password of at least 8 characters.");
            }
            account = mSignIn.mAccounts.add(email, password, fields.getOrDefault("given_name", "").trim(),
                    fields.getOrDefault("family_name", "").trim(), "");
            if (account == null) {
                return page(authorize, true, "This e-mail address already has an account.");
            }
        } else {
            account = mSignIn.mAccounts.check(email, password);
            if (account == null) {
                return page(authorize, false, "Wrong e-mail or password.");
            }
        }
        return callback(authorize, account).header("Set-Cookie",
                SignIn.BROWSER_COOKIE + "=" + mSignIn.openBrowserSession(account) + "; Path=/; Secure; HttpOnly");
    }

    private Reply callback(Map<String, String> authorize, Accounts.Account account) {
        String location = authorize.get("redirect_uri") + "?code=" + mSignIn.newCode(account, authorize);
        if (authorize.get("state") != null) {
            location += "&state=" + URLEncoder.encode(authorize.get("state"), StandardCharsets.UTF_8);
        }
        return Reply.redirect(location);
    }

    private static Reply page(Map<String, String> authorize, boolean signUp, String error) {
        StringBuilder page = new StringBuilder("<html><body><h1>").append(signUp ? "Sign up" : "Log in").append("</h1>");
        if (error != null) {
            page.append("<p class=\"error\">").append(escape(error)).append("</p>");
        }
        page.append("<form method=\"post\" action=\"/authorize\">");
        for (Map.Entry<String, String> field : authorize.entrySet()) {
            page.append("<input type=\"hidden\" name=\"").append(escape(field.getKey())).append("\" value=\"")
                    .append(escape(field.getValue())).append("\">");
        }
        if (signUp) {
            page.append("<input name=\"given_name\"><input name=\"family_name\">");
        }
        page.append("<input name=\"email\" type=\"email\"><input name=\"password\" type=\"password\">")
                .append("<button type=\"submit\">").append(signUp ? "Sign up" : "Log in").append("</button></form></body></html>");
        return Reply.html(200, page.toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
