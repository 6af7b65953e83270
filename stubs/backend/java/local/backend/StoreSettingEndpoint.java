// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonElement;

import java.io.IOException;

/**
 * GET stores/v1/{cc}/{lc}/settings/{storeId}/taskrabbit, .../scanandshop and .../surveys: the
 * store's setting of that name in storesettings.json, texts in the language: the app's
 * TaskRabbitModel (linkUrl, imageUrl), ScanAndShopConfig (familyCardRequired) or a list of
 * SurveyMessageModel (id, title, teaser, action_target). 404 for a market config.json lacks, a
 * store stores.json lacks for the country, or a store without the setting (the service is not
 * offered there).
 */
final class StoreSettingEndpoint implements Endpoint {

    private final String mName;

    /**
     * @param name "taskrabbit", "scanandshop" or "surveys"
     */
    StoreSettingEndpoint(String name) {
        mName = name;
    }

    @Override
    public Reply handle(Request request) throws IOException {
        String storeNo = request.param("storeId");
        JsonElement settings = request.mData.entry("storesettings.json", storeNo);
        JsonElement setting = settings == null ? null : settings.getAsJsonObject().get(mName);
        if (!request.isMarket() || request.mData.store(request.param("cc"), storeNo) == null || setting == null) {
            return Reply.error(404, "No " + mName + " for store " + storeNo + " in " + request.param("cc") + "/"
                    + request.param("lc"));
        }
        return Reply.ok(request.mData.localize(setting, request.param("lc")));
    }
}
