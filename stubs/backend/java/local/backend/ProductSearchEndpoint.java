// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * GET catalog/v1/{cc}/{lc}/sikproductsearch?q=: the app's ProductModel of the products that every
 * word of q is found in (Catalog.search: name, type name, item number, measure, the names of
 * their categories and colour), the best matches first, then filtered, sorted and paged by token
 * as Listing tells. 404 for a market config.json lacks.
 */
final class ProductSearchEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + request.param("cc") + "/" + request.param("lc"));
        }
        String query = request.query("q");
        return Reply.ok(Listing.model(request, Catalog.search(request.mData, request.param("cc"), query), "q=" + query));
    }
}
