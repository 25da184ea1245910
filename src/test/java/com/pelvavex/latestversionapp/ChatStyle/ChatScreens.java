/*
 * Helpers on Robolectric that drive the chat-style screens as a user would. fromStylist and next
 * follow the intents an activity starts and build the target, type feeds a toolbar SearchView, and
 * row forces a RecyclerView layout so its holders exist. page, clipboard and shared read what a
 * screen shows, copies or sends. Most steps idle the main looper so posted work finishes before
 * views are read. reset must run before each test because the screens keep text and ad counters in
 * statics.
 */
package com.pelvavex.latestversionapp.ChatStyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.pelvavex.latestversionapp.ChatStyle.activity.Namee.NameActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Numberr.NumberActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.ChatStyle.activity.Textt.TextActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.ads.ADSConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the chat-style tests: open screens as the app does, read rows and pages. */
final class ChatScreens {

    private ChatScreens() {
    }

    /** Fresh process state; AsyncTasks run their background part at once. */
    static void reset() {
        // InlineExecutorService runs doInBackground on the calling thread; onPostExecute still
        // needs the main looper to be idled.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // These static preview texts are shared across screens, so setting them here fixes the
        // starting value that each test sees.
        TextActivity.text = "Preview";
        NameActivity.text = "Preview";
        NumberActivity.text = "12345";
        // Zeroing the ad counters stops an earlier test's clicks or elapsed time from triggering
        // an ad gate here.
        ADSConstant.btn_click = 0;
        ADSConstant.start_admob = 0;
    }

    /** AsyncTasks started from now on wait, in the returned list, until the test runs them. */
    static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        // The executor only collects each task, so the test decides when background work runs by
        // running the held Runnables itself.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the Stylist menu and taps one entry. */
    static <T extends Activity> T fromStylist(int entryId, Class<T> screen) {
        StylistActivity stylist = Robolectric.buildActivity(StylistActivity.class).setup().get();
        // The click only queues the start intent; next reads that intent and builds the screen.
        stylist.findViewById(entryId).performClick();
        return next(stylist, screen);
    }

    /** Builds the activity that `from` started last, which must be `screen`. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Idles first so that a start posted by a click or a callback has happened before the
        // intent is read.
        idle();
        // getNextStartedActivity returns the oldest start not yet read and removes it, so each
        // start can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the real intent, so the screen sees the extras its caller set.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void type(Activity activity, int toolbarId, String query) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // submit is false, so only the text-change listener fires, as it does when the user types.
        searchView.setQuery(query, false);
        idle();
    }

    static RecyclerView.ViewHolder row(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // Scrolling first puts the target position in the laid-out range. The fixed 480x800
        // measure and layout then make the RecyclerView bind its visible rows, which it does not
        // do in Robolectric without a layout pass.
        recyclerView.scrollToPosition(position);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    static String rowText(Activity activity, int recyclerId, int position, int textId) {
        return ((TextView) row(activity, recyclerId, position).itemView.findViewById(textId)).getText().toString();
    }

    /** The view of page i of a FragmentPagerAdapter. */
    static View page(AppCompatActivity activity, int pagerId, int i) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>;
        // a page not yet created gives null here.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
        return fragment.getView();
    }

    static String pageText(View page) {
        return ((TextView) page.findViewById(R.id.txtPageText)).getText().toString();
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, and throws if nothing has been copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text sent by the last share chooser the activity started. */
    static String shared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share must go through a chooser that wraps an ACTION_SEND of plain text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Copy and share of a pager page both hand on exactly the text the page shows. */
    static void copyAndShare(Activity activity, View page, String expected) {
        // The shown text is checked first, so the copy and share matches cannot pass on a page
        // that shows something else.
        assertEquals(expected, pageText(page));
        page.findViewById(R.id.pageCopy).performClick();
        assertEquals(expected, clipboard());
        assertEquals("Text copied", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.pageShare).performClick();
        assertEquals(expected, shared(activity));
    }
}
