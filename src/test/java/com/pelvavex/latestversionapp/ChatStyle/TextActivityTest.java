/*
 * Robolectric tests of the styled-text list and its detail pager. Each test opens the list from
 * the Stylist menu, types into the toolbar search view and reads the text of rows by position.
 * Tapping a row starts TextDetailActivity, whose pager starts at the tapped style; its pages copy
 * and share their text. The last test also checks that an empty page refuses copy and share, and
 * that a row view kept from before typing still opens a page using the new query.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvavex.latestversionapp.ChatStyle.activity.Textt.TextActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Textt.TextDetailActivity;
import com.pelvavex.latestversionapp.R;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    @Before
    public void setUp() {
        ChatScreens.reset();
    }

    /** Typing re-renders every style; a row opens the pager at its style; a page copies and shares. */
    @Test
    public void typedTextIsStyledAndTheChosenStyleCopiesAndShares() {
        TextActivity list = ChatScreens.fromStylist(R.id.txtTextId, TextActivity.class);
        // With no query, the rows style the default word Preview.
        assertEquals("𝐏𝐫𝐞𝐯𝐢𝐞𝐰", ChatScreens.rowText(list, R.id.textRecyclerId, 0, R.id.txtItemTextId));

        ChatScreens.type(list, R.id.toolbarTextSearchId, "Go 7");
        // Letters and digits go through the same style in row 0, and the space is kept between
        // them.
        assertEquals("𝐆𝐨 𝟕", ChatScreens.rowText(list, R.id.textRecyclerId, 0, R.id.txtItemTextId));
        assertEquals("Ⓖⓞ ⑦", ChatScreens.rowText(list, R.id.textRecyclerId, 9, R.id.txtItemTextId));
        // Row 11 leaves the digit 7 plain, so not every style has digit forms.
        assertEquals("ɢᴏ 7", ChatScreens.rowText(list, R.id.textRecyclerId, 11, R.id.txtItemTextId));

        ChatScreens.row(list, R.id.textRecyclerId, 2).itemView.performClick();
        TextDetailActivity detail = ChatScreens.next(list, TextDetailActivity.class);
        assertEquals("Text Style", ((TextView) detail.findViewById(R.id.tittle)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.pgrTextDetailId);
        // The tapped style is at index 2, and the pager holds only that style and the styles after
        // it, giving 13 - 2 pages.
        assertEquals(13 - 2, pager.getAdapter().getCount());
        // Page 0 is the tapped row's style, and the page text drops the space that the row showed.
        ChatScreens.copyAndShare(detail, ChatScreens.page(detail, R.id.pgrTextDetailId, 0), "𝑮𝒐𝟕");
    }

    /** Characters the styles lack become spaces instead of breaking the row. */
    @Test
    public void unstyledCharactersBecomeSpaces() {
        TextActivity list = ChatScreens.fromStylist(R.id.txtTextId, TextActivity.class);
        ChatScreens.type(list, R.id.toolbarTextSearchId, "é!a");
        // The accented letter and the exclamation mark each become one space, while the plain
        // letter keeps its style.
        assertEquals("  𝐚", ChatScreens.rowText(list, R.id.textRecyclerId, 0, R.id.txtItemTextId));
    }

    /** A query of spaces gives an empty page: copy and share refuse with their toasts. A row tapped
     * right after typing, before the list lays out again, still opens its page. */
    @Test
    public void emptyPageShowsNoTextToasts() {
        TextActivity list = ChatScreens.fromStylist(R.id.txtTextId, TextActivity.class);
        // This row view is bound to the default text. Clicking it after typing only spaces checks
        // that the detail uses the new query, which gives an empty page.
        View first = ChatScreens.row(list, R.id.textRecyclerId, 0).itemView;
        ChatScreens.type(list, R.id.toolbarTextSearchId, "   ");
        first.performClick();
        TextDetailActivity detail = ChatScreens.next(list, TextDetailActivity.class);
        View page = ChatScreens.page(detail, R.id.pgrTextDetailId, 0);
        assertEquals("", ChatScreens.pageText(page));

        page.findViewById(R.id.pageCopy).performClick();
        assertEquals("No text to copy", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null primary clip shows that copy did not put an empty string on the clipboard.
        assertNull(clipboard.getPrimaryClip());
        page.findViewById(R.id.pageShare).performClick();
        assertEquals("No text to share", ShadowToast.getTextOfLatestToast());
        // Share starts no chooser, so no activity is recorded.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
