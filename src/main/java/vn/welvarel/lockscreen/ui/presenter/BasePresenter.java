package vn.welvarel.lockscreen.ui.presenter;

/**
 * Holds its view between attachView and detachView.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
