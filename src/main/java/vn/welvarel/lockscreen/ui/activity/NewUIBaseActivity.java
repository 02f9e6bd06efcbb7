/*
 * Base for the app's screens: onCreate inflates the layout a subclass names, binds its annotated
 * view fields with ButterKnife, then calls initView and initData in that order, and onDestroy
 * releases those bindings. Subclasses also get helpers that hide the keyboard, check or request
 * the contacts, camera and storage permissions together, and test whether notification-listener
 * access and drawing over other apps are allowed. Back presses go to the fragment FragmentUtil
 * reports as current rather than being handled by the activity.
 */
package vn.welvarel.lockscreen.ui.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import vn.welvarel.lockscreen.ui.fragment.BaseFragment;
import vn.welvarel.lockscreen.utils.FragmentUtil;

abstract public class NewUIBaseActivity extends AppCompatActivity {
    /**
     * Holds the binding made in onCreate so onDestroy can release it; a subclass's bound fields
     * are null once it is unbound.
     */
    public Unbinder mUnbinder;
    /**
     * Request code handed to requestPermissions; the permission result callback receives the same
     * value to recognise this request.
     */
    final public static int RequestPermissionCode  = 7 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since ButterKnife finds views by id in the
        // inflated layout; initView then runs with the fields already filled.
        setContentView(getLayoutResID());
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutResID();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // When no current fragment is found the press does nothing, so the activity is not
        // finished here.
        BaseFragment activeFragment = FragmentUtil.getCurrentFragment(this);
        if (activeFragment != null)
            activeFragment.onBackPress();
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    public boolean isPermissionGranted(){
        int PermissionContact =ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int PermissionCamera =ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int PermissionStorage =ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // True only if all three permissions are granted; a single missing one makes the whole
        // check false.
        return (PermissionContact == PackageManager.PERMISSION_GRANTED) && (PermissionCamera == PackageManager.PERMISSION_GRANTED)&& (PermissionStorage == PackageManager.PERMISSION_GRANTED);
    }
    public void requestMultiplePermission(){
        // Below API 23 there are no runtime permission requests, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        requestPermissions(new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE},RequestPermissionCode);
    }
    /**
     * Checks whether this app is among the enabled notification listeners.
     */
    public boolean isNotificationAccessGiven() {
        final Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(this);
        boolean result = false;
        for (final String packageName : packageNames) {
            // Substring match: any enabled listener package whose name contains this app's package
            // name counts as access given. The loop keeps going after a match, which does not
            // change the result.
            if (packageName.contains(getPackageName()))
                result = true;
        }
        return result;
    }

    public boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays is consulted only above API 23; on exactly 23, or when it
        // returns false, control falls to the checks below.
        if (Build.VERSION.SDK_INT > 23 && Settings.canDrawOverlays(context))
            return true;
        else {
            if (Build.VERSION.SDK_INT >= 23) {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (manager != null) {
                    try {
                        // The app-ops answer is returned directly, so a denial here ends the check
                        // without the view probe; only an exception from checkOp leads on to the
                        // probe.
                        return manager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
                    } catch (Exception ignore) {
                    }
                }
            }
            try {
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (manager == null)
                    return false;
                // Try adding an overlay view; success means overlay drawing is allowed
                View viewToAdd = new View(context);
                int type;
                // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
                // use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
                manager.addView(viewToAdd, params);
                // The probe view is removed at once so nothing stays on screen; if addView refuses
                // the window type it throws, the catch swallows it and the method returns false.
                manager.removeView(viewToAdd);
                return true;
            } catch (Exception ignore) {
            }
        }
        return false;
    }

}
