/*
 * Holds the user on this screen until both storage permissions are granted, then forwards to one
 * of three screens and closes itself. onResume checks the grants each time the screen shows, the
 * button requests any that are missing, and onRequestPermissionsResult either rebuilds the screen
 * or moves on.
 */
package com.pelvavex.latestversionapp.ads;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pelvavex.latestversionapp.Hint.Hint1_Activity;
import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;

public class PermissionActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS            = 1234;
    private static final String[] PERMISSIONS               = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the permissions are already granted, go on. Otherwise the runtime request is
                // made only on API 23 and up.
                if(!arePermissionDenied()){
                    next();
                }else{
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if(arePermissionDenied()) {
                            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also picks up grants made outside this screen once the user returns to it.
        if (!arePermissionDenied()) {
            next();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted. Otherwise the grant state is
        // read again here instead of from grantResults.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length > 0) {
            // A denial rebuilds this screen rather than moving on.
            if (arePermissionDenied()) {
                recreate();
            } else {
                next();
            }
        }
    }
    private void next() {
        Log.d("ORANGE", "next: ");
        // If getguide is true, a case-insensitive "true" from getis_launch opens Start_Activity
        // and any other value opens HomeActivity. If getguide is false, the hint screen opens.
        if (Constant.getguide(this)) {
            if (Constant.getis_launch(PermissionActivity.this).equalsIgnoreCase("true")) {
                Log.d("BHUMIIIII", "next:if ");
                startActivity(new Intent(PermissionActivity.this, Start_Activity.class));
            } else {
                startActivity(new Intent(PermissionActivity.this, HomeActivity.class));
                Log.d("BHUMIIIII", "next: else");
            }
        } else {
            startActivity(new Intent(PermissionActivity.this, Hint1_Activity.class));
            Log.d("BHUMIIIII", "next:else else ");
        }
        // Drops this screen from the back stack.
        finish();
    }

    private boolean arePermissionDenied() {
        for (String s : PERMISSIONS) {
            // One missing grant is enough for the permissions to count as denied.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), s) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
