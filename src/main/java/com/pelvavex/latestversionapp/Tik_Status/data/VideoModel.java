/*
 * Describes one video by path, duration and size, all strings set by the constructor and
 * replaceable through the setters.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

public class VideoModel {
    public String strDuration;
    public String strSize;
    public String strVideoPath;

    /**
     * Arguments come as path, duration, size, which differs from the order the fields are declared
     * in; the fields are also public and can be read directly.
     */
    public VideoModel(String videoPath, String duration, String size) {
        this.strVideoPath = videoPath;
        this.strDuration = duration;
        this.strSize = size;
    }

    public String getStrVideoPath() {
        return this.strVideoPath;
    }

    public void setStrVideoPath(String videoPath) {
        this.strVideoPath = videoPath;
    }

    public String getStrDuration() {
        return this.strDuration;
    }

    public void setStrDuration(String duration) {
        this.strDuration = duration;
    }

    public String getStrSize() {
        return this.strSize;
    }

    public void setStrSize(String size) {
        this.strSize = size;
    }
}
