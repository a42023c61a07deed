/*
 * Gson model of an update check. It says whether a newer build exists and whether it must be
 * installed, and describes that build through nested LatestVersion and DownloadUrls objects.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    @SerializedName("update_available")
    private boolean updateAvailable;

    @SerializedName("is_mandatory")
    private boolean isMandatory;

    /**
     * Null when the response has no "latest_version" object, so check it before reading version
     * details.
     */
    @SerializedName("latest_version")
    private LatestVersion latestVersion;

    public static class LatestVersion {

        @SerializedName("version_code")
        private int versionCode;

        @SerializedName("version_name")
        private String versionName;

        @SerializedName("changelog")
        private String changelog;

        /**
         * May be null, and each URL inside it may also be null on its own.
         */
        @SerializedName("download_urls")
        private DownloadUrls downloadUrls;

        public int getVersionCode()          { return versionCode; }
        public String getVersionName()       { return versionName; }
        public String getChangelog()         { return changelog; }
        public DownloadUrls getDownloadUrls() { return downloadUrls; }
    }

    /**
     * Three download links, each read from its own key; a missing key leaves that link null.
     */
    public static class DownloadUrls {

        @SerializedName("bazaar")
        private String bazaar;

        @SerializedName("myket")
        private String myket;

        @SerializedName("direct")
        private String direct;

        public String getBazaar() { return bazaar; }
        public String getMyket()  { return myket; }
        public String getDirect() { return direct; }
    }

    public boolean isUpdateAvailable()   { return updateAvailable; }
    public boolean isMandatory()         { return isMandatory; }
    public LatestVersion getLatestVersion() { return latestVersion; }
}
