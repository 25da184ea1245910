/*
 * Maps a one-character string to its glyph index in the text styles, and reads the device screen
 * size in pixels from the system resources.
 */
package com.pelvavex.latestversionapp.ChatStyle.extrass;

import android.content.res.Resources;

public class Utils {

    /**
     * The characters the text styles restyle, in the order of the glyphs of each text_styles
     * entry: a-z, A-Z, 0-9 (62 glyphs).
     */
    private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Index of the glyph for oneChar in a text style, or -1 when the styles have none for it.
     */
    public static int getCharacterIndex(String oneChar) {
        return CHARACTERS.indexOf(oneChar);
    }

    public static int getScreenWidth() {
        // System resources need no Context, so these methods work anywhere but take no account of
        // the current activity's window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
