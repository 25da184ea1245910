/*
 * Robolectric test of the Stylist menu. Each menu entry, found by its view id, must start its own
 * screen, which is checked through ChatScreens.fromStylist. The back icon must start HomeActivity.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelvavex.latestversionapp.ChatStyle.activity.Art.ArtDetailActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Emoji.EmojiActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Mirror.MirrorTextActivity_ChatTranslator;
import com.pelvavex.latestversionapp.ChatStyle.activity.Namee.NameActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Numberr.NumberActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Textt.TextActivity;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StylistActivityTest {

    @Before
    public void setUp() {
        ChatScreens.reset();
    }

    /** Each entry opens its screen; back goes to Home. */
    @Test
    public void entriesOpenTheirScreensAndBackGoesHome() {
        // Each call is given a menu entry's id and the activity class that entry must open. The
        // art-picture entry goes straight to ArtDetailActivity, with no list screen in between.
        ChatScreens.fromStylist(R.id.txtTextId, TextActivity.class);
        ChatScreens.fromStylist(R.id.txtNameId, NameActivity.class);
        ChatScreens.fromStylist(R.id.txtNumberId, NumberActivity.class);
        ChatScreens.fromStylist(R.id.txtEmoticonId, EmojiActivity.class);
        ChatScreens.fromStylist(R.id.txtArtPicId, ArtDetailActivity.class);
        ChatScreens.fromStylist(R.id.reversetext, MirrorTextActivity_ChatTranslator.class);

        // Built directly with Robolectric instead of through ChatScreens, so the next started
        // activity read below is the one produced by the back tap.
        StylistActivity stylist = Robolectric.buildActivity(StylistActivity.class).setup().get();
        stylist.findViewById(R.id.back).performClick();
        // Back starts HomeActivity explicitly, which is matched here by the component's class
        // name.
        assertEquals(HomeActivity.class.getName(), shadowOf(stylist).getNextStartedActivity().getComponent().getClassName());
    }
}
