/*
 * Robolectric tests of the settings page that the lock activity shows when started without a
 * screen extra. Helpers open the activity, drain the main looper, tap list rows with real touch
 * events and accept the latest alert dialog, returning the activity it then starts for a result.
 * The tests cover the page's first state and the chain of permission prompts driven by activity
 * results. They also cover the passcode switch stopping the lock service, the rows under More, and
 * the policy page with Back.
 */
package vn.welvarel.lockscreen.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.welvarel.lockscreen.ui.intro.NewUIIntroActivityTest.grantNotificationAccess;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.welvarel.lockscreen.services.NewUIStartLockScreenService;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.utils.ConstantLock;
import vn.welvarel.lockscreen.utils.FragmentUtil;
import vn.welvarel.lockscreen.utils.SharedPrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class NewUISettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** No listener enabled, as on a new device: NotificationManagerCompat keeps the last list it read until the setting changes. */
    @Before
    public void noNotificationAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    private NewUILockActivity settings() {
        NewUILockActivity activity = Robolectric.buildActivity(NewUILockActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only main-looper tasks already due and does not move the clock, so delayed work
        // needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NewUISettingFragment shown(Activity activity) {
        // The cast assumes settings is the current page.
        return (NewUISettingFragment) FragmentUtil.getCurrentFragment((NewUILockActivity) activity);
    }

    /** A finger's tap on a row of the list. */
    static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so only visible rows can
        // be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's x and y are relative to the list, the space its touch events use, so this
        // point is the row's centre.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up come at the same point 50 ms apart.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static ShadowActivity.IntentForResult okOnPrompt(Activity activity) {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Fails the test unless the latest dialog is still showing.
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button is expected to start a settings screen for a result, and that
        // request is returned.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void allowWriteSettings(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Sets whether the app may write system settings, which is checked through this app op.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void showsSettingsWithListsBannersAndThePrompt() {
        NewUILockActivity activity = settings();
        NewUISettingFragment fragment = shown(activity);
        assertFalse(fragment.switchPassCode.isChecked());
        assertEquals(1, fragment.recyclerTheme.getAdapter().getItemCount());
        // Four rows under More, tapped by later tests at positions 0 to 3 as share, rate, feedback
        // and policy.
        assertEquals(4, fragment.recyclerMore.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.mAdView.getVisibility());
        assertEquals(View.GONE, fragment.mAdViewCenter.getVisibility());
        // With write-settings not denied, the first prompt asks for notification-listener access.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, okOnPrompt(activity).intent.getAction());
    }

    @Test
    public void promptsFollowOneAnotherThroughActivityResults() {
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        NewUILockActivity activity = settings();
        ShadowActivity.IntentForResult writeSettings = okOnPrompt(activity);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        // The write-settings screen is aimed at this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), writeSettings.intent.getDataString());

        // A cancelled result brings the same prompt back.
        shadowOf(activity).receiveResult(writeSettings.intent, Activity.RESULT_CANCELED, null);
        writeSettings = okOnPrompt(activity);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.intent.getAction());
        // No runtime permission is requested while write-settings is still missing.
        assertTrue(shadowOf(activity).getLastRequestedPermission() == null);

        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(writeSettings.intent, Activity.RESULT_OK, null);
        // Once write-settings is granted, a runtime permission request comes next, followed by the
        // notification prompt.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        ShadowActivity.IntentForResult notificationAccess = okOnPrompt(activity);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, notificationAccess.intent.getAction());

        grantNotificationAccess(app);
        // With access granted, the returning result shows no further prompt.
        shadowOf(activity).receiveResult(notificationAccess.intent, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void switchOffSavesFalseAndStopsTheService() {
        SharedPrefsUtils.setBooleanPreference(app, ConstantLock.KEY_PASSCODE, true);
        NewUILockActivity activity = settings();
        NewUISettingFragment fragment = shown(activity);
        assertTrue(fragment.switchPassCode.isChecked());
        // The click saves false at once, before any looper drain, and stops the lock service.
        fragment.switchPassCode.performClick();
        assertFalse(SharedPrefsUtils.getBooleanPreference(app, ConstantLock.KEY_PASSCODE, true));
        assertEquals(NewUIStartLockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void moreRowsShareRateAndSendFeedback() {
        NewUILockActivity activity = settings();
        RecyclerView more = shown(activity).recyclerMore;
        tap(more, 0);
        // Share and feedback go through choosers, so the real intent is read from EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with this package's id parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

        tap(more, 1);
        // Rate opens the store app's details URI for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        tap(more, 2);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        NewUILockActivity activity = settings();
        // checkActivities(true) makes starting an intent that no activity resolves throw
        // ActivityNotFoundException, as on a device without a store app.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web details page resolves, to a made-up browser entry, so the store URI fails
        // and rate must fall back to the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        tap(shown(activity).recyclerMore, 1);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void policyOpensOverSettingsAndBackReturns() {
        NewUILockActivity activity = settings();
        NewUISettingFragment settings = shown(activity);
        tap(settings.recyclerMore, 3);
        NewUIPolicyFragment policy = (NewUIPolicyFragment) FragmentUtil.getCurrentFragment(activity);
        // The policy text is checked only by its opening words.
        assertTrue(policy.tvPolicy.getText().toString().startsWith("Privacy policy"));

        policy.back.performClick();
        idle();
        // Back on the policy page returns to the same settings instance with its views still
        // bound.
        assertEquals(settings, FragmentUtil.getCurrentFragment(activity));
        assertNotNull(settings.switchPassCode);
        assertFalse(activity.isFinishing());

        // Settings is at the bottom of the stack, so Back now finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
