/*
 * Collects display properties of one media file as strings: name, location, size, duration,
 * resolution and format.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

public class PropertiesModel {

    /**
     * Each field starts null and each getter returns it unchanged, so an unset property reads back
     * as null; size, duration and resolution are stored as text, with no parsing or unit handling
     * here.
     */
    private String duration;
    private String fileName;
    private String format;
    private String location;
    private String resolution;
    private String size;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

}
