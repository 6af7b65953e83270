// Part of the stand-in for the app's backend (see BackendServer): a method and path pattern leading
// to an endpoint.
package local.backend;

import java.util.HashMap;
import java.util.Map;

final class Route {

    private final String mMethod;
    private final String[] mSegments;
    final Endpoint mEndpoint;

    Route(String method, String path, Endpoint endpoint) {
        mMethod = method;
        mSegments = path.split("/");
        mEndpoint = endpoint;
    }

    /**
     * The path parameters when the request matches, else null.
     */
    Map<String, String> match(String method, String path) {
        String[] segments = path.split("/");
        if (!mMethod.equalsIgnoreCase(method) || segments.length != mSegments.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < segments.length; i++) {
            if (mSegments[i].startsWith("{") && mSegments[i].endsWith("}") && !segments[i].isEmpty()) {
                params.put(mSegments[i].substring(1, mSegments[i].length() - 1), segments[i]);
            } else if (!mSegments[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }
}
