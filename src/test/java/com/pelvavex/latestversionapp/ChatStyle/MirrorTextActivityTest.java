/*
 * Robolectric tests of the mirror-text screen, reached from the Stylist menu. Each test types into
 * the input field, taps the mode, copy, share and delete icons by id, and reads the output view.
 * The results are checked through the clipboard, the latest toast and the started share intent,
 * using ChatScreens and Robolectric shadows. setUp builds a new screen for every test, so each
 * test starts with empty input and no mode switched on.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.pelvavex.latestversionapp.ChatStyle.activity.Mirror.MirrorTextActivity_ChatTranslator;
import com.pelvavex.latestversionapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MirrorTextActivityTest {

    /**
     * Rebuilt in setUp before every test; the helper methods below all read from or act on this
     * instance.
     */
    private MirrorTextActivity_ChatTranslator mirror;

    @Before
    public void setUp() {
        ChatScreens.reset();
        mirror = ChatScreens.fromStylist(R.id.reversetext, MirrorTextActivity_ChatTranslator.class);
    }

    /**
     * Replaces the whole input with setText, which triggers the field's change listeners; the
     * live-update checks depend on that, since no button is tapped between typing and reading.
     */
    private void type(String text) {
        ((EditText) mirror.findViewById(R.id.main_edit_text)).setText(text);
    }

    private void tap(int id) {
        mirror.findViewById(id).performClick();
    }

    private String output() {
        return ((TextView) mirror.findViewById(R.id.repeated_text_view)).getText().toString();
    }

    /** Mirror, reverse and both transform the typed text live; copy, share and clear work. */
    @Test
    public void modesTransformLiveAndCopyShareClearWork() {
        type("Dog");
        assertEquals("Dog", output());
        // After mirror is switched on, new text typed later is transformed at once, so the mode
        // stays on across edits.
        tap(R.id.iv_mirror);
        assertEquals("ᗡoǫ", output());
        type("Dog 12");
        assertEquals("ᗡoǫ Ɩς", output());
        // Reverse gives the plain text backwards, not the mirrored text, so it replaces mirror
        // instead of adding to it; both then applies mirror and reverse together.
        tap(R.id.iv_reverse);
        assertEquals("21 goD", output());
        tap(R.id.iv_both);
        assertEquals("ςƖ ǫoᗡ", output());

        // Copy and share take the current output, which is still the both-mode text.
        tap(R.id.iv_copy);
        assertEquals("ςƖ ǫoᗡ", ChatScreens.clipboard());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        tap(R.id.iv_share);
        assertEquals("ςƖ ǫoᗡ", ChatScreens.shared(mirror));

        // Delete empties the output and the input field alike.
        tap(R.id.iv_delete);
        assertEquals("", output());
        assertEquals("", ((EditText) mirror.findViewById(R.id.main_edit_text)).getText().toString());
    }

    /** Copy or share of an empty output shows the "no text" toasts and hands nothing on. */
    @Test
    public void emptyOutputShowsNoTextToasts() {
        tap(R.id.iv_copy);
        assertEquals("No text to copy", ShadowToast.getTextOfLatestToast());
        tap(R.id.iv_share);
        assertEquals("No text to share", ShadowToast.getTextOfLatestToast());
        // Share with empty output starts no chooser, so no activity is recorded.
        assertNull(shadowOf(mirror).getNextStartedActivity());
    }

    /** Mirror keeps characters it has no look-alike for, and a second tap turns it off. */
    @Test
    public void mirrorKeepsUnknownCharactersAndToggles() {
        type("a-é!");
        tap(R.id.iv_mirror);
        // Only the letter has a look-alike here; the dash, the accented letter and the punctuation
        // are passed through unchanged.
        assertEquals("ɒ-é!", output());
        tap(R.id.iv_mirror);
        assertEquals("a-é!", output());
    }
}
