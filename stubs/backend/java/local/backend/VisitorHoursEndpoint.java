// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * GET stores/v1/{cc}/{lc}/visitorhours/{storeId}?month=: the app's VisitingHoursModel (storeNumber,
 * month, and visitingHours: for each day, monday to sunday, how busy the store is at each opening
 * hour, "10" to "21"). From visitinghours.json: the store's share of visitors at each hour, times
 * the day's and the month's (1 to 12) factors, to two decimals. 404 for a market config.json lacks
 * or a store without visiting hours; 400 without a month from 1 to 12.
 */
final class VisitorHoursEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String storeNo = request.param("storeId");
        JsonElement hours = request.mData.entry("visitinghours.json", storeNo);
        if (!request.isMarket() || request.mData.store(countryCode, storeNo) == null || hours == null) {
            return Reply.error(404, "No visiting hours for store " + storeNo + " in " + countryCode + "/"
                    + request.param("lc"));
        }
        int month = request.intQuery("month", 0);
        if (month < 1 || month > 12) {
            return Reply.error(400, "Month from 1 to 12 expected");
        }
        float monthFactor = hours.getAsJsonObject().getAsJsonArray("months").get(month - 1).getAsFloat();
        JsonObject days = new JsonObject();
        for (Map.Entry<String, JsonElement> day : hours.getAsJsonObject().getAsJsonObject("days").entrySet()) {
            JsonObject dayHours = new JsonObject();
            for (Map.Entry<String, JsonElement> hour : hours.getAsJsonObject().getAsJsonObject("hours").entrySet()) {
                float value = hour.getValue().getAsFloat() * day.getValue().getAsFloat() * monthFactor;
                dayHours.addProperty(hour.getKey(), Math.round(value * 100) / 100f);
            }
            days.add(day.getKey(), dayHours);
        }
        JsonObject model = new JsonObject();
        model.add("visitingHours", days);
        model.addProperty("storeNumber", storeNo);
        model.addProperty("month", month);
        return Reply.ok(model);
    }
}
