package vn.welvarel.lockscreen.ui.presenter;

import vn.welvarel.lockscreen.ui.mvpView.DemoView;

/**
 * The settings screen's presenter.
 */
public class DemoPresenter extends BasePresenter<DemoView> {
}
