// Part of the stand-in for the app's backend (see BackendServer): one endpoint's work.
package local.backend;

import java.io.IOException;

interface Endpoint {

    Reply handle(Request request) throws IOException;
}
