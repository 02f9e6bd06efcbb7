/*
 * Opens the camera's image capture screen in a new task while this activity waits behind it, then
 * asks for the lock screen to be shown again once the user returns or presses Home. The
 * isShowCamera flag links the callbacks: onCreate sets it after launching the camera, so the first
 * onResume does nothing; the camera covering this activity triggers onStop, which clears it; on
 * return, onResume sees false, broadcasts ACTION_SHOW_LOCK_SCREEN and finishes.
 */
package vn.welvarel.lockscreen.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.services.NewUIStartLockScreenService;
import vn.welvarel.lockscreen.utils.HomeWatcher;

public class NewUITransparenceActivity extends Activity {
    HomeWatcher homeWatcher;
    boolean isShowCamera;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DevLog","DevLog: onCreate");
        setContentView(R.layout.transparence_activity);
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                openClockScreen();
            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        // Each instance starts one watch here and stops it in onDestroy.
        homeWatcher.startWatch();
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            isShowCamera= true;
        } catch (final ActivityNotFoundException e) {
            // No camera app available; onResume falls back to the lock screen
        }
    }
    private void openClockScreen() {
        Log.d("DevLog","DevLog: openClockScreen");
        Intent intent = new Intent(NewUIStartLockScreenService.ACTION_SHOW_LOCK_SCREEN);
        // The broadcast is the only link back to the lock screen; finish then removes this
        // activity so it does not stay on the stack.
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isShowCamera){
            openClockScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowCamera = false;
    }

    @Override
    protected void onDestroy() {
        homeWatcher.stopWatch();
        super.onDestroy();

    }
}
