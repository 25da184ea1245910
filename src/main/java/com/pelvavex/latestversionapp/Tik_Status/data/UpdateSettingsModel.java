/*
 * Holds update settings: a version code name and an update URL, stored and returned unchanged by
 * paired setters and getters.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

public class UpdateSettingsModel {
    /**
     * Public, so it can also be assigned without the setter.
     */
    public String update_version_url;
    private String version_code_name;

    public String getUpdateVersionCodeName() {
        return this.version_code_name;
    }

    public String getUpdateVersionUrl() {
        return this.update_version_url;
    }

    public void setUpdateVersionCodeName(String versionCodeName) {
        this.version_code_name = versionCodeName;
    }

    public void setUpdateVersionUrl(String versionUrl) {
        this.update_version_url = versionUrl;
    }
}
