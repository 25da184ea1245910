/*
 * Fetches the HTML of a page link on a background AsyncTask, pulls out the og:video:url meta value
 * (and og:title when it is on the same line), and queues the video with the system
 * DownloadManager. The file goes under Downloads/Downloader and VideoStatus/Facebook with a
 * timestamped name. DownloadVideo starts the fetch; onPostExecute runs on the UI thread and either
 * enqueues the download or shows an error toast. ordinalIndexOf finds the quote characters that
 * bound each attribute value.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FbVideoDownloader implements VideoDownloader {

    private String VideoTitle;
    private String VideoURL;
    private long DownLoadID;
    private Context context;

    public FbVideoDownloader(Context context, String videoURL) {
        this.context = context;
        this.VideoURL = videoURL;
    }

    @Override
    public String createDirectory() {


        // Builds the public Downloads/Downloader and VideoStatus folder, creating it and any
        // missing parents, and returns its path.
        File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/" + "Downloader and VideoStatus" + "/");


        if (!localFile.exists()) {
            localFile.mkdirs();
        }

        return localFile.getPath();
    }

    @Override
    public void DownloadVideo() {
        String VideoId = getVideoId(VideoURL);
        new FetchVideoUrl().execute(VideoId);

        // The toast appears immediately, before the fetch finishes, so it shows even when the
        // fetch later fails.
        Toast.makeText(context, "Downloading Start", Toast.LENGTH_SHORT).show();

    }


    @Override
    public String getVideoId(String link) {
        // Returns the link unchanged, so FetchVideoUrl receives the full page URL.
        return link;
    }

    private class FetchVideoUrl extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // "No URL" is the sentinel onPostExecute checks for. Any exception, such as a bad URL,
            // a network error, or a missing quote that makes substring throw, leaves it unchanged.
            String videoURL = "No URL";
            HttpURLConnection urlConnection = null;
            try {
                URL internet_url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) internet_url.openConnection();
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                boolean ok = true;
                while (ok) {
                    line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.contains("og:video:url")) {
                        ok = false;
                        // Starts the buffer at the meta name, so the value's quotes follow it.
                        String buffer = line.substring(line.indexOf("og:video:url"));

                        if (buffer.contains("og:title")) {
                            VideoTitle = buffer.substring(buffer.indexOf("og:title"));
                            VideoTitle = VideoTitle.substring(ordinalIndexOf(VideoTitle, "\"", 1) + 1, ordinalIndexOf(VideoTitle, "\"", 2));
                        }

                        videoURL = buffer.substring(ordinalIndexOf(buffer, "\"", 1) + 1, ordinalIndexOf(buffer, "\"", 2));

                        // Strip HTML-escaped ampersands from the extracted URL
                        if (videoURL.contains("amp;")) {
                            // For example, "a=1&amp;b=2" becomes "a=1&b=2".
                            videoURL = videoURL.replace("amp;", "");
                        }

                        if (videoURL.contains("https")) {
                            break;
                        } else {
                            videoURL = videoURL.replace("http", "https");
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // Disconnecting closes the socket and the stream under the reader, on every path.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return videoURL;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!s.contains("No URL")) {
                // The timestamp is in seconds, so two fetches finishing within the same second
                // produce the same file name.
                String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                try {

                    DownloadManager FbDownloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request req = new DownloadManager.Request(Uri.parse(s));
                    req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    req.setTitle("Video Download");
                    req.setDescription("Data download using.2131886110");
                    req.allowScanningByMediaScanner();
                    req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Downloader and VideoStatus" +
                            "/Facebook/fbVideo_" + timestamp + ".mp4");
                    req.setMimeType("*/*");
                    FbDownloader.enqueue(req);

                } catch (Exception e) {
                    Toast.makeText(context, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Toast.makeText(context, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }
    }


    // Index of the (n+1)-th occurrence of substr in str, or -1
    private static int ordinalIndexOf(String str, String substr, int n) {
        int pos = -1;
        // For a"b"c with n=1, the first pass sets pos to 1 and n drops to 0. The second pass sets
        // pos to 3, then the test 0 > 0 fails, so 3 is returned.
        do {
            pos = str.indexOf(substr, pos + 1);
        } while (n-- > 0 && pos != -1);
        return pos;
    }
}
