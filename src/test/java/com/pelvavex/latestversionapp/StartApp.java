/*
 * Launches the app under Robolectric and walks a first run screen by screen. A local config server
 * stands in for the app's data URLs, and the splash's service gets created. The walk then waits
 * for the config request and runs the main looper. From there, follow() builds whichever activity
 * the current one started, and show() prints its class and visible texts. The walk taps the
 * permission button, grants the request, then taps three hints and the start button.
 */
package com.pelvavex.latestversionapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavex.latestversionapp.ads.ADSConstant;
import com.pelvavex.latestversionapp.ads.MyService;
import com.pelvavex.latestversionapp.ads.SpleshActivity;
import com.pelvavex.latestversionapp.stubs.AdConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * README's start command: launches the app from its launcher activity under Robolectric, with
 * the ad-config stand-in running, and does the host's part: it starts each activity that the
 * current one asks for, and the service the splash starts, as Android would, and taps what a
 * first-time user taps. Each screen's activity and visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The static host URLs are set before the splash is built, so any request the splash or
        // its service makes reaches this server.
        AdConfigServer server = new AdConfigServer(AdConfigServer.CONFIG);
        ADSConstant.HOST_URL1 = server.baseUrl();
        ADSConstant.HOST_URL = server.baseUrl() + "getappdata.php";
        Activity screen = show(Robolectric.buildActivity(SpleshActivity.class).setup().get());
        // The splash only records the service start; building it from that recorded intent and
        // calling create() runs the service's onCreate, not onStartCommand.
        Robolectric.buildService(MyService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        // Polls at most 100 × 20 ms, about 2 s, until the server has seen a config request, then
        // waits a fixed further 500 ms before idling.
        for (int i = 0; i < 100 && server.configRequests.isEmpty(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        // Advances the paused main looper's clock by 3 s, so tasks posted with delays up to that
        // long run before the next screen is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = follow(screen);

        // PermissionActivity: the user taps the button and grants both storage permissions.
        screen.findViewById(R.id.btn_done).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Both results are 0, PackageManager.PERMISSION_GRANTED, one per requested permission; the
        // array length must match the two requested.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        screen = follow(screen);

        // The three hints, then the start screen (the config's is_launch is "true"), then Home.
        for (int id : new int[]{R.id.guide1, R.id.guide1, R.id.guide1, R.id.start}) {
            screen.findViewById(id).performClick();
            screen = follow(screen);
        }
        server.stop();
    }

    /**
     * Idles first so startActivity calls posted to the main looper have run; if nothing was
     * started, getNextStartedActivity returns null and this throws a NullPointerException.
     */
    private static Activity follow(Activity from) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the started intent keeps its extras, so the target sees what the previous
        // screen passed.
        return show(Robolectric.buildActivity(target, next).setup().get());
    }

    private static Activity show(Activity activity) {
        StringBuilder texts = new StringBuilder();
        // Prints the simple class name, then each visible non-empty text on its own indented line.
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
        return activity;
    }

    /**
     * Walks the view tree depth first; a view that is not shown is skipped together with its whole
     * subtree.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
