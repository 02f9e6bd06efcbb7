/*
 * Launches the app's launcher activity inside Robolectric, prints that activity and its visible
 * fragments, then saves the drawn window as a PNG. The launcher intent comes from the package
 * manager, and the activity class is loaded by name from it. The main looper is drained before
 * anything is read or drawn, so posted work such as fragment transactions has already run.
 */
package vn.welvarel.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the Android host (not part of the test suite; the README
 * says how to run it): launches the manifest's launcher activity, prints what shows and saves a
 * picture of the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Showing: " + activity.getClass().getName());
        // The cast assumes the launcher is a FragmentActivity; a fragment is printed only if it is
        // both visible and marked user-visible.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (fragment.isVisible() && fragment.getUserVisibleHint())
                System.out.println("Fragment: " + fragment.getClass().getName());

        View screen = activity.getWindow().getDecorView();
        // The decor view's size after setup sets the bitmap's size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
