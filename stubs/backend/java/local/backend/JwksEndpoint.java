// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * GET .well-known/jwks.json: the sign-in server's JSON Web Key Set, with which clients check the
 * signature of its ID tokens.
 */
final class JwksEndpoint implements Endpoint {

    private final SignIn mSignIn;

    JwksEndpoint(SignIn signIn) {
        mSignIn = signIn;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        return Reply.ok(mSignIn.jsonWebKeys());
    }
}
