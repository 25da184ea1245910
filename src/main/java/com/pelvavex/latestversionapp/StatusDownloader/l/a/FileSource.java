/*
 * Abstract holder that exposes a Uri; create always builds a UriFileSource with a null parent, and
 * this constructor ignores its argument.
 */
package com.pelvavex.latestversionapp.StatusDownloader.l.a;

import android.content.Context;
import android.net.Uri;

public abstract class FileSource {
    public FileSource(FileSource parent) {}

    public abstract Uri getUri();

    public static FileSource create(Context context, Uri uri) {
        return new UriFileSource(null, context, uri);
    }
}
