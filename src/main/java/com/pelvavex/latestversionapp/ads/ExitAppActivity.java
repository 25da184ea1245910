/*
 * Two-button exit screen over the exitdialog layout. No finishes only this activity. Yes stops
 * MyService, brings the home screen forward and finishes every activity sharing this task's
 * affinity.
 */
package com.pelvavex.latestversionapp.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvavex.latestversionapp.R;

/**
 * Exit confirmation opened by Start_Activity's back press: yes leaves the app as Home's exit
 * dialog does, no returns to the screen below.
 */
public class ExitAppActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitdialog);
        RelativeLayout no = findViewById(R.id.exit_no);
        RelativeLayout yes = findViewById(R.id.exit_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping MyService first ends the per-second ad timer, so start_admob stops
                // advancing after exit.
                stopService(new Intent(ExitAppActivity.this, MyService.class));
                // The HOME intent brings the launcher to the front before finishAffinity closes
                // this task's activities, so the user lands on the home screen.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
