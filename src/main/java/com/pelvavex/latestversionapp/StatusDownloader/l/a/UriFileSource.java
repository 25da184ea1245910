/*
 * Concrete FileSource that keeps the given Context and Uri in public fields and returns that Uri;
 * the parent argument is dropped.
 */
package com.pelvavex.latestversionapp.StatusDownloader.l.a;

import android.content.Context;
import android.net.Uri;

public class UriFileSource extends FileSource {
    public Context context;
    public Uri uri;

    public UriFileSource(FileSource parent, Context context, Uri uri) {
        super(null);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }
}
