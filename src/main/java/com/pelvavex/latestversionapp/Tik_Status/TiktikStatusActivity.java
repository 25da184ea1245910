/*
 * Fetches a JSON list of videos from Variables.showAllVideos with Volley, turns each entry into a
 * Home_Get_Set in data_list, and shows them in a RecyclerView whose rows carry the description
 * with Play and Save buttons. The adapter reads data_list directly, so the list must be filled
 * before notifyDataSetChanged is called. Play hands the video URL to VideoPlayerActivity1 as the
 * "PathVideo" extra, and Save queues the URL with the system DownloadManager. txt_novideo stands
 * in for the list when the request fails or yields no items.
 */
package com.pelvavex.latestversionapp.Tik_Status;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity.VideoPlayerActivity1;
import com.pelvavex.latestversionapp.Tik_Status.SimpleClasses.Home_Get_Set;
import com.pelvavex.latestversionapp.Tik_Status.SimpleClasses.Variables;
import com.pelvavex.latestversionapp.VideoDownloader.DownloaderActivity;
import com.pelvavex.latestversionapp.ads.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The Trending feed: lists the videos of Variables.showAllVideos, plays one in VideoPlayerActivity1
 * and saves one into Variables.trending_folder.
 */
public class TiktikStatusActivity extends AppCompatActivity {

    ImageView back;
    RecyclerView rv;
    TextView txt_novideo;
    /**
     * Shared by Parse_data, which only appends to it, and VideoAdapter, which binds from it by
     * position. It starts empty, so the list draws no rows until the request returns.
     */
    ArrayList<Home_Get_Set> data_list = new ArrayList<>();
    VideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiktik_status);
        back = findViewById(R.id.back);
        rv = findViewById(R.id.rv);
        txt_novideo = findViewById(R.id.txt_novideo);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter();
        rv.setAdapter(adapter);

        // Runs once per onCreate. The response arrives later on the main thread, after the empty
        // adapter is already attached.
        Call_Api_For_get_Allvideos();
    }

    /**
     * The answer is {"code":"200","msg":[{"id":..,"video":..,"description":..},..]}.
     */
    private void Call_Api_For_get_Allvideos() {
        StringRequest request = new StringRequest(Request.Method.GET, Variables.showAllVideos,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Parse_data(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(Variables.tag, "showAllVideos: " + error);
                        txt_novideo.setVisibility(View.VISIBLE);
                    }
                });
        // Turns off Volley's response cache so each visit gets the current list.
        request.setShouldCache(false);
        // A new request queue is built for each call, so this request shares no queue with other
        // screens.
        Volley.newRequestQueue(this).add(request);
    }

    private void Parse_data(String response) {
        try {
            // Throws JSONException if the body is not an object or has no "msg" array. Entries are
            // read in array order, so row i is msg[i].
            JSONArray msg = new JSONObject(response).getJSONArray("msg");
            for (int i = 0; i < msg.length(); i++) {
                JSONObject itemdata = msg.getJSONObject(i);
                Home_Get_Set item = new Home_Get_Set();
                // optString gives an empty string for a missing key, so an entry without "video"
                // still makes a row, with an empty URL.
                item.video_id = itemdata.optString("id");
                item.video_url = itemdata.optString("video");
                item.video_description = itemdata.optString("description");
                data_list.add(item);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e(Variables.tag, "showAllVideos: " + e);
        }
        // Runs on both paths. A body like {"msg":[]}, or one that fails to parse before the first
        // item, leaves data_list empty and shows txt_novideo.
        txt_novideo.setVisibility(data_list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void Play_Video(Home_Get_Set item) {
        Intent intent = new Intent(TiktikStatusActivity.this, VideoPlayerActivity1.class);
        intent.putExtra("PathVideo", item.video_url);
        startActivity(intent);
    }

    private void Save_Video(Home_Get_Set item) {
        try {
            // The result of mkdirs is ignored; when the folder already exists it returns false and
            // the download still goes ahead.
            File dir = new File(Variables.trending_folder);
            dir.mkdirs();
            // DownloadManager.Request throws IllegalArgumentException for a URI that is not http
            // or https, such as the empty URL of an entry with no "video". The exception lands in
            // the catch below and shows the failure toast.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.video_url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The millisecond timestamp names the file, so two saves of the same video make two
            // files instead of overwriting one.
            request.setDestinationUri(Uri.fromFile(new File(dir, "trending_" + System.currentTimeMillis() + ".mp4")));
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // This only means the request was queued; completion is reported by the system
            // notification set above.
            Toast.makeText(this, "Download Started", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txt_name, play, save;

            ViewHolder(View view) {
                super(view);
                txt_name = view.findViewById(R.id.txt_name);
                play = view.findViewById(R.id.play);
                save = view.findViewById(R.id.save);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiktik_status, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // item is final so both click listeners capture this row's entry. A recycled holder
            // gets new listeners on its next bind.
            final Home_Get_Set item = data_list.get(position);
            holder.txt_name.setText(item.video_description);
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Play_Video(item);
                }
            });
            holder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Save_Video(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data_list.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Starts DownloaderActivity as a new activity instead of calling super, so this screen
        // stays in the back stack underneath it.
        Constant.CallIntent(this, DownloaderActivity.class);
    }
}
