package vn.welvarel.lockscreen.ui.mvpView;

/**
 * The settings screen, as its presenter sees it.
 */
public interface DemoView {
}
