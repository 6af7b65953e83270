// Part of the stand-in for the app's backend (see BackendServer).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

/**
 * GET stores/v1/{cc}/{lc}/campaigns/{storeId}: the app's CampaignResponse (LanguageCode,
 * CountryCode, StoreId, LastUpdateTime, CampaignList.Campaign) with the store's campaigns in
 * campaigns.json that run today (from and to, inclusive), texts in the language: CampaignId,
 * CampaignType, MainHeadline, ShortBodyText, ImageUrl, BodyTextList (BodyTextHeadline,
 * ParagraphList, LinkList; "{n}" in a paragraph stands for its n-th link), LinkList and
 * AttributeList (StartDate, EndDate). 404 for a market config.json lacks or a store stores.json
 * lacks for the country.
 */
final class CampaignsEndpoint implements Endpoint {

    @Override
    public Reply handle(Request request) throws IOException {
        String countryCode = request.param("cc");
        String languageCode = request.param("lc");
        String storeNo = request.param("storeId");
        if (!request.isMarket() || request.mData.store(countryCode, storeNo) == null) {
            return Reply.error(404, "No store " + storeNo + " in " + countryCode + "/" + languageCode);
        }
        String today = LocalDate.now().toString();
        JsonArray campaigns = new JsonArray();
        JsonElement storeCampaigns = request.mData.entry("campaigns.json", storeNo);
        for (JsonElement element : storeCampaigns == null ? new JsonArray() : storeCampaigns.getAsJsonArray()) {
            JsonObject campaign = request.mData.localize(element, languageCode).getAsJsonObject();
            String from = campaign.get("from").getAsString();
            String to = campaign.get("to").getAsString();
            if (today.compareTo(from) < 0 || today.compareTo(to) > 0) {
                continue;
            }
            JsonArray bodyTexts = new JsonArray();
            for (JsonElement bodyElement : campaign.getAsJsonArray("body")) {
                JsonObject body = bodyElement.getAsJsonObject();
                JsonArray paragraphs = new JsonArray();
                for (JsonElement paragraph : body.getAsJsonArray("paragraphs")) {
                    JsonObject entry = new JsonObject();
                    entry.add("ParagraphText", paragraph);
                    paragraphs.add(entry);
                }
                JsonObject bodyText = new JsonObject();
                bodyText.add("BodyTextHeadline", body.get("headline"));
                bodyText.add("ParagraphList", wrap("Paragraph", paragraphs));
                bodyText.add("LinkList", links(body.getAsJsonArray("links")));
                bodyTexts.add(bodyText);
            }
            JsonArray attributes = new JsonArray();
            attributes.add(attribute("StartDate", from));
            attributes.add(attribute("EndDate", to));
            JsonObject entry = new JsonObject();
            entry.add("CampaignId", campaign.get("id"));
            entry.add("CampaignType", campaign.get("type"));
            entry.add("MainHeadline", campaign.get("headline"));
            entry.add("ShortBodyText", campaign.get("teaser"));
            entry.add("ImageUrl", campaign.get("image"));
            entry.add("BodyTextList", wrap("BodyText", bodyTexts));
            entry.add("LinkList", links(campaign.getAsJsonArray("links")));
            entry.add("AttributeList", wrap("Attribute", attributes));
            campaigns.add(entry);
        }
        JsonObject response = new JsonObject();
        response.addProperty("LanguageCode", languageCode);
        response.addProperty("CountryCode", countryCode);
        response.addProperty("StoreId", storeNo);
        response.addProperty("LastUpdateTime", System.currentTimeMillis());
        response.add("CampaignList", wrap("Campaign", campaigns));
        return Reply.ok(response);
    }

    private static JsonObject links(JsonArray links) {
        JsonArray list = new JsonArray();
        for (JsonElement element : links == null ? new JsonArray() : links) {
            JsonObject link = new JsonObject();
            link.add("LinkName", element.getAsJsonObject().get("name"));
            link.add("LinkUrl", element.getAsJsonObject().get("url"));
            list.add(link);
        }
        return wrap("Link", list);
    }

    private static JsonObject attribute(String name, String value) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("AttributeName", name);
        attribute.addProperty("AttributeValue", value);
        return attribute;
    }

    private static JsonObject wrap(String name, JsonElement element) {
        JsonObject object = new JsonObject();
        object.add(name, element);
        return object;
    }
}
