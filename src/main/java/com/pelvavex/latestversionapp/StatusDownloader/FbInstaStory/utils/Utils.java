/*
 * Download helpers for the story screens: folder paths for saved media, creation of those folders,
 * a short toast, and queueing of a file with the system DownloadManager. The paths are relative to
 * the public Downloads folder, and both createFileFolder and startDownload resolve them there.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.pelvavex.latestversionapp.ads.Constant;

import java.io.File;

public class Utils {
    /**
     * Folders under the public Downloads folder, each ending in "/" so a file name can follow.
     */
    public static String RootDirectoryShareChat = Constant.downloadpath + "/Moj/";
    public static String RootDirectoryInsta = Constant.downloadpath + "/Instagram/";

    public static void createFileFolder() {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs also creates any missing parent folders; its result is not checked, so a folder
        // that already exists causes no trouble.
        new File(downloads, RootDirectoryShareChat).mkdirs();
        new File(downloads, RootDirectoryInsta).mkdirs();
    }

    public static void setToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands url to the DownloadManager, saved as Downloads + dir + fileName.
     */
    public static void startDownload(String url, String dir, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast appears once the request is queued; the transfer itself finishes later in the
        // DownloadManager.
        setToast(context, "Download Started");
    }
}
