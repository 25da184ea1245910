/*
 * Holds one video entry's id, tmdb value, type and URL as public strings, all filled by the
 * constructor in that argument order.
 */
package com.pelvavex.latestversionapp.Tik_Status.data;

public class ModelStreamServer {
    public String video_id;
    public String video_tmdb;
    public String video_type;
    public String video_url;

    public ModelStreamServer(String videoId, String videoTmdb, String videoType, String videoUrl) {
        this.video_id = videoId;
        this.video_tmdb = videoTmdb;
        this.video_type = videoType;
        this.video_url = videoUrl;
    }
}
