/*
 * Describes one banner: colours, font size, schedule, type and thumbnail height, plus English and
 * local-language variants of its message, action and image.
 */
package com.selravik.kompis.base.flashbanner;

import com.selravik.kompis.base.AppConfigManager;

import java.io.Serializable;

public class BannerData implements Serializable {

    public String bgColor;

    public String fontSize;

    public String textColor;

    public String message_en;

    public String message_lc;

    public long scheduleDateStart;

    public long scheduleDateEnd;

    public String action_en;

    public String action_lc;

    public Integer id;

    public Integer sortId;

    /**
     * Starts as 0 rather than null, so unboxing it is safe on a new instance.
     */
    public Integer isActive = 0;

    public String type;

    public String image_en;

    public String image_lc;

    public String thumbnailHeight;

    /**
     * Chooses the English message when the app's language code equals en ignoring case, so EN also
     * matches; any other code returns message_lc.
     */
    public String getLocalizedBannerText() {
        return AppConfigManager.getInstance().getLanguageCode().equalsIgnoreCase("en") ? message_en : message_lc;
    }

    /**
     * Uses the same language test as the banner text, choosing between action_en and action_lc.
     */
    public String getAction() {
        return AppConfigManager.getInstance().getLanguageCode().equalsIgnoreCase("en") ? action_en : action_lc;
    }
}
