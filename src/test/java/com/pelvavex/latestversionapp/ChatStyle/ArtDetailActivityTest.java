/*
 * Robolectric test that opens the art screen from the Stylist menu and checks three things: the
 * pager's page count, the text of the first page, and copy and share on the third page.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.pelvavex.latestversionapp.ChatStyle.activity.Art.ArtDetailActivity;
import com.pelvavex.latestversionapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtDetailActivityTest {

    @Before
    public void setUp() {
        // Resets the shared statics so that earlier tests do not leak state into this one.
        ChatScreens.reset();
    }

    /** One page per art piece, shown with its lines and spaces; a page copies and shares. */
    @Test
    public void eachArtPieceIsAPageThatCopiesAndShares() {
        ArtDetailActivity art = ChatScreens.fromStylist(R.id.txtArtPicId, ArtDetailActivity.class);
        ViewPager pager = art.findViewById(R.id.pgrArtDetailId);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(" ♥♥   ♥♥\n♥♥♥♥ ♥♥♥♥\n ♥♥♥♥♥♥♥\n   ♥♥♥\n    ♥", ChatScreens.pageText(ChatScreens.page(art, R.id.pgrArtDetailId, 0)));

        // ViewPager keeps only neighbouring pages by default, so page 2 exists only after moving
        // to it and idling the main looper.
        pager.setCurrentItem(2);
        ChatScreens.idle();
        ChatScreens.copyAndShare(art, ChatScreens.page(art, R.id.pgrArtDetailId, 2), " /\\_/\\\n( o.o )\n > ^ <");
    }
}
