/*
 * Contract for a link downloader: create its folder, extract a video id from a link, and run the
 * download.
 */
package com.pelvavex.latestversionapp.VideoDownloader;

/**
 * What a link downloader does: FbVideoDownloader implements it.
 */
public interface VideoDownloader {

    String createDirectory();

    void DownloadVideo();

    String getVideoId(String link);
}
