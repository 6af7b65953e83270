/*
 * Serializable carrier for a slider section, with public fields named after their JSON keys. The
 * two getters choose between each plain field and its _ar variant based on the app's language
 * code. Other code reads and writes the raw fields directly.
 */
package com.selravik.kompis.base.model;

import com.selravik.kompis.base.AppConfigManager;

import java.io.Serializable;
import java.util.List;

public class SliderResponseData implements Serializable {

    public int id;

    public String remarks;

    public String status;

    public int no_of_items_external;

    public int owner;

    public String data_source;

    public String title;

    public String title_ar;

    public String category_name;

    public String category_name_ar;

    public String group_name;

    public String created_on;

    public String modified_on;

    public int modified_by;

    public String unique_identifier;

    public List<LocalMerchandiseData> local_merchandise_data;

    public boolean has_gena_page;

    public Object sort;

    public String inspirational_image;

    /**
     * Returns title only when the language code equals "en", ignoring case. Any other code, for
     * example "ar" or "sv", returns title_ar even when that field is null.
     */
    public String getLocalizedTitle() {
        if (AppConfigManager.getInstance().getLanguageCode().equalsIgnoreCase("en")) {
            return title;
        } else {
            return title_ar;
        }
    }

    /**
     * Uses the same language rule for the category name that labels the view-all entry.
     */
    public String getLocalizedViewAllTitle() {
        if (AppConfigManager.getInstance().getLanguageCode().equalsIgnoreCase("en")) {
            return category_name;
        } else {
            return category_name_ar;
        }
    }
}
