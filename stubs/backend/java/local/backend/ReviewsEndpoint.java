// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * GET catalog/v1/{cc}/{lc}/reviews?product=TYPE,NO&offset=&limit=[&rating=][&contentLocale=][&sort=]:
 * the app's ProductReviews of the product's reviews in reviews.json written in the contentLocale
 * ("fr-MA"; all without it) and, with a rating, of that rating; sorted by sort ("Rating:desc",
 * "Rating:asc", or the newest first, "SubmissionTime:desc", without it). It has Offset,
 * TotalResults (every review that matches), Reviews (limit of them, 10 without it, from offset;
 * each with Age, NickName, Rating, ReviewText and Title), AvailableSorting (these sorts) and
 * AvailableFilters (the ratings that the locale's reviews have, the highest first), with labels in
 * the language. 404 for a market config.json lacks; 400 without product.
 */
final class ReviewsEndpoint implements Endpoint {

    private static final String[] SORTS = {"SubmissionTime:desc", "Rating:desc", "Rating:asc"};
    private static final String[] FIELDS = {"Age", "NickName", "Rating", "ReviewText", "Title"};

    @Override
    public Reply handle(Request request) throws IOException {
        String languageCode = request.param("lc");
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + request.param("cc") + "/" + languageCode);
        }
        if (request.query("product") == null) {
            return Reply.error(400, "No product");
        }
        String locale = request.query("contentLocale");
        String rating = request.query("rating");
        List<JsonObject> inLocale = new ArrayList<>();
        List<JsonObject> matches = new ArrayList<>();
        TreeSet<Integer> ratings = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject review : reviews(request.mData, request.param("cc"), request.query("product"))) {
            if (locale == null || locale.equalsIgnoreCase(Catalog.string(review, "Locale"))) {
                inLocale.add(review);
                ratings.add(review.get("Rating").getAsInt());
                if (rating == null || rating.equals(review.get("Rating").getAsString())) {
                    matches.add(review);
                }
            }
        }
        String sort = request.query("sort");
        Comparator<JsonObject> byRating = Comparator.comparingDouble(review -> review.get("Rating").getAsDouble());
        matches.sort("Rating:desc".equals(sort) ? byRating.reversed() : "Rating:asc".equals(sort) ? byRating
                : Comparator.comparing((JsonObject review) -> review.get("SubmissionTime").getAsString()).reversed());

        int offset = Math.max(0, request.intQuery("offset", 0));
        int limit = request.intQuery("limit", 10);
        JsonArray page = new JsonArray();
        int end = Math.min(offset + Math.max(0, limit), matches.size());
        for (JsonObject review : matches.subList(Math.min(offset, end), end)) {
            JsonObject entry = new JsonObject();
            for (String field : FIELDS) {
                entry.add(field, review.get(field));
            }
            page.add(entry);
        }
        JsonArray sortValues = new JsonArray();
        for (String value : SORTS) {
            sortValues.add(value(request.mData.label(languageCode, "reviews.sort." + value), value));
        }
        JsonArray ratingValues = new JsonArray();
        for (int value : ratings) {
            ratingValues.add(value(String.format(Locale.ROOT, request.mData.label(languageCode, "reviews.stars"), value),
                    String.valueOf(value)));
        }
        JsonObject response = new JsonObject();
        response.addProperty("Offset", offset);
        response.addProperty("TotalResults", matches.size());
        response.add("Reviews", page);
        response.add("AvailableSorting",
                modifier("sort", request.mData.label(languageCode, "reviews.sort"), sortValues));
        response.add("AvailableFilters",
                modifier("rating", request.mData.label(languageCode, "reviews.rating"), ratingValues));
        return Reply.ok(response);
    }

    /**
     * The reviews of the product ("TYPE,NO") in reviews.json for the country, with their Locale and
     * SubmissionTime; none without any.
     */
    static List<JsonObject> reviews(Data data, String countryCode, String product) throws IOException {
        List<JsonObject> reviews = new ArrayList<>();
        JsonElement market = data.entry("reviews.json", countryCode);
        String[] typeAndNo = product.split(",", 2);
        JsonElement list = market == null || typeAndNo.length < 2 ? null
                : market.getAsJsonObject().get(typeAndNo[0].trim().toUpperCase(Locale.ROOT) + "," + typeAndNo[1].trim());
        if (list != null) {
            list.getAsJsonArray().forEach(review -> reviews.add(review.getAsJsonObject()));
        }
        return reviews;
    }

    private static JsonObject value(String label, String value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("Label", label);
        entry.addProperty("Value", value);
        return entry;
    }

    private static JsonArray modifier(String key, String label, JsonArray values) {
        JsonObject modifier = new JsonObject();
        modifier.addProperty("Key", key);
        modifier.addProperty("Label", label);
        modifier.add("Values", values);
        JsonArray modifiers = new JsonArray();
        modifiers.add(modifier);
        return modifiers;
    }
}
