/*
 * Robolectric tests of the app's start path. The splash fetches ad config from a local
 * AdConfigServer, stores it through Constant, reports the install, and after 3 s opens
 * PermissionActivity. That screen leads to the hints, Start_Activity or HomeActivity, depending on
 * the stored flags. setUp zeroes the static counters and the rate flag. The stored preferences
 * come fresh with each test's Robolectric application. waitFor pumps the main looper while network
 * threads finish, and assertOpened checks the next intent an activity started.
 */
package com.pelvavex.latestversionapp.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelvavex.latestversionapp.Hint.Hint1_Activity;
import com.pelvavex.latestversionapp.Hint.Hint2_Activity;
import com.pelvavex.latestversionapp.Hint.Hint3_Activity;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;
import com.pelvavex.latestversionapp.stubs.AdConfigServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ADSConstant.btn_click = 0;
        ADSConstant.start_admob = 0;
        // isRateShow is a static String, reset so that one test's rate-dialog state does not reach
        // the next.
        Start_Activity.isRateShow = "false";
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of idle plus a 20 ms sleep, about 10 s, and then the
        // test fails if done still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void assertOpened(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing intent is compared as a null class name, so the failure shows the expected
        // class against null instead of throwing a NullPointerException.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void launchStoresTheConfigCountsTheInstallOnceAndOpensPermission() throws Exception {
        // The server answers with the JSON file CONFIG, whose values the assertions below read
        // back through Constant.
        AdConfigServer server = new AdConfigServer(AdConfigServer.CONFIG);
        // Both URLs must point at the stub before the splash is built.
        ADSConstant.HOST_URL1 = server.baseUrl();
        ADSConstant.HOST_URL = server.baseUrl() + "getappdata.php";
        try {
            SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
            // Waits until the launch flag is stored and exactly one install has been reported,
            // since both arrive from background work.
            waitFor(() -> Constant.getis_launch(app).equals("true") && server.installs.size() == 1);
            assertEquals("on", Constant.getAD_STATUS(app));
            assertEquals(30, Constant.getAD_SECOND(app));
            assertEquals(3, Constant.getButton_click_no(app));
            assertEquals("true", Constant.getIs_Rating(app));
            assertEquals("local-adex-appopen", Constant.getAdex_Appopen_SPLESHID(app));
            assertEquals("https://privacy.latestversionapp.example/policy.html", Constant.getprivacy(app));

            // The ads never fill, so the 3 s decision falls through both app-open units to Permission.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertOpened(splash, PermissionActivity.class);
            assertTrue(splash.isFinishing());

            // On a second launch, the config is fetched again (count 2) but the install count
            // stays at 1, so the install is reported only on the first launch.
            Robolectric.buildActivity(SpleshActivity.class).setup();
            waitFor(() -> server.configRequests.get(app.getPackageName()) == 2);
            assertEquals(Integer.valueOf(1), server.installs.get(app.getPackageName()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void launchGoesOnWithTheServerDown() {
        // A loopback port that the test expects nothing to answer on, so the config request fails
        // and the splash must still move on.
        ADSConstant.HOST_URL1 = "http://127.0.0.1:9/";
        ADSConstant.HOST_URL = ADSConstant.HOST_URL1 + "getappdata.php";
        SpleshActivity splash = Robolectric.buildActivity(SpleshActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpened(splash, PermissionActivity.class);
        assertEquals("", Constant.getAD_STATUS(app));
    }

    @Test
    public void backDuringTheSplashDelayOpensNothingLater() {
        ADSConstant.HOST_URL1 = "http://127.0.0.1:9/";
        ADSConstant.HOST_URL = ADSConstant.HOST_URL1 + "getappdata.php";
        ActivityController<SpleshActivity> splash = Robolectric.buildActivity(SpleshActivity.class).setup();
        // Back and then full teardown, both before the 3 s delay ends, so the later idle checks
        // that the pending step starts nothing from a destroyed splash.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void denyingPermissionKeepsTheAppDataAndStaysOnTheScreen() {
        PermissionActivity first = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        first.findViewById(R.id.btn_done).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED for both storage permissions. The screen must neither clear the
        // app data nor finish.
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertFalse(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
        assertFalse(first.isFinishing());
    }

    @Test
    public void grantingPermissionOpensHintsFirstThenStartOrHome() {
        PermissionActivity first = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        first.findViewById(R.id.btn_done).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, request.requestedPermissions);
        // Grants the permissions in the shadow app before passing the results, so any later
        // permission check agrees with the 0 (PERMISSION_GRANTED) results.
        shadowOf(app).grantPermissions(storage);
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        assertOpened(first, Hint1_Activity.class);

        // With the permissions granted and the guide marked seen, a new PermissionActivity routes
        // by itself at setup: is_launch "TRUE" leads to Start_Activity and "false" to
        // HomeActivity. The upper-case value shows that the check ignores case.
        Constant.setguide(app, true);
        Constant.setis_launch(app, "TRUE");
        assertOpened(Robolectric.buildActivity(PermissionActivity.class).setup().get(), Start_Activity.class);
        Constant.setis_launch(app, "false");
        assertOpened(Robolectric.buildActivity(PermissionActivity.class).setup().get(), HomeActivity.class);
    }

    @Test
    public void hintsGoForwardBackAndSkipAndAreMarkedSeen() {
        Hint1_Activity hint1 = Robolectric.buildActivity(Hint1_Activity.class).setup().get();
        // guide1 moves forward on each hint. Tapping it on the first hint also stores the guide as
        // seen.
        hint1.findViewById(R.id.guide1).performClick();
        assertOpened(hint1, Hint2_Activity.class);
        assertTrue(Constant.getguide(app));

        Hint2_Activity hint2 = Robolectric.buildActivity(Hint2_Activity.class).setup().get();
        hint2.findViewById(R.id.guide1).performClick();
        assertOpened(hint2, Hint3_Activity.class);
        hint2.findViewById(R.id.previous).performClick();
        assertOpened(hint2, Hint1_Activity.class);
        // qureca skips the remaining hints. With is_launch unset in this test, it leads to
        // HomeActivity.
        hint2.findViewById(R.id.qureca).performClick();
        assertOpened(hint2, HomeActivity.class);

        // With is_launch "true", the last hint's forward button opens Start_Activity.
        Constant.setis_launch(app, "true");
        Hint3_Activity hint3 = Robolectric.buildActivity(Hint3_Activity.class).setup().get();
        hint3.findViewById(R.id.guide1).performClick();
        assertOpened(hint3, Start_Activity.class);
        hint3.findViewById(R.id.previous).performClick();
        assertOpened(hint3, Hint2_Activity.class);
    }

    @Test
    public void backFromTheLastHintReturnsToTheSecondEvenWhenItAsksForAnAd() {
        // inter_Back "true" asks for an ad on back. The ad never fills, so the idle delivers the
        // failed load, and back must still land on Hint2.
        Constant.setinter_Back(app, "true");
        Hint3_Activity hint3 = Robolectric.buildActivity(Hint3_Activity.class).setup().get();
        hint3.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpened(hint3, Hint2_Activity.class);
    }

    @Test
    public void backFromTheSecondHintBelowTheAdThresholdReturnsToTheFirst() {
        Constant.setinter_Back(app, "true");
        // With 30 s and 3 taps stored and btn_click zeroed in setUp, back goes straight to Hint1,
        // with no idle needed.
        Constant.setAD_SECOND(app, 30);
        Constant.setButton_click_no(app, 3);
        Hint2_Activity hint2 = Robolectric.buildActivity(Hint2_Activity.class).setup().get();
        hint2.onBackPressed();
        assertOpened(hint2, Hint1_Activity.class);
    }

    @Test
    public void startOpensHomeAndBackOpensTheExitScreenOrTheRateDialog() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertOpened(start, HomeActivity.class);

        // With rating off, back opens the exit screen directly.
        start.onBackPressed();
        assertOpened(start, ExitAppActivity.class);

        Constant.setIs_Rating(app, "true");
        // With rating on and an exit count of 4, the first back shows RateDialog and starts
        // nothing; the next back opens the exit screen.
        Constant.set_exit(app, 4);
        start.onBackPressed();
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof RateDialog);
        start.onBackPressed();
        assertOpened(start, ExitAppActivity.class);

        ExitAppActivity exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        exit.findViewById(R.id.exit_no).performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
        exit.findViewById(R.id.exit_yes).performClick();
        // Yes starts a CATEGORY_HOME intent, stops MyService and finishes the exit screen.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(exit).getNextStartedActivity().getCategories().iterator().next());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }
}
