/*
 * Holds the display name, content URI, path and file name of one status item, with a plain getter
 * and setter for each; nothing here checks or derives a value.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.model;

import android.net.Uri;

public class WhatsappStatusModel {


    private String filename, path, name;
    private Uri uri;

    /**
     * Parameters arrive as name, uri, path, filename, which is not the field declaration order, so
     * callers must pass arguments in exactly this order.
     */
    public WhatsappStatusModel(String name, Uri uri, String path, String filename) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
