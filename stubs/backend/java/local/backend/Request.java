// Part of the stand-in for the app's backend (see BackendServer): what an endpoint reads of a request.
package local.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Request {

    private final HttpExchange mExchange;
    private final Map<String, String> mParams;
    private final Map<String, List<String>> mQuery = new HashMap<>();
    final Data mData;
    final Sessions mSessions;

    Request(HttpExchange exchange, Map<String, String> params, Data data, Sessions sessions) {
        mExchange = exchange;
        mParams = params;
        mData = data;
        mSessions = sessions;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                mQuery.computeIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), key -> new ArrayList<>())
                        .add(URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * True when config.json has the market of the path's {cc} and {lc}.
     */
    boolean isMarket() throws IOException {
        return mData.isMarket(param("cc"), param("lc"));
    }

    /**
     * The path segment named "{name}" in the endpoint's path.
     */
    String param(String name) {
        return mParams.get(name);
    }

    /**
     * The query parameter (its first value), or null without it.
     */
    String query(String name) {
        List<String> values = mQuery.get(name);
        return values == null ? null : values.get(0);
    }

    /**
     * Every value of a query parameter given more than once, as Retrofit sends a list; none
     * without it.
     */
    List<String> queries(String name) {
        return mQuery.getOrDefault(name, Collections.emptyList());
    }

    /**
     * The query parameter as a number, or the fallback without it or when it is not one.
     */
    int intQuery(String name, int fallback) {
        try {
            return Integer.parseInt(query(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String method() {
        return mExchange.getRequestMethod();
    }

    /**
     * The first value of the header, or null without it.
     */
    String header(String name) {
        return mExchange.getRequestHeaders().getFirst(name);
    }

    String body() throws IOException {
        try (InputStream in = mExchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
