/*
 * Runs a self-rescheduling Runnable on a Handler from the service's creation until its
 * destruction. The counter is a plain static int that other code reads; this service only
 * increments it.
 */
package com.pelvavex.latestversionapp.ads;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Advances ADSConstant.start_admob once a second while the app runs, for the ad gates' time
 * threshold.
 */
public class MyService extends Service {
    /**
     * Handler() binds to the looper of the creating thread, which for a service is the main
     * thread, so tick runs on the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ADSConstant.start_admob++;
            // Reposting itself keeps exactly one tick pending. A tick that runs late delays all
            // later ones, so the count is at most the elapsed seconds.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so repeated startService calls do not start a
        // second tick chain.
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick ends the chain. Without it the Handler would keep counting
        // after the service is destroyed.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
