/*
 * Holds one campaign record: an image URL, a package name, an on/off status and a target URL, each
 * read and written through paired getters and setters with no checks or conversion.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

public class CampaignsModel {
    /**
     * Public, like the package field, so code can set it without the setter; getters return
     * whatever was last stored, null until set.
     */
    public String campaigns_image_url;
    public String campaigns_package;
    /**
     * Stays false until setCampaignStatus is called.
     */
    private boolean campaigns_status;
    private String campaigns_url;

    public String getCampaignImageUrl() {
        return this.campaigns_image_url;
    }

    public boolean getCampaignStatus() {
        return this.campaigns_status;
    }

    public String getCampaignUrl() {
        return this.campaigns_url;
    }

    public void setCampaignImageUrl(String imageUrl) {
        this.campaigns_image_url = imageUrl;
    }

    public void setCampaignPackage(String packageName) {
        this.campaigns_package = packageName;
    }

    public void setCampaignStatus(boolean status) {
        this.campaigns_status = status;
    }

    public void setCampaignUrl(String url) {
        this.campaigns_url = url;
    }

    public String getCampaignPackage() {
        return this.campaigns_package;
    }
}
