/*
 * Lock-screen quick-settings panel. It shows Wi-Fi, Bluetooth and airplane mode as blue or green
 * icons and toggles Wi-Fi and Bluetooth after a delay. Two vertical sliders drive media volume and
 * screen brightness, and the camera flash can be switched on as a torch. System state is read into
 * the views in initView after they are bound, and airplane mode is read again on every resume so
 * that a change made elsewhere appears on return. The alarm, airplane and calculator buttons ask
 * the host lock activity for its passcode and post an event naming the next screen.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.listener.NewUILockActivityEvent;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.ui.mvpView.DeviceSettingView;
import vn.welvarel.lockscreen.ui.presenter.LockSettingPresenter;
import vn.welvarel.lockscreen.utils.ScreenType;
import vn.welvarel.lockscreen.widgets.BoxedVertical;
import vn.welvarel.lockscreen.widgets.SquareImageView;

public class NewUILockSettingFragment extends BaseFragment<LockSettingPresenter> implements DeviceSettingView {

    /**
     * Torch state as tracked by handleFlash; it becomes true only when turnOnFlash actually held a
     * camera.
     */
    private boolean isOpen;
    private Camera camera;
    private WifiManager wifiManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Parameters last fetched from the camera; they are fetched again before every flash change.
     */
    private Camera.Parameters params;
    /**
     * Airplane-mode state as last read by updateAirPlane.
     */
    private boolean isEnabled;
    @BindView(R.id.ivWifi)
    SquareImageView ivWifi;
    @BindView(R.id.ivBlueTooth)
    SquareImageView ivBlueTooth;
    @BindView(R.id.ivAirplane)
    SquareImageView ivAirplane;
    @BindView(R.id.volumn)
    BoxedVertical mBoxedVerticalVolumn;
    @BindView(R.id.light)
    BoxedVertical mBoxedVerticalLight;


    public static NewUILockSettingFragment newInstance() {
        Bundle args = new Bundle();
        NewUILockSettingFragment fragment = new NewUILockSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        if (getActivity() == null)
            return;
        // The WifiManager comes from the application context, so it is not tied to this activity.
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Log.d("TheNT", "TheNT: wifiManager: " + wifiManager.isWifiEnabled());
        // A device without Bluetooth has no default adapter; it is shown as off.
        Log.d("TheNT", "TheNT: mBluetoothAdapter: " + (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()));

        // Blue marks enabled and green disabled; Bluetooth and airplane mode use the same mapping.
        ivWifi.setBackgroundResource(wifiManager.isWifiEnabled() ? R.drawable.ic_wifi_blue : R.drawable.ic_wifi_green);
        ivBlueTooth.setBackgroundResource(mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() ? R.drawable.ic_bluetooth_blue : R.drawable.ic_bluetooth_green);

        setVolumn();
        setScreenBrightNess();
    }

    private void setVolumn() {
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        if (am == null)
            return;
        final int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        mBoxedVerticalVolumn.setDefaultValue(0);
        // Slider units are tenths of a volume step. For example, with a maximum of 15 and a
        // current volume of 7, the slider runs to 150 and starts at 70.
        mBoxedVerticalVolumn.setValue(currentVolume * 10);
        mBoxedVerticalVolumn.setMax(maxVolume * 10);
        mBoxedVerticalVolumn.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
            @Override
            public void onPointsChanged(BoxedVertical boxedPoints, int value) {
                // Integer division maps back to a whole step: a slider value of 79 sets volume 7.
                // Flags 0 changes the volume without showing the system volume panel or playing a
                // sound.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, value / 10, 0);
            }

            @Override
            public void onStartTrackingTouch(BoxedVertical boxedPoints) {

            }

            @Override
            public void onStopTrackingTouch(BoxedVertical boxedPoints) {

            }
        });
    }

    private void setScreenBrightNess() {
        mBoxedVerticalLight.setMax(255);
        mBoxedVerticalLight.setDefaultValue(0);
        try {
            // The slider uses the system 0–255 brightness scale directly. If the setting is
            // missing, the slider keeps its default and only a stack trace is printed.
            mBoxedVerticalLight.setValue(Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        mBoxedVerticalLight.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
            @Override
            public void onPointsChanged(BoxedVertical boxedPoints, int value) {
                // Without write-settings permission, every slider move opens the system permission
                // screen instead of changing brightness, and a failure to open it is ignored.
                if (!hasWriteSettingsPermission()) {
                    try {
                        Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        mActivity.startActivity(writeSettingsIntent);
                    } catch (Exception e) {
                    }
                } else {
                    changeScreenBrightness(mActivity, value);
                }
            }

            @Override
            public void onStartTrackingTouch(BoxedVertical boxedPoints) {

            }

            @Override
            public void onStopTrackingTouch(BoxedVertical boxedPoints) {

            }
        });
    }

    private boolean hasWriteSettingsPermission() {
        boolean retVal = true;
        // Before Android M the permission is granted at install, so true is returned without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            retVal = Settings.System.canWrite(mActivity);
        }
        return retVal;

    }

    private void changeScreenBrightness(Context context, int progress) {
        ContentResolver cResolver = context.getContentResolver();
        // Automatic brightness is switched off first; otherwise the system would keep adjusting
        // the level that is written next.
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, progress);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LockSettingPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        updateAirPlane();
    }

    private void updateAirPlane() {
        // A missing value defaults to 0 and is shown as off.
        isEnabled = (Settings.System.getInt(getActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1);

        if (isEnabled)
            ivAirplane.setBackgroundResource(R.drawable.ic_airplane_blue);
        else
            ivAirplane.setBackgroundResource(R.drawable.ic_airplane_green);
    }

    @OnClick(R.id.ivWifi)
    public void onClickWifi() {
        updateWifi();
    }

    private void updateWifi() {
        // The toggle runs 5000 ms after the tap and the icon changes only then. It shows the new
        // state: green when disabling, blue when enabling. If the screen was left meanwhile, its
        // views are unbound: the toggle still runs, without the icon.
        new Handler().postDelayed(() -> {
            if (ivWifi != null)
                ivWifi.setBackgroundResource(R.drawable.ic_wifi_green);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(false);
            } else {
                if (ivWifi != null)
                    ivWifi.setBackgroundResource(R.drawable.ic_wifi_blue);
                if (wifiManager != null)
                    wifiManager.setWifiEnabled(true);
            }
        }, 5000);
    }

    @OnClick(R.id.ivBlueTooth)
    public void onClickBlueTooth() {
        updateBluetooth();
    }

    private void updateBluetooth() {
        // Same delayed toggle as Wi-Fi. After 5000 ms the icon shows the new state and the adapter
        // is disabled or enabled. On a device with no adapter the icon turns blue and nothing is
        // toggled.
        new Handler().postDelayed(() -> {
            if (ivBlueTooth != null)
                ivBlueTooth.setBackgroundResource(R.drawable.ic_bluetooth_green);
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.disable();
            } else {
                if (ivBlueTooth != null)
                    ivBlueTooth.setBackgroundResource(R.drawable.ic_bluetooth_blue);
                if (mBluetoothAdapter != null)
                    mBluetoothAdapter.enable();
            }
        }, 5000);
    }

    @OnClick(R.id.ivCamera)
    public void onClick() {
        // Hands off to whichever camera app handles image capture; no result comes back to this
        // fragment.
        Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivity(cam);
    }

    @OnClick(R.id.flashShip)
    public void OnClickFlash() {
        handleFlash();
    }

    @OnClick(R.id.ivAlarm)
    public void OnClickAlarm() {
        ((NewUILockActivity) getActivity()).openPassCode();
        // The passcode is requested before the event is posted; the event only names the screen
        // the host should show.
        EventBus.getDefault().post(new NewUILockActivityEvent(ScreenType.SHOW_ALARM));
    }

    @OnClick(R.id.ivAirplane)
    public void OnClickAirplane() {
        ((NewUILockActivity) getActivity()).openPassCode();
        EventBus.getDefault().post(new NewUILockActivityEvent(ScreenType.SHOW_AIRPLANE));
    }

    @OnClick(R.id.ivCalculator)
    public void OnClickCalculator() {
        ((NewUILockActivity) getActivity()).openPassCode();

        EventBus.getDefault().post(new NewUILockActivityEvent(ScreenType.SHOW_CALCULATOR));
    }

    private void handleFlash() {
        if (getActivity() == null)
            return;
        // On a device without a flash, an alert says so and no camera is opened.
        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            if (!isOpen) {
                turnOnFlash();
                // If no camera could be opened, isOpen stays false, so the next tap tries to
                // switch on again.
                isOpen = camera != null;
            } else {
                turnOffFlash();
                isOpen = false;
            }
        } else {
            AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
            alert.setTitle("Error");
            alert.setMessage("Sorry, your device doesn't support flash light!");
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
            alert.show();
        }
    }

    /**
     * The camera is opened only when none is held. If Camera.open throws, for example because
     * another app holds the camera, the error is logged and camera stays null.
     */
    private void getCamera() {
        try {
            if (camera == null)
                camera = Camera.open();
            params = camera.getParameters();
        } catch (RuntimeException e) {
            Log.e("Failed to Open Camera !", e.getMessage());
        }

    }

    private void turnOnFlash() {
        // The camera is opened through getCamera before its parameters are changed; without it
        // the torch stays off.
        getCamera();
        if (camera == null)
            return;
        params = camera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(params);
        camera.startPreview();
    }

    private void turnOffFlash() {
        // Reached only while isOpen is true, which handleFlash sets only after a camera was held,
        // so getCamera reuses that camera.
        getCamera();
        params = camera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        camera.stopPreview();
        // Released so other apps can use the camera while the torch is off.
        camera.release();
        // Set to null so that the next turnOnFlash opens a fresh camera.
        camera = null;
    }

    @Override
    public void onDestroy() {
        // A torch left on goes off with the screen, and the camera is handed back.
        if (camera != null)
            camera.release();
        super.onDestroy();
    }
}
