/*
 * Robolectric tests of the home screen and the screens around it: tile navigation behind the
 * interstitial ad gate, layout without a network, the exit and rate dialogs, the settings actions
 * and the direct-chat link. setUp puts the ad settings into a known state through Constant. It
 * also zeroes the counters in ADSConstant and the HomeActivity rate flag, which are static and
 * would otherwise carry over from one test to the next. assertOpened, shared with StartPathTest,
 * checks which screen a tap started.
 */
package com.pelvavex.latestversionapp.Home;

import static com.pelvavex.latestversionapp.ads.StartPathTest.assertOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavex.latestversionapp.ChatStyle.activity.StylistActivity;
import com.pelvavex.latestversionapp.Creation.CreationActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.Setting.SettingActivity;
import com.pelvavex.latestversionapp.StatusDownloader.StatusActivity;
import com.pelvavex.latestversionapp.VideoDownloader.DownloaderActivity;
import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.ActivityPrivacyPolicy;
import com.pelvavex.latestversionapp.ads.Constant;
import com.pelvavex.latestversionapp.ads.MyService;
import com.pelvavex.latestversionapp.ads.RateDialog;
import com.pelvavex.latestversionapp.wptools.Directmsg.DirectmsgActivity;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;

    @Before
    public void setUp() {
        // The application context that every Constant setter and getter in these tests reads and
        // writes.
        app = RuntimeEnvironment.getApplication();
        // btn_click and start_admob are static counters used by the ad gate; zeroing them makes
        // the first test's click count start at its first tap.
        ADSConstant.btn_click = 0;
        ADSConstant.start_admob = 0;
        // isRateShow is a static string flag; the settings test checks that it turns to true once
        // the rate dialog opens.
        HomeActivity.isRateShow = "false";
        // Ads on, a 30-second time threshold and a 3-click threshold. The third tap in the first
        // test and its 30-second idle both rest on these numbers.
        Constant.setAD_STATUS(app, "on");
        Constant.setAD_SECOND(app, 30);
        Constant.setButton_click_no(app, 3);
        Constant.setinter_OTHER(app, "inter");
        Constant.setAdex_inter_Other(app, "adex-inter");
    }

    /**
     * Runs the tasks already due on the main looper; the tests call it where a gated tap only
     * moves on after posted work has finished.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tilesOpenTheirScreensThroughTheAdGate() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first two taps stay below the 3-click threshold, so their screens open at once.
        home.findViewById(R.id.statusdownloader).performClick();
        assertOpened(home, StatusActivity.class);
        home.findViewById(R.id.downloader).performClick();
        assertOpened(home, DownloaderActivity.class);

        // The third tap reaches the click threshold: the ad is asked for first, and fails to fill.
        home.findViewById(R.id.stylistchat).performClick();
        // While the ad is being asked for, a dialog shows and no screen starts; the screen opens
        // only after the looper runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        assertOpened(home, StylistActivity.class);
        // The dialog is no longer showing once the screen has opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        home.findViewById(R.id.mycreation).performClick();
        idle();
        assertOpened(home, CreationActivity.class);
        // MyService counts the seconds; at the config's 30 the time threshold asks for an ad.
        ADSConstant.btn_click = 0;
        // Creating the service starts its counting, and idleFor moves the looper clock forward 30
        // seconds, so start_admob reaches exactly 30.
        Robolectric.buildService(MyService.class).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(30, ADSConstant.start_admob);
        // With the time threshold met, the direct-chat tap also shows the dialog and opens its
        // screen only after idle.
        home.findViewById(R.id.directchat).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertOpened(home, DirectmsgActivity.class);
        home.findViewById(R.id.setting).performClick();
        assertOpened(home, SettingActivity.class);
    }

    @Test
    public void offlineTheAdContainerShrinksAndHomeAndSettingsStayOnScreen() {
        // A null active network makes the app see the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getGlobalVisibleRect returns true only if some part of the view is on screen, so this
        // checks that the shrunken ad container did not push the tile off screen.
        assertTrue(home.findViewById(R.id.setting).getGlobalVisibleRect(new Rect()));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.clear_data).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void backShowsTheExitDialogThenTheRateDialogAndExitYesLeaves() {
        // Is_Rating set to true turns on the rate prompt during the back sequence.
        Constant.setIs_Rating(app, "true");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first back shows the exit dialog; tapping No closes it and leaves home running.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.exit_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        home.onBackPressed();
        // After the next two backs, the latest dialog is a RateDialog, so the rate prompt takes a
        // turn after the exit dialog was declined.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        home.onBackPressed();
        // Another back brings up the exit dialog again. Tapping Yes finishes home, starts the
        // launcher through CATEGORY_HOME and stops MyService.
        exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.exit_yes));
        exit.findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void rateDialogFillsStarsAndRoutesFiveStarsToReviewAndFewerToFeedback() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog is built and shown directly, so the star handling is tested without going
        // through the back sequence.
        RateDialog rate = new RateDialog(home, false);
        rate.show();
        rate.findViewById(R.id.image_view_star_3).performClick();
        // After star 3 is tapped, star 3 shows fill_rate and star 4 still shows unfill_rate.
        assertEquals(R.drawable.fill_rate, shadowOf(((ImageView) rate.findViewById(R.id.image_view_star_3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.unfill_rate, shadowOf(((ImageView) rate.findViewById(R.id.image_view_star_4)).getDrawable()).getCreatedFromResId());
        TextView submit = rate.findViewById(R.id.text_view_submit);
        // Below five stars, the submit button shows the feedback title and opens a feedback
        // dialog; submitting that dialog marks the app as rated.
        assertEquals(app.getString(R.string.rating_dialog_feedback_title), submit.getText().toString());
        submit.performClick();
        assertFalse(rate.isShowing());
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.submit).performClick();
        assertTrue(Constant.getrate(app));

        // The rated flag is cleared so the five-star path starts from unrated.
        Constant.setrate(app, false);
        rate = new RateDialog(home, false);
        rate.show();
        rate.findViewById(R.id.image_view_star_5).performClick();
        submit = rate.findViewById(R.id.text_view_submit);
        // Five stars switch the submit text, and submitting marks the app rated and closes the
        // dialog.
        assertEquals(app.getString(R.string.rating_dialog_submit), submit.getText().toString());
        submit.performClick();
        assertTrue(Constant.getrate(app));
        assertFalse(rate.isShowing());
        boolean asked = false;
        // The in-app review request is detected through the PlayCore log tag, by a message that
        // names this package.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            asked |= item.msg.contains("requestInAppReview (" + app.getPackageName() + ")");
        }
        assertTrue(asked);
    }

    @Test
    public void settingsShareRateClearUpdateAndPrivacy() throws Exception {
        Constant.setIs_Rating(app, "true");
        Constant.setprivacy(app, "https://privacy.example/policy");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Share wraps a text/plain intent in a chooser, and its text holds the store details link
        // for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        // While the app is unrated, the rate button shows a RateDialog and sets isRateShow; once
        // rated, it only shows a toast.
        settings.findViewById(R.id.rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        assertEquals("true", HomeActivity.isRateShow);
        Constant.setrate(app, true);
        settings.findViewById(R.id.rate).performClick();
        assertEquals("You have already given review to this app..", ShadowToast.getTextOfLatestToast());

        // Clear data, once confirmed in its dialog, removes the whole Downloader and VideoStatus
        // folder, the grandparent of the saved file.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Downloader and VideoStatus/Mitron/a.mp4");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        settings.findViewById(R.id.clear_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clear).performClick();
        assertFalse(saved.getParentFile().getParentFile().exists());

        // No store app here: the market link fails and the web page opens instead.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        settings.findViewById(R.id.updatee).performClick();
        assertEquals(web.getData(), shadowOf(settings).getNextStartedActivity().getData());
        // Switched off again so the later starts in this test are not checked for a resolving
        // activity.
        shadowOf(app).checkActivities(false);

        settings.findViewById(R.id.privacy).performClick();
        assertOpened(settings, ActivityPrivacyPolicy.class);
        // The policy screen is built separately and must load the URL stored earlier with
        // setprivacy.
        ActivityPrivacyPolicy policy = Robolectric.buildActivity(ActivityPrivacyPolicy.class).setup().get();
        assertEquals("https://privacy.example/policy", shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());

        // An empty privacy URL and Is_Rating set to false hide the privacy and rate rows in a
        // newly built settings screen.
        Constant.setprivacy(app, "");
        Constant.setIs_Rating(app, "false");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.privacy).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rate).getVisibility());
    }

    @Test
    public void directChatOpensTheChatLinkForTheChosenCountryAndNumber() {
        DirectmsgActivity chat = Robolectric.buildActivity(DirectmsgActivity.class).setup().get();
        ArrayList<View> send = new ArrayList<>();
        // The Send button is found by its visible text instead of by an id.
        chat.getWindow().getDecorView().findViewsWithText(send, "Send", View.FIND_VIEWS_WITH_TEXT);
        send.get(0).performClick();
        // With no phone number entered, Send only shows a toast and starts nothing.
        assertEquals("Enter Phone Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        CountryCodePicker ccp = chat.findViewById(R.id.ccp);
        // Selects the India entry by its display label; the loop does not stop at the first match,
        // so the last matching entry wins.
        for (int i = 0; i < ccp.getCount(); i++) {
            if (ccp.getItemAtPosition(i).toString().startsWith("India")) {
                ccp.setSelection(i);
            }
        }
        ((EditText) chat.findViewById(R.id.phone_number_edt)).setText("9876543210");
        ((EditText) chat.findViewById(R.id.message)).setText("hi & bye");
        send.get(0).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link joins a plus sign, the country code and the number, and percent-encodes the
        // message, writing the space as %20 and the ampersand as %26.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=hi%20%26%20bye", open.getDataString());
    }
}
