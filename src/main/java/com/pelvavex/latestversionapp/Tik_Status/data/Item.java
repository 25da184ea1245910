/*
 * Pairs an optional bitmap with a title and an integer resource id, set through the constructors
 * or the setters.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

import android.graphics.Bitmap;

public class Item {
    Bitmap image;
    private int resource_id;
    String title;

    public Item(Bitmap image, String title, int resource_id) {
        setImage(image);
        setTitle(title);
        setResource_id(resource_id);
    }

    /**
     * Goes through the setters, so a blank item has a null image, a null title and a resource id
     * of 0.
     */
    public Item() {
        setImage(null);
        setTitle(null);
        setResource_id(0);
    }

    public int getResource_id() {
        return this.resource_id;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
