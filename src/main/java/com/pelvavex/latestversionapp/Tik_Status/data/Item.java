package com.pelvavex.latestversionapp.Tik_Status.data;

import android.graphics.Bitmap;

/**
 * Image and title have package access, so classes in this package can set them without the
 * setters.
 */
public class Item {
    Bitmap image;
    private int resource_id;
    String title;

    public Item(Bitmap image2, String title2, int resource_id2) {
        setImage(image2);
        setTitle(title2);
        setResource_id(resource_id2);
    }

    /**
     * Leaves the image and title null and the resource id 0, so readers must handle a null image.
     */
    public Item() {
        setImage(null);
        setTitle(null);
        setResource_id(0);
    }

    public int getResource_id() {
        return this.resource_id;
    }

    public void setResource_id(int resource_id2) {
        this.resource_id = resource_id2;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public void setImage(Bitmap image2) {
        this.image = image2;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }
}
