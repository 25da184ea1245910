/*
 * A stateless dialog button listener that cancels the dialog it was clicked on; the private
 * constructor leaves the single INSTANCE to be shared by all callers.
 */
package com.pelvavex.latestversionapp.StatusDownloader.FbInstaStory.Activity;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE;

    private DialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.cancel();
    }

    static {
        INSTANCE = new DialogCancelListener();
    }
}
