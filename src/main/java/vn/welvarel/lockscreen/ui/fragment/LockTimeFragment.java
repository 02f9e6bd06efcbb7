package vn.welvarel.lockscreen.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUITransparenceActivity;

/**
 * The lock screen's start page: the time and date (TextClocks in the layout), the torch and the
 * camera.
 */
public class LockTimeFragment extends BaseFragment {
    private boolean isFlashOn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_time;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void getArgument(Bundle bundle) {
    }

    /**
     * Turns the torch of the first camera on or off.
     */
    public void OnClickFlash() {
        CameraManager cameraManager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds.length > 0) {
                cameraManager.setTorchMode(cameraIds[0], !isFlashOn);
                isFlashOn = !isFlashOn;
            }
        } catch (CameraAccessException e) {
            Log.e("LockTimeFragment", "OnClickFlash", e);
        }
    }

    /**
     * The camera opens through NewUITransparenceActivity, which brings the lock screen back after.
     */
    public void OnClickCamera() {
        startActivity(new Intent(mActivity, NewUITransparenceActivity.class));
    }
}
