/*
 * Robolectric tests of the digit-style list and its detail page. Each test opens the list from the
 * Stylist menu, types a number into the toolbar search view and reads the text of a row by
 * position. Tapping a row starts NumberDetailActivity, and page 0 of its pager holds the chosen
 * style, which is then checked, copied and shared. The last test holds back the queued tasks with
 * ChatScreens.holdTasks, so that back is pressed on a list that has not loaded.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvavex.latestversionapp.ChatStyle.activity.Numberr.NumberActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Numberr.NumberDetailActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberActivityTest {

    @Before
    public void setUp() {
        ChatScreens.reset();
    }

    /** The typed number in every digit style; a row opens its page, which copies and shares. */
    @Test
    public void typedNumberIsStyledAndTheChosenStyleCopiesAndShares() {
        NumberActivity list = ChatScreens.fromStylist(R.id.txtNumberId, NumberActivity.class);
        // With an empty query, rows style the default digits 12345.
        assertEquals("𝟏𝟐𝟑𝟒𝟓", ChatScreens.rowText(list, R.id.numberRecyclerId, 0, R.id.txtItemNumberId));

        ChatScreens.type(list, R.id.toolbarNumberSearchId, "2025");
        assertEquals("𝟐𝟎𝟐𝟓", ChatScreens.rowText(list, R.id.numberRecyclerId, 0, R.id.txtItemNumberId));
        // Row 7 writes the same four digits as superscripts, in the same order; only the glyphs
        // change from row to row.
        assertEquals("²⁰²⁵", ChatScreens.rowText(list, R.id.numberRecyclerId, 7, R.id.txtItemNumberId));

        // Row index 4 is tapped, and page 0 of its detail holds the query in that row's style.
        ChatScreens.row(list, R.id.numberRecyclerId, 4).itemView.performClick();
        NumberDetailActivity detail = ChatScreens.next(list, NumberDetailActivity.class);
        assertEquals("Number Style", ((TextView) detail.findViewById(R.id.tittle)).getText().toString());
        ChatScreens.copyAndShare(detail, ChatScreens.page(detail, R.id.pgrNumberDetailId, 0), "②⓪②⑤");
    }

    /** Clearing the query brings back the default number; rows keep their order, so a tap opens the tapped style. */
    @Test
    public void clearedQueryRestoresDefaultAndKeepsRowOrder() {
        NumberActivity list = ChatScreens.fromStylist(R.id.txtNumberId, NumberActivity.class);
        // Typing 9 and then clearing the field must bring back the default digits, not keep the
        // last query or leave the rows empty.
        ChatScreens.type(list, R.id.toolbarNumberSearchId, "9");
        ChatScreens.type(list, R.id.toolbarNumberSearchId, "");
        // Row 4 is the same style as the one tapped in the first test, now showing the default
        // digits.
        assertEquals("①②③④⑤", ChatScreens.rowText(list, R.id.numberRecyclerId, 4, R.id.txtItemNumberId));

        // Row 6, tapped after the query was cleared, must open a page with the default digits in
        // row 6's own style. That shows the rows kept their positions and the detail gets the
        // current text.
        ChatScreens.row(list, R.id.numberRecyclerId, 6).itemView.performClick();
        NumberDetailActivity detail = ChatScreens.next(list, NumberDetailActivity.class);
        assertEquals("１２３４５", ChatScreens.pageText(ChatScreens.page(detail, R.id.pgrNumberDetailId, 0)));
    }

    /** Back pressed before the style list has loaded still returns to the Stylist menu. */
    @Test
    public void backBeforeListLoadsReturnsToStylist() {
        ChatScreens.holdTasks();
        NumberActivity list = ChatScreens.fromStylist(R.id.txtNumberId, NumberActivity.class);
        list.findViewById(R.id.back).performClick();
        ChatScreens.next(list, StylistActivity.class);
    }
}
