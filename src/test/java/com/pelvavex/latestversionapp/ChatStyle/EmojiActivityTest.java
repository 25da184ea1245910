/*
 * Robolectric tests for the emoticon screens. Each test opens the category grid from the Stylist
 * menu through ChatScreens, reads a row's label and sample, taps it, and follows the started
 * intent into the detail pager. The tests then work on the activities ChatScreens hands back in
 * turn: first the grid, then the detail screen, then one page of its pager. ChatScreens.reset runs
 * before every test, so each one starts from that helper's reset state.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.latestversionapp.ChatStyle.activity.Emoji.EmojiActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Emoji.EmojiDetailActivity;
import com.pelvavex.latestversionapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {

    @Before
    public void setUp() {
        ChatScreens.reset();
    }

    /**
     * Finds the view by id under the given root, casts it and returns its text; a wrong id or a
     * view that is not a TextView throws, which fails the test.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** 24 categories; a category opens its pager with "i / N"; a page copies and shares. */
    @Test
    public void categoryOpensCountedPagesThatCopyAndShare() {
        EmojiActivity grid = ChatScreens.fromStylist(R.id.txtEmoticonId, EmojiActivity.class);
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerEmojiId);
        assertEquals(24, recyclerView.getAdapter().getItemCount());
        // Rows are zero-based, so index 5 is the sixth category; its label and its sample emoticon
        // are both read from the same row view.
        View scared = ChatScreens.row(grid, R.id.recyclerEmojiId, 5).itemView;
        assertEquals("Scared", text(scared, R.id.txtEmojiCatId));
        assertEquals("(ﾟДﾟ;)", text(scared, R.id.txtEmojiId));

        scared.performClick();
        EmojiDetailActivity detail = ChatScreens.next(grid, EmojiDetailActivity.class);
        assertEquals("Scared", text(detail.getWindow().getDecorView(), R.id.tittle));
        ViewPager pager = detail.findViewById(R.id.pgrEmojiId);
        // A ViewPager keeps pages built only next to the current item, so the pager is moved to
        // item 2 and the main looper drained before page 2 is fetched.
        pager.setCurrentItem(2);
        ChatScreens.idle();
        View page = ChatScreens.page(detail, R.id.pgrEmojiId, 2);
        // Zero-based page 2 shows the one-based counter 3, out of this category's 4 entries.
        assertEquals("3 / 4", text(page, R.id.txtPageCounter));
        ChatScreens.copyAndShare(detail, page, "(;;;*_*)");
    }

    /** The last category opens the last emoticon list (index 23, the switch's end). */
    @Test
    public void lastCategoryOpensItsOwnList() {
        EmojiActivity grid = ChatScreens.fromStylist(R.id.txtEmoticonId, EmojiActivity.class);
        // Index 23 is the last of the 24 rows counted in the first test.
        ChatScreens.row(grid, R.id.recyclerEmojiId, 23).itemView.performClick();
        EmojiDetailActivity detail = ChatScreens.next(grid, EmojiDetailActivity.class);
        assertEquals("Other", text(detail.getWindow().getDecorView(), R.id.tittle));
        View page = ChatScreens.page(detail, R.id.pgrEmojiId, 0);
        // Page 0 of the last category also counts 4 entries, so the counter is 1 / 4.
        assertEquals("1 / 4", text(page, R.id.txtPageCounter));
        assertEquals("(・_・)", ChatScreens.pageText(page));
    }
}
