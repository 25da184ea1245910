/*
 * Wraps the text in its decoration and the reversed decoration, then shows the result as a page
 * with no counter.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Namee;

import androidx.fragment.app.Fragment;

import com.pelvavex.latestversionapp.ChatStyle.extrass.CopyShareFragment;

/**
 * A page of NameDetailActivity: the text between the decoration and the reversed decoration, as
 * NameAdapter shows its row.
 */
public class NameFragment extends CopyShareFragment {

    public static Fragment content(String text, String decoration) {
        // For example, decoration "<*" and text "Ann" give "<*Ann*<".
        String main = decoration + text + new StringBuilder(decoration).reverse();
        return page(new NameFragment(), main, null);
    }
}
