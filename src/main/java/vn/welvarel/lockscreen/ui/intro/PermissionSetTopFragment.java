/*
 * The grant button opens the overlay-permission screen through openSettingsForApp, whose package
 * Uri leads straight to this app's switch; newInstance ignores both parameters.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.provider.Settings;

import vn.welvarel.lockscreen.R;

/**
 * Intro page 3: drawing on top of other apps.
 */
public class PermissionSetTopFragment extends PermissionFragment {

    public static PermissionSetTopFragment newInstance(String param1, String param2) {
        return new PermissionSetTopFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_set_top;
    }

    @Override
    protected void onGrant() {
        openSettingsForApp(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
    }
}
