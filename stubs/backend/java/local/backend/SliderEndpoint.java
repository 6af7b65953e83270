// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

/**
 * GET catalog/v1/{cc}/{lc}/slider: the app's SliderResponse ({"slider_data": [SliderModel]}) with
 * the country's home sliders of sliders.json: id, sort, type "home", title_xx for each language
 * of its title, count, data_source ("special", or "gena" for a group), isActive, index and
 * group_name (the special or group that the app then searches with sikspecialdeeplinksearch or
 * sikgrouppagesearch). 404 for a market config.json lacks.
 */
final class SliderEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        if (!request.isMarket()) {
            return Reply.error(404, "No market " + request.param("cc") + "/" + request.param("lc"));
        }
        JsonElement sliders = request.mData.entry("sliders.json", request.param("cc"));
        JsonArray sliderData = new JsonArray();
        if (sliders != null) {
            for (JsonElement element : sliders.getAsJsonObject().getAsJsonArray("home")) {
                JsonObject slider = element.getAsJsonObject();
                JsonObject model = new JsonObject();
                for (Map.Entry<String, JsonElement> field : slider.entrySet()) {
                    if (!field.getKey().equals("title")) {
                        model.add(field.getKey(), field.getValue());
                    }
                }
                model.addProperty("type", "home");
                for (Map.Entry<String, JsonElement> title : slider.getAsJsonObject("title").entrySet()) {
                    model.add("title_" + title.getKey(), title.getValue());
                }
                sliderData.add(model);
            }
        }
        JsonObject response = new JsonObject();
        response.add("slider_data", sliderData);
        return Reply.ok(response);
    }
}
