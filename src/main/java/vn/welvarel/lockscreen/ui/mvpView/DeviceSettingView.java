package vn.welvarel.lockscreen.ui.mvpView;

/**
 * The control centre, as its presenter sees it.
 */
public interface DeviceSettingView {
}
