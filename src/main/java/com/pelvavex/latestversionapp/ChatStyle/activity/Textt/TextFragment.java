/*
 * Builds a detail page by replacing each character of the text with the style's glyph at that
 * character's index in Utils, and shows it with no counter.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Textt;

import androidx.fragment.app.Fragment;

import com.pelvavex.latestversionapp.ChatStyle.extrass.CopyShareFragment;
import com.pelvavex.latestversionapp.ChatStyle.extrass.Utils;

/**
 * A page of TextDetailActivity: the text in one style, rendered as TextAdapter renders its row.
 */
public class TextFragment extends CopyShareFragment {

    public static Fragment content(String text, String style) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] split = style.split("~~~");
        for (int i = 0; i < text.length(); i++) {
            int glyphIndex = Utils.getCharacterIndex(String.valueOf(text.charAt(i)));
            // Characters outside a-z, A-Z and 0-9, spaces and punctuation included, become a
            // space. For example, "Hi!" gives glyph 33, then glyph 8, then a space.
            if (glyphIndex == -1) {
                stringBuilder.append(" ");
            } else {
                stringBuilder.append(split[glyphIndex]);
            }
        }
        return page(new TextFragment(), stringBuilder.toString(), null);
    }
}
