/*
 * Drives the intro activity under Robolectric the way a user would. It launches the activity
 * through the manifest's launcher intent, clicks its pager's arrow and grant buttons, and reads
 * back from Robolectric's shadows what the activity then started, requested or toasted. launch and
 * right idle the main looper after acting, so posted work has run before a test asserts. grant
 * reads the started-activity queue, and each read consumes the entry it returns. Permissions are
 * set on the application before launch, or between clicks, to choose which path the activity
 * takes.
 */
package vn.welvarel.lockscreen.ui.intro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;

@RunWith(RobolectricTestRunner.class)
public class NewUIIntroActivityTest {
    /**
     * The three runtime permissions the first page asks for in one request, in this order;
     * assertArrayEquals also checks the order.
     */
    private static final String[] RUNTIME = {Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher activity that the manifest names, as Android does. */
    private NewUIIntroActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher is any other class, so the tests cover what
        // tapping the app icon opens.
        assertEquals(NewUIIntroActivity.class.getName(), launcher.getComponent().getClassName());
        NewUIIntroActivity activity = Robolectric.buildActivity(NewUIIntroActivity.class, launcher).setup().get();
        // setup has run create, start and resume; idling then runs any work the activity posted to
        // the main looper before a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Enables this app's notification listener in the secure setting, as the system's access screen does. */
    public static void grantNotificationAccess(Application app) {
        // Finds this package's services that handle the listener interface; exactly one is
        // expected, and it must be guarded by the bind permission.
        List<ResolveInfo> listeners = app.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        assertEquals(1, listeners.size());
        ServiceInfo listener = listeners.get(0).serviceInfo;
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission);
        // Writes only this component into the secure setting, replacing any list already there.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(listener.packageName, listener.name).flattenToString());
    }

    private static void assertStarted(String componentClass, Intent intent) {
        assertEquals(componentClass, intent.getComponent().getClassName());
    }

    /** The current page's grant button, clicked. */
    private Intent grant(NewUIIntroActivity activity) {
        // Reaches the fragment on the current page through the pager's adapter.
        PermissionFragment page = (PermissionFragment) activity.mViewPager.getAdapter()
                .instantiateItem(activity.mViewPager, activity.mViewPager.getCurrentItem());
        page.mBtnGrant.performClick();
        // Null when the click started nothing; on the first page the result is ignored and the
        // permission request is checked instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void right(NewUIIntroActivity activity) {
        activity.mToRight.performClick();
        // Lets the toast or page change finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsTheIntroPager() {
        NewUIIntroActivity activity = launch();
        assertEquals(4, activity.mViewPager.getAdapter().getCount());
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everythingGrantedOpensSettingsAndFinishes() {
        // Runtime permissions and notification access are granted before launch, so the intro
        // skips its pages.
        shadowOf(app).grantPermissions(RUNTIME);
        grantNotificationAccess(app);
        NewUIIntroActivity activity = launch();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertStarted(NewUILockActivity.class.getName(), next);
        // The lock screen is opened with no extras.
        assertNull(next.getExtras());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightArrowRefusesWhileThePermissionIsMissing() {
        NewUIIntroActivity activity = launch();
        // Nothing is granted, so the arrow only warns and stays put.
        right(activity);
        assertEquals(app.getString(R.string.warning_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.mViewPager.getCurrentItem());
    }

    @Test
    public void walksThePagesAskingForEachPermission() {
        NewUIIntroActivity activity = launch();
        grant(activity);
        assertArrayEquals(RUNTIME, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Granting after the request mirrors the user accepting the dialog, which lets the arrow
        // move on.
        shadowOf(app).grantPermissions(RUNTIME);
        right(activity);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.mToLeft.getVisibility());

        Intent writeSettings = grant(activity);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:" + app.getPackageName(), writeSettings.getDataString());
        // Pages 1 and 2 are left without their grants, yet the arrow still moves on in this test.
        right(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, grant(activity).getAction());
        right(activity);
        assertEquals(3, activity.mViewPager.getCurrentItem());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, grant(activity).getAction());
        // The last page hides the right arrow.
        assertEquals(View.GONE, activity.mToRight.getVisibility());

        // The left arrow moves back at once, with no idle before the check.
        activity.mToLeft.performClick();
        assertEquals(2, activity.mViewPager.getCurrentItem());
        // From page 2, with notification access not granted, the start button still opens the lock
        // screen and finishes.
        activity.mToStart.performClick();
        assertStarted(NewUILockActivity.class.getName(), shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
