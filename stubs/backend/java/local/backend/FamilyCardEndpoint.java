// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * GET catalog/v1/{cc}/familycard?mobileNo=: the app's FamilyCardModel (status, message, mobileno,
 * familycardno) for the phone number: status 200 with the number of the family card that
 * familycards.json holds for it in the country, else an empty familycardno. Numbers are compared
 * by their digits without leading zeros, and may differ by a country code of up to 3 digits before
 * them ("0612345678", "+212 612345678" and "00212612345678" are one number). The message is
 * in the country's first language. 404 for a country config.json lacks; 400 without a number.
 */
final class FamilyCardEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        if (request.mData.countries(countryCode).size() == 0) {
            return Reply.error(404, "No country " + countryCode);
        }
        String mobileNo = request.query("mobileNo");
        String digits = mobileNo == null ? "" : mobileNo.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return Reply.error(400, "No mobileNo");
        }
        String cardNo = "";
        JsonElement cards = request.mData.entry("familycards.json", countryCode);
        for (JsonElement card : cards == null ? new JsonArray() : cards.getAsJsonArray()) {
            if (samePhone(digits, card.getAsJsonObject().get("mobileNo").getAsString().replaceAll("\\D", ""))) {
                cardNo = card.getAsJsonObject().get("familyCardNo").getAsString();
                break;
            }
        }
        String languageCode = request.mData.countries(countryCode).get(0).getAsJsonObject().getAsJsonObject("languages")
                .getAsJsonArray("language").get(0).getAsJsonObject().get("value").getAsString();
        JsonObject model = new JsonObject();
        model.addProperty("status", 200);
        model.addProperty("message",
                request.mData.label(languageCode, cardNo.isEmpty() ? "familycard.none" : "familycard.found"));
        model.addProperty("mobileno", mobileNo);
        model.addProperty("familycardno", cardNo);
        return Reply.ok(model);
    }

    private static boolean samePhone(String a, String b) {
        String first = a.replaceFirst("^0+", "");
        String second = b.replaceFirst("^0+", "");
        String longer = first.length() >= second.length() ? first : second;
        String shorter = longer == first ? second : first;
        return !shorter.isEmpty() && longer.endsWith(shorter) && longer.length() - shorter.length() <= 3;
    }
}
