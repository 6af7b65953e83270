// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;
import java.util.Map;

/**
 * customer/v1/{cc}/{lc}/forgotpassword: the password recovery page that the market's config names
 * ("recoverPassword") and the app opens in the browser. GET: a form asking the e-mail address; its
 * POST "mails" the account a one-time token (kept, see Accounts.resetToken) for a link to this
 * page with "?token=". GET with the token: a form asking the new password; its POST sets it on the
 * account. An unknown address or token, or a password under 8 characters, shows the form again
 * with the reason.
 */
final class ForgotPasswordEndpoint implements Endpoint {

    private final Accounts mAccounts;

    ForgotPasswordEndpoint(Accounts accounts) {
        mAccounts = accounts;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        String token = request.query("token");
        boolean posted = "POST".equals(request.method());
        Map<String, String> fields = SignIn.form(posted ? request.body() : null);
        if (token == null) {
            Accounts.Account account = mAccounts.find(fields.getOrDefault("email", "").trim());
            if (account != null) {
                mAccounts.newReset(account);
                return page("We have sent you an e-mail with a link to choose a new password.", null);
            }
            return page(posted ? "No account has this e-mail address." : null, "<input name=\"email\" type=\"email\">");
        }
        String password = fields.getOrDefault("password", "");
        if (posted && password.length() >= 8 && mAccounts.reset(token, password)) {
            return page("Your password has been changed.", null);
        }
        return page(posted ? "Choose a password of at least 8 characters from a link that has not been used."
                : null, "<input name=\"password\" type=\"password\">");
    }

    private static Reply page(String message, String input) {
        StringBuilder page = new StringBuilder("<html><body><h1>Forgot password</h1>");
        if (message != null) {
            page.append("<p>").append(message).append("</p>");
        }
        if (input != null) {
            page.append("<form method=\"post\">").append(input).append("<button type=\"submit\">Send</button></form>");
        }
        return Reply.page(page.append("</body></html>").toString());
    }
}
