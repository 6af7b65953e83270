// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * GET pages/{name}: the web page pages/{name}.html of the data folder, as the app's remote config
 * page URLs name them (online outlet, family, track your order, book an appointment); 404 for
 * another name.
 */
final class PageEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String page = request.mData.page("pages/" + request.param("name") + ".html");
        return page == null ? Reply.error(404, "No page " + request.param("name")) : Reply.page(page);
    }
}
