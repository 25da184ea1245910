/*
 * Plain serializable bean for one video entry; every field, counts and flags included, is a public
 * String that callers must parse themselves.
 */
package com.pelvavex.latestversionapp.Tik_Status.SimpleClasses;

import java.io.Serializable;

public class Home_Get_Set implements Serializable{
    public String video_id,username,first_name,last_name;
    public String profile_pic,video_description,video_url,like_count,video_comment_count,verified;
    public String sound_id,sound_name,sound_url_acc,sound_url_mp3,liked,views,thum;
    public String sound_pic,created_date,gif,fb_id;
}
