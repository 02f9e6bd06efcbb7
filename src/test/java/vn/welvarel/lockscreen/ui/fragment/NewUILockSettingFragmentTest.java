/*
 * Robolectric tests of the control-centre page, page 0 of the lock screen's pager. Each test opens
 * the lock activity in lock mode and fetches that page from the pager's adapter. It then drives
 * the wifi, bluetooth and flash buttons with clicks and the two vertical sliders with synthetic
 * touches, advancing the main looper's clock where the page acts after a delay. The OneCamera
 * shadow makes the legacy camera exclusive, so the flash test can see whether the page copes with
 * a busy camera, holds it while lit and releases it.
 */
package vn.welvarel.lockscreen.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.welvarel.lockscreen.ui.fragment.NewUISettingFragmentTest.idle;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowCamera;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.utils.ConstantLock;

@RunWith(RobolectricTestRunner.class)
public class NewUILockSettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<NewUILockActivity> controller;
    private NewUILockActivity activity;

    /** A device's single camera: a second open fails until the holder releases it. */
    @Implements(Camera.class)
    public static class OneCamera extends ShadowCamera {
        /**
         * Static, so every use of the shadow shares it; tests set it to fake a busy camera and
         * read it to get the camera the page opened.
         */
        static Camera inUse;

        @Implementation
        protected static Camera open() {
            // Opening while a camera is held throws, so the app sees a busy camera.
            if (inUse != null)
                throw new RuntimeException("Fail to connect to camera service");
            return inUse = ShadowCamera.open();
        }

        @Implementation
        protected void release() {
            inUse = null;
            super.release();
        }
    }

    private NewUILockSettingFragment controlCentre() {
        // The lock-mode extra makes the activity show the pager rather than the settings page.
        Intent lock = new Intent(app, NewUILockActivity.class).putExtra(ConstantLock.KEY_SCREEN, ConstantLock.SCREEN_LOCK);
        // The controller is kept so tests can drive pause, stop and destroy.
        controller = Robolectric.buildActivity(NewUILockActivity.class, lock).setup();
        activity = controller.get();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return (NewUILockSettingFragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    /** A finger down at the given share of the slider's height from its top, then up. */
    private static void drag(View slider, float fromTop) {
        long now = SystemClock.uptimeMillis();
        // A fromTop of 0.2 on a 100-pixel slider puts the finger at y=20, a fifth of the way down.
        float y = slider.getHeight() * fromTop;
        // x is fixed at 1 pixel inside the left edge.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, y, 0));
    }

    private static int backgroundRes(View view) {
        // The resource id the background drawable was inflated from shows which icon state is on
        // screen.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void wifiTogglesAfterTheDelayAndTheSlidersSetVolumeAndBrightness() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        NewUILockSettingFragment fragment = controlCentre();
        assertEquals(R.drawable.ic_wifi_blue, backgroundRes(fragment.ivWifi));
        fragment.ivWifi.performClick();
        // The toggle is applied only after a delay, so the looper's clock is advanced 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi_green, backgroundRes(fragment.ivWifi));

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        drag(fragment.mBoxedVerticalVolumn, 0.5f);
        // A finger halfway down sets half the maximum music volume, with integer division rounding
        // down.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        drag(fragment.mBoxedVerticalLight, 0.2f);
        // A finger a fifth of the way down is expected to give 204, which is 80 percent of 255,
        // and to switch to manual brightness mode.
        assertEquals(204, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // With write-settings not denied, no permission screen is opened.
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment.ivWifi.performClick();
        // Destroying the activity before the delay elapses must not cancel the pending toggle, so
        // wifi comes back on.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void brightnessWithoutWriteSettingsOpensItsScreen() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies the app op behind Settings.System writes, so the slider must send
        // the user to the grant screen and leave brightness unset; -1 is getInt's default.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        drag(controlCentre().mBoxedVerticalLight, 0.2f);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(-1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    @Config(shadows = OneCamera.class)
    public void flashWaitsForABusyCameraAndHandsItBackWhenOffOrClosed() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Another holder owns the camera, so the first tap's open throws and the torch must not
        // come on.
        OneCamera.inUse = Shadow.newInstanceOf(Camera.class);
        View flash = controlCentre().getView().findViewById(R.id.flashShip);
        flash.performClick();
        idle();
        // Freeing the camera lets the next tap open it and switch the torch on.
        OneCamera.inUse = null;
        flash.performClick();
        idle();
        Camera torch = OneCamera.inUse;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch.getParameters().getFlashMode());
        flash.performClick();
        idle();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch.getParameters().getFlashMode());
        // Turning the torch off also releases the camera.
        assertNull(OneCamera.inUse);

        flash.performClick();
        idle();
        // Destroying the activity with the torch on must release the camera too.
        controller.pause().stop().destroy();
        assertNull(OneCamera.inUse);
    }

    @Test
    public void withoutBluetoothItShowsOffAndTheTapDoesNothing() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        NewUILockSettingFragment fragment = controlCentre();
        assertEquals(R.drawable.ic_bluetooth_green, backgroundRes(fragment.ivBlueTooth));
        fragment.ivBlueTooth.performClick();
        // No assertion follows: the test passes if the tap and its delayed work raise nothing
        // without Bluetooth support.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
    }
}
