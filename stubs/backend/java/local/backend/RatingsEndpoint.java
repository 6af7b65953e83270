// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * GET catalog/v1/{cc}/{lc}/ratings?product=TYPE,NO: the app's ProductRating of the product from all
 * its reviews in reviews.json: averageOverallRating (to one decimal), displayValue (that average
 * written with the decimal symbol of the language's currency in config.json) and
 * totalReviewCount (0 for a product without reviews). 404 for a market config.json lacks; 400
 * without product.
 */
final class RatingsEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + countryCode + "/" + languageCode);
        }
        if (request.query("product") == null) {
            return Reply.error(400, "No product");
        }
        List<JsonObject> reviews = ReviewsEndpoint.reviews(request.mData, countryCode, request.query("product"));
        float average = average(reviews);
        String decimalSymbol = request.mData.language(countryCode, languageCode).getAsJsonObject("currency")
                .get("decimalSymbol").getAsString();
        JsonObject rating = new JsonObject();
        rating.addProperty("averageOverallRating", average);
        rating.addProperty("displayValue", String.valueOf(average).replace(".", decimalSymbol));
        rating.addProperty("totalReviewCount", reviews.size());
        return Reply.ok(rating);
    }

    /**
     * The average rating of the reviews to one decimal, 0 without any.
     */
    static float average(List<JsonObject> reviews) {
        float sum = 0;
        for (JsonObject review : reviews) {
            sum += review.get("Rating").getAsFloat();
        }
        return reviews.isEmpty() ? 0 : Math.round(sum * 10 / reviews.size()) / 10f;
    }
}
