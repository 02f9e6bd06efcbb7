/*
 * newInstance ignores both parameters and returns a bare page. Unlike the other pages, granting
 * goes through the host activity's requestMultiplePermission rather than a settings screen.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.widget.TextView;

import vn.welvarel.lockscreen.R;

/**
 * Intro page 1: contacts, camera and storage.
 */
public class NewUIPermission1Fragment extends PermissionFragment {

    TextView tvPolicy;

    public static NewUIPermission1Fragment newInstance(String param1, String param2) {
        return new NewUIPermission1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission1;
    }

    @Override
    protected void onGrant() {
        mActivity.requestMultiplePermission();
    }
}
