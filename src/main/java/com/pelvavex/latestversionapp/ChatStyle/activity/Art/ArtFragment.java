/*
 * Builds a detail page for one art piece with the text unchanged and no counter, so the page hides
 * its counter line.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Art;

import androidx.fragment.app.Fragment;

import com.pelvavex.latestversionapp.ChatStyle.extrass.CopyShareFragment;

/**
 * A page of ArtDetailActivity: one text-art piece, shown as it is.
 */
public class ArtFragment extends CopyShareFragment {

    public static Fragment content(String art) {
        return page(new ArtFragment(), art, null);
    }
}
