/*
 * Shows saved downloads as rows with a name and a thumbnail, and routes taps by file type.
 * onBindViewHolder decides from the name whether the file is a video and shows the play badge only
 * for videos. It has Glide load the thumbnail from the absolute path and attaches a listener that
 * starts the matching screen.
 */
package com.pelvavex.latestversionapp.Creation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity.VideoPlayerActivity1;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per saved file. A tap opens the video player for ".mp4" files and the image screen for
 * the rest, with the absolute path in "PathVideo".
 */
public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<File> fileArrayList;

    public DownloadListAdapter(Context context, ArrayList<File> fileArrayList) {
        this.context = context;
        this.fileArrayList = fileArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image, iv_play;
        TextView tv_fileName;

        public ViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_image);
            iv_play = view.findViewById(R.id.iv_play);
            tv_fileName = view.findViewById(R.id.tv_fileName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.items_file_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final File file = fileArrayList.get(i);
        // Matching is case-sensitive: "a.mp4" counts as a video, while "a.MP4" goes to the image
        // screen.
        final boolean isVideo = file.getName().endsWith(".mp4");
        holder.tv_fileName.setText(file.getName());
        holder.iv_play.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // For a video file, Glide decodes a still frame to use as the thumbnail.
        Glide.with(context).load(file.getAbsolutePath()).into(holder.iv_image);
        // The listener is set again on every bind, so a recycled row opens the file it now shows,
        // not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (isVideo) {
                    intent = new Intent(context, VideoPlayerActivity1.class);
                } else {
                    intent = new Intent(context, ShowImageActivity.class);
                }
                // The path goes under "PathVideo" for images too.
                intent.putExtra("PathVideo", file.getAbsolutePath());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileArrayList.size();
    }
}
