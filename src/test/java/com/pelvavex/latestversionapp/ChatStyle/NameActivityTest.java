/*
 * Robolectric tests of the name-decoration list and its detail page. Each test opens the list from
 * the Stylist menu, types into the toolbar search view and reads the text of a row. Tapping a row
 * starts the detail activity, and the page of that activity's pager is then copied and shared. Two
 * tests hold back the queued tasks with ChatScreens.holdTasks, so that typing or back happens
 * before the list has loaded.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvavex.latestversionapp.ChatStyle.activity.Namee.NameActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Namee.NameDetailActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NameActivityTest {

    @Before
    public void setUp() {
        ChatScreens.reset();
    }

    /** The typed name between each decoration and its reverse; a row opens its page, which copies and shares. */
    @Test
    public void typedNameIsDecoratedAndTheChosenDecorationCopiesAndShares() {
        NameActivity list = ChatScreens.fromStylist(R.id.txtNameId, NameActivity.class);
        // Before any typing, every row decorates the default word Preview.
        assertEquals("★彡Preview彡★", ChatScreens.rowText(list, R.id.nameRecyclerId, 0, R.id.txtItemNameId));

        ChatScreens.type(list, R.id.toolbarNameSearchId, "Ann Lee");
        assertEquals("★彡Ann Lee彡★", ChatScreens.rowText(list, R.id.nameRecyclerId, 0, R.id.txtItemNameId));
        // Rows 0 and 7 use different decorations around the same typed name, so every row follows
        // the query.
        assertEquals("-=≡Ann Lee≡=-", ChatScreens.rowText(list, R.id.nameRecyclerId, 7, R.id.txtItemNameId));

        // Row 1 is tapped, and its page shows that row's decoration around the typed name, so both
        // the chosen row and the current query reach the detail screen.
        ChatScreens.row(list, R.id.nameRecyclerId, 1).itemView.performClick();
        NameDetailActivity detail = ChatScreens.next(list, NameDetailActivity.class);
        assertEquals("Name Style", ((TextView) detail.findViewById(R.id.tittle)).getText().toString());
        ChatScreens.copyAndShare(detail, ChatScreens.page(detail, R.id.pgrNameDetailId, 0), "꧁༺Ann Lee༺꧁");
    }

    /** A name typed before the style list has loaded is the one its rows show once it has. */
    @Test
    public void nameTypedBeforeListLoadsIsShown() {
        // The tasks are captured instead of run, so the list is still empty when the name is
        // typed. Running them afterwards and idling the looper loads the list with the name
        // already set. That order, typing first and loading second, is the case under test.
        List<Runnable> tasks = ChatScreens.holdTasks();
        NameActivity list = ChatScreens.fromStylist(R.id.txtNameId, NameActivity.class);
        ChatScreens.type(list, R.id.toolbarNameSearchId, "Ann");
        tasks.forEach(Runnable::run);
        ChatScreens.idle();
        assertEquals("★彡Ann彡★", ChatScreens.rowText(list, R.id.nameRecyclerId, 0, R.id.txtItemNameId));
    }

    /** Back pressed before the style list has loaded still returns to the Stylist menu. */
    @Test
    public void backBeforeListLoadsReturnsToStylist() {
        // The returned tasks are never run, so back is pressed on a list that never loaded.
        ChatScreens.holdTasks();
        NameActivity list = ChatScreens.fromStylist(R.id.txtNameId, NameActivity.class);
        list.findViewById(R.id.back).performClick();
        ChatScreens.next(list, StylistActivity.class);
    }
}
