// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET v2/logout?client_id=&returnTo= (Auth0's logout, in the browser): signs the browser out (its
 * "auth0" cookie) and redirects to returnTo, which must be one of the client's callbacks; else an
 * error page.
 */
final class LogoutEndpoint implements Endpoint {

    private final SignIn mSignIn;

    LogoutEndpoint(SignIn signIn) {
        mSignIn = signIn;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        JsonObject client = mSignIn.client(request.query("client_id"));
        String returnTo = request.query("returnTo");
        if (client == null || returnTo == null || !mSignIn.isCallback(client, returnTo, request.header("Host"))) {
            return Reply.html(400, "<html><body><h1>Invalid logout request</h1></body></html>");
        }
        mSignIn.closeBrowserSession(request.header("Cookie"));
        return Reply.redirect(returnTo).header("Set-Cookie", SignIn.BROWSER_COOKIE + "=; Path=/; Max-Age=0; Secure; HttpOnly");
    }
}
