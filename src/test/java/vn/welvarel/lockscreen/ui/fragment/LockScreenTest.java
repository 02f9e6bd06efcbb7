/*
 * Robolectric tests of the lock screen flow. Each test starts with a passcode saved in preferences
 * and the lock service created; a screen-off broadcast then makes the service issue an intent,
 * which is replayed into a real lock activity. The helpers reach the lock activity's view pager
 * pages through its adapter and click views on them, using the type and idle helpers shared from
 * sibling tests. The tests cover the service's notification and receiver, the clock page and Back,
 * passcode checking, shortcuts that open only after the passcode, and the torch and camera round
 * trip.
 */
package vn.welvarel.lockscreen.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.welvarel.lockscreen.ui.fragment.NewUIPassCodeFragmentTest.type;
import static vn.welvarel.lockscreen.ui.fragment.NewUISettingFragmentTest.idle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.scottyab.aescrypt.AESCrypt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.services.NewUIStartLockScreenService;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.ui.activity.NewUITransparenceActivity;
import vn.welvarel.lockscreen.utils.ConstantLock;
import vn.welvarel.lockscreen.utils.SharedPrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NewUIStartLockScreenService> service;

    @Before
    public void passcodeSetAndServiceRunning() throws Exception {
        // Stores the constant message encrypted with 246810 as the password, the same form the
        // passcode page saves, so 246810 is the passcode that unlocks.
        SharedPrefsUtils.setStringPreference(app, "KEY_VALUE_ENCRYPT", AESCrypt.encrypt("246810", NewUIPassCodeFragment.messageEcrypt));
        // create() alone runs onCreate; the tests expect that to post the foreground notification
        // and register the screen-off receiver.
        service = Robolectric.buildService(NewUIStartLockScreenService.class).create();
    }

    /** The screen turns off: the service opens the lock screen, which is then started. */
    private NewUILockActivity lockScreen() {
        // Relies on the service from setUp: its receiver reacts to the broadcast and starts the
        // lock activity, whose intent is then replayed into a real activity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        NewUILockActivity activity = Robolectric.buildActivity(NewUILockActivity.class, lock).setup().get();
        idle();
        return activity;
    }

    private static ViewPager pager(NewUILockActivity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static BaseFragment page(NewUILockActivity activity, int position) {
        // Asks the pager's adapter for the fragment at that position; the cast assumes every page
        // extends BaseFragment.
        return (BaseFragment) pager(activity).getAdapter().instantiateItem(pager(activity), position);
    }

    private static void click(NewUILockActivity activity, int position, int id) {
        // Throws NullPointerException if the page has no view yet or lacks the id.
        page(activity, position).getView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void screenOffOpensTheLockScreenFromTheForegroundService() {
        assertEquals(app.getString(R.string.app_name),
                shadowOf(service.get()).getLastForegroundNotification().extras.getString("android.title"));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUILockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(ConstantLock.SCREEN_LOCK, lock.getStringExtra(ConstantLock.KEY_SCREEN));
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Destroying the service must unregister its screen-off receiver.
        service.destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void lockModeStartsOnTheClockAndIgnoresBack() {
        NewUILockActivity activity = lockScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlLock).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        // Page 0 is NewUILockSettingFragment, page 1 the clock and page 2 the passcode; lock mode
        // opens on the middle one.
        assertEquals(1, pager(activity).getCurrentItem());
        assertTrue(page(activity, 1) instanceof LockTimeFragment);
        // Back is swallowed in lock mode, so the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyTheSavedPasscodeUnlocksAndCancelLeavesItShut() {
        NewUILockActivity activity = lockScreen();
        pager(activity).setCurrentItem(2);
        View pin = page(activity, 2).getView();
        // One digit followed by Cancel checks that a cancelled entry is discarded, so the next six
        // digits form a fresh attempt.
        type(pin, "1");
        pin.findViewById(R.id.txtCancel).performClick();
        idle();
        type(pin, "123456");
        assertFalse(activity.isFinishing());
        // Clear empties the failed attempt before the right code is typed.
        pin.findViewById(R.id.tvClear).performClick();
        type(pin, "246810");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmShortcutOpensAfterThePasscode() throws Exception {
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        // ACTION_SET_ALARM needs this permission declared, so the manifest is checked first.
        assertTrue(Arrays.asList(requested).contains("com.android.alarm.permission.SET_ALARM"));
        NewUILockActivity activity = lockScreen();
        // The alarm shortcut on page 0 only moves the pager to the passcode page; the alarm intent
        // starts once the code matches, and the lock screen then closes.
        click(activity, 0, R.id.ivAlarm);
        assertEquals(2, pager(activity).getCurrentItem());
        type(page(activity, 2).getView(), "246810");
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calculatorShortcutToastsWithoutACalculator() {
        NewUILockActivity activity = lockScreen();
        click(activity, 0, R.id.ivCalculator);
        type(page(activity, 2).getView(), "246810");
        // After the passcode, the test expects this toast instead of a calculator opening.
        assertEquals("Sorry i cant open calculator !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockPageTogglesTheTorchAndRoundTripsThroughTheCamera() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera id 0 so the torch has a camera to switch on.
        shadowOf(cameras).addCamera("0", Shadow.newInstanceOf(CameraCharacteristics.class));
        NewUILockActivity lock = lockScreen();
        click(lock, 1, R.id.flashShip);
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        // The camera shortcut goes through NewUITransparenceActivity, which fires the capture
        // intent and stays open while the camera app is in front.
        click(lock, 1, R.id.ivCamera);
        Intent transparence = shadowOf(lock).getNextStartedActivity();
        assertEquals(NewUITransparenceActivity.class.getName(), transparence.getComponent().getClassName());
        ActivityController<NewUITransparenceActivity> camera =
                Robolectric.buildActivity(NewUITransparenceActivity.class, transparence).setup();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera.get()).getNextStartedActivity().getAction());
        assertFalse(camera.get().isFinishing());

        // Stopping and restarting the controller stands for coming back from the camera app; that
        // return is expected to finish the transparent activity and reopen the lock screen in lock
        // mode.
        camera.pause().stop().restart().start().resume();
        idle();
        assertTrue(camera.get().isFinishing());
        Intent lockAgain = shadowOf(app).getNextStartedActivity();
        assertEquals(ConstantLock.SCREEN_LOCK, lockAgain.getStringExtra(ConstantLock.KEY_SCREEN));
    }

    @Test
    public void homeLeavesTheCameraForTheLockScreen() {
        NewUITransparenceActivity camera = Robolectric.buildActivity(NewUITransparenceActivity.class).setup().get();
        // Home is simulated by ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey, the extra the
        // system sends on a Home press.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(camera.isFinishing());
        assertEquals(NewUILockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
