package vn.welvarel.lockscreen.ui.presenter;

import vn.welvarel.lockscreen.ui.mvpView.DeviceSettingView;

/**
 * The control centre's presenter.
 */
public class LockSettingPresenter extends BasePresenter<DeviceSettingView> {
}
