/*
 * Builds a detail page from the number converted with the chosen digit style by
 * NumberAdapter.convert, with no counter, so the page and the row share one conversion.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Numberr;

import androidx.fragment.app.Fragment;

import com.pelvavex.latestversionapp.ChatStyle.extrass.CopyShareFragment;

/**
 * A page of NumberDetailActivity: the number in one digit style, as NumberAdapter shows its row.
 */
public class NumberFragment extends CopyShareFragment {

    public static Fragment content(String text, String style) {
        return page(new NumberFragment(), NumberAdapter.convert(text, style), null);
    }
}
