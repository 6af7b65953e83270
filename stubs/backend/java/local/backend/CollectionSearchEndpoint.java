// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import java.io.IOException;

/**
 * GET catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch?special= and
 * catalog/v1/{cc}/{lc}/sikgrouppagesearch?group=: the app's ProductModel of the products that
 * collections.json lists for the country under "specials" or "groups" with that name, in its
 * order (none for a name it lacks); filtered, sorted and paged (by pindex, else token) as Listing
 * tells. 404 for a market config.json lacks.
 */
final class CollectionSearchEndpoint implements Endpoint {

    private final String mKind;
    private final String mParameter;

    /**
     * @param kind      "specials" or "groups"
     * @param parameter the query parameter naming the collection
     */
    CollectionSearchEndpoint(String kind, String parameter) {
        mKind = kind;
        mParameter = parameter;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + request.param("lc"));
        }
        String name = request.query(mParameter);
        return Reply.ok(Listing.model(request, Catalog.collection(request.mData, countryCode, mKind, name),
                mParameter + "=" + name));
    }
}
