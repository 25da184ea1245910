/*
 * A raw RxJava Consumer that logs a throwable's localized message under an empty tag, shared
 * through the single INSTANCE that its private constructor enforces.
 */
package com.pelvavex.latestversionapp.StatusDownloader;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class ThrowableLogConsumer implements Consumer {
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();


    private ThrowableLogConsumer() {
    }

    @Override
    public final void accept(Object throwable) {
        Log.e("", "" + ((Throwable) throwable).getLocalizedMessage());
    }
}
