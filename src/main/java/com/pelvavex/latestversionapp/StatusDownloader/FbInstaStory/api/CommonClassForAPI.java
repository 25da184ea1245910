/*
 * Keeps one lazily created instance, whose getStoryPage fetches a URL with Jsoup and returns the
 * parsed page.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.api;

import android.app.Activity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;

public class CommonClassForAPI {
    private static CommonClassForAPI mInstance;

    public static CommonClassForAPI getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new CommonClassForAPI();
        }
        return mInstance;
    }

    /**
     * Fetches a story or post page. Call it off the main thread.
     */
    public Document getStoryPage(String url) throws IOException {
        // A blocking GET that throws on network errors and on a non-success HTTP status.
        return Jsoup.connect(url).get();
    }
}
