/*
 * Builds a detail page for one emoticon and passes the counter string through as given, for
 * example "3 / 40", to be shown with it.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Emoji;

import androidx.fragment.app.Fragment;

import com.pelvavex.latestversionapp.ChatStyle.extrass.CopyShareFragment;

/**
 * A page of EmojiDetailActivity: one emoticon of the category with its "i / N" counter.
 */
public class EmojiFragment extends CopyShareFragment {

    public static Fragment content(String emoji, String counter) {
        return page(new EmojiFragment(), emoji, counter);
    }
}
