/*
 * Gson model for a redirect prompt: a title, a go-to-app-store label and a new download text, each
 * with an _ar counterpart, plus two redirect URLs. Getters return the fields unchanged, null when
 * a key is missing, and setters replace them without checks.
 */
package com.selravik.kompis.base.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewAppRedirectModel {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("title_ar")
    private String title_ar;
    @Expose
    @SerializedName("go_to_app_store")
    private String goToAppStore;
    @Expose
    @SerializedName("go_to_app_store_ar")
    private String goToAppStore_ar;
    @Expose
    @SerializedName("new_download")
    private String newDownload;
    @Expose
    @SerializedName("new_download_ar")
    private String newDownload_ar;
    /**
     * The two URLs use camelCase keys matching their field names, unlike the six text fields
     * above.
     */
    @Expose
    @SerializedName("redirectStoreUrl")
    private String redirectStoreUrl;
    @Expose
    @SerializedName("redirectPlayStoreUrl")
    private String redirectPlayStoreUrl;

    public String getGoToAppStore() {
        return goToAppStore;
    }

    public String getGoToAppStore_ar() {
        return goToAppStore_ar;
    }

    public String getNewDownload() {
        return newDownload;
    }

    public String getNewDownload_ar() {
        return newDownload_ar;
    }

    public String getRedirectPlayStoreUrl() {
        return redirectPlayStoreUrl;
    }

    public String getRedirectStoreUrl() {
        return redirectStoreUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    /**
     * Setters let code fill or override values after parsing; no null or empty check is made, so a
     * setter can reset a field to null.
     */
    public void setGoToAppStore(String goToAppStore) {
        this.goToAppStore = goToAppStore;
    }

    public void setGoToAppStore_ar(String goToAppStore_ar) {
        this.goToAppStore_ar = goToAppStore_ar;
    }

    public void setNewDownload(String newDownload) {
        this.newDownload = newDownload;
    }

    public void setNewDownload_ar(String newDownload_ar) {
        this.newDownload_ar = newDownload_ar;
    }

    public void setRedirectPlayStoreUrl(String redirectPlayStoreUrl) {
        this.redirectPlayStoreUrl = redirectPlayStoreUrl;
    }

    public void setRedirectStoreUrl(String redirectStoreUrl) {
        this.redirectStoreUrl = redirectStoreUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

}
