/*
 * Robolectric tests of the background grid, which is opened from the first theme row of the
 * settings page. Backgrounds are read on AsyncTask, so the helpers wait on the serial executor and
 * then drain the main looper before the grid is read. The tests check that tapping a listed
 * background saves it for the lock screen, that a picked file joins both the grid and the stored
 * list, and that leaving before the read ends keeps settings on screen.
 */
package vn.welvarel.lockscreen.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.welvarel.lockscreen.ui.fragment.NewUISettingFragmentTest.idle;
import static vn.welvarel.lockscreen.ui.fragment.NewUISettingFragmentTest.tap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.ui.adapter.NewUIBackgroundSettingAdapter;
import vn.welvarel.lockscreen.utils.FragmentUtil;
import vn.welvarel.lockscreen.utils.ImageBackgroundHelper;

@RunWith(RobolectricTestRunner.class)
public class NewUIBackgroundSettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NewUILockActivity activity;

    /** Waits for the AsyncTasks queued so far, then runs what they posted to the main thread. */
    private static void finishAsyncTasks() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so the marker finishing
        // means every earlier task has finished; get throws TimeoutException after 10 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
        // Results posted to the main looper by finished tasks run only here.
        idle();
    }

    private NewUIBackgroundSettingFragment backgrounds() throws Exception {
        // Started with no screen extra, the activity shows the settings page, whose first theme
        // row opens the backgrounds.
        activity = Robolectric.buildActivity(NewUILockActivity.class).setup().get();
        idle();
        NewUISettingFragment settings = (NewUISettingFragment) FragmentUtil.getCurrentFragment(activity);
        tap(settings.recyclerTheme, 0);
        finishAsyncTasks();
        return (NewUIBackgroundSettingFragment) FragmentUtil.getCurrentFragment(activity);
    }

    @Test
    public void aTappedBackgroundIsWhatTheLockScreenLoads() throws Exception {
        NewUIBackgroundSettingFragment fragment = backgrounds();
        NewUIBackgroundSettingAdapter grid = (NewUIBackgroundSettingAdapter) fragment.rvBackground.getAdapter();
        // Position 0 opens the image picker, as the next test shows; the other three are
        // selectable backgrounds.
        assertEquals(4, grid.getItemCount());
        fragment.rvBackground.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();

        // The item's URL is a local file path, and that same path is what the lock screen helper
        // reads back.
        String chosen = grid.dataSet.get(2).getUrl();
        assertTrue(new File(chosen).isFile());
        assertEquals(chosen, ImageBackgroundHelper.getImageBackgroundForLockScreen(activity));
        assertEquals("Background is selected", ShadowToast.getTextOfLatestToast());
        assertTrue(FragmentUtil.getCurrentFragment(activity) instanceof NewUISettingFragment);
    }

    @Test
    public void aPickedImageJoinsTheGridAndStays() throws Exception {
        NewUIBackgroundSettingFragment fragment = backgrounds();
        fragment.rvBackground.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent is a chooser, and the GET_CONTENT request sits in its EXTRA_INTENT.
        Intent getContent = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());

        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Three bytes are enough, because the assertions look only at paths and counts.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        finishAsyncTasks();

        NewUIBackgroundSettingAdapter grid = (NewUIBackgroundSettingAdapter) fragment.rvBackground.getAdapter();
        // Picking adds one entry, taking the count from 4 to 5 in the grid and in the saved list
        // alike.
        assertEquals(5, grid.getItemCount());
        assertEquals(5, ImageBackgroundHelper.readData(app).size());
        assertTrue(grid.dataSet.stream().anyMatch(item -> item.getUrl() != null && item.getUrl().endsWith("/picked.png")));
    }

    @Test
    public void leavingBeforeTheBackgroundsAreReadIsSafe() throws Exception {
        activity = Robolectric.buildActivity(NewUILockActivity.class).setup().get();
        idle();
        CountDownLatch reading = new CountDownLatch(1);
        // Holding the serial executor on a latch keeps the background read queued behind it, so
        // Back lands before the read can finish.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                reading.await();
            } catch (InterruptedException ignored) {
            }
        });
        tap(((NewUISettingFragment) FragmentUtil.getCurrentFragment(activity)).recyclerTheme, 0);
        activity.onBackPressed();
        idle();
        // Releasing the latch lets the read complete after its fragment is gone; settings must
        // still be the current page.
        reading.countDown();
        finishAsyncTasks();
        assertTrue(FragmentUtil.getCurrentFragment(activity) instanceof NewUISettingFragment);
    }
}
