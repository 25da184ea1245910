/*
 * Holds app-wide constants and mutable static state: preference key names, API endpoint URLs built
 * from one base domain, cached user and screen values, and file paths under the public Downloads
 * folder. Everything is computed when the class first loads, and the static block fills the output
 * file paths last.
 */
package com.pelvavex.latestversionapp.Tik_Status.SimpleClasses;

import android.content.SharedPreferences;
import android.os.Environment;

public class Variables {







  //keys for shared preferences
    public final static String pref_name = "pref_name";
    /**
     * Only the key names live here; the values are read from and written to the SharedPreferences
     * file named by pref_name.
     */
    public final static String islogin = "is_login";
    public final static String u_id = "u_id";
    public final static String u_name = "u_name";
    public final static String u_pic = "u_pic";

    public final static String device_id = "device_id";
    public final static String api_token = "api_token";
    public final static String main_domain="https://api.videoapp.example/";
    /**
     * Endpoints append a name to this query prefix, e.g. domain + "follow_users" yields
     * main_domain + "app_api/index.php?p=follow_users".
     */
    public static String domain=main_domain+"app_api/index.php?p=";

    public static String user_id;
    public static String user_name;
    public static String user_pic;
    /**
     * Concatenated once when the class loads, so a later change to domain does not update this URL
     * or the others built from it.
     */
    public static String follow_users = Variables.domain + "follow_users";
    public static String gallery_resize_video = null;
    public static String gallery_trimed_video = null;
    public static String likeDislikeVideo = Variables.domain + "likeDislikeVideo";
    public static String output_filter_file = null;
    public static String outputfile = null;
    public static String outputfile2 = null;
    public static int screen_height = 0;
    public static int screen_width = 0;
    public static SharedPreferences sharedPreferences = null;
    public static final String showAllVideos=Variables.domain+"showAllVideos";
    public static String tag = "tok_tok";

    /**
     * Builds the same prefix as domain directly from main_domain, so it also ignores any later
     * change to domain.
     */
    public static final String get_user_data = Variables.main_domain+"app_api/index.php?p=get_user_data";

    public static final String showVideoComments=Variables.main_domain+"app_api/index.php?p=showVideoComments";
    public static final String postComment=Variables.main_domain+"app_api/index.php?p=postComment";

    public static final String DeleteVideo=Variables.main_domain+"app_api/index.php?p=DeleteVideo";
    public static String updateVideoView=Variables.domain+"updateVideoView";

    /**
     * Resolved once at class load from the shared public Downloads directory; app_folder ends with
     * a slash so file names can be appended directly.
     */
    public static final String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
    public static String trending_folder = "Tok Tok India Sharing App";
    public static final String app_folder = root + "/My Folder/";

    public static final String draft_app_folder = app_folder + "Draft/";


    static {
        // Static blocks run after the field initializers above, so this replaces the initial
        // trending_folder value.
        trending_folder = root + "/Downloader and VideoStatus/Trending/";
        // Scratch video paths, e.g. outputfile becomes root + "/My Folder/output.mp4".
        outputfile = app_folder + "output.mp4";
        outputfile2 = app_folder + "output2.mp4";
        output_filter_file = app_folder + "output-filtered.mp4";
        gallery_trimed_video = app_folder + "gallery_trimed_video.mp4";
        gallery_resize_video = app_folder + "gallery_resize_video.mp4";
    }

}
