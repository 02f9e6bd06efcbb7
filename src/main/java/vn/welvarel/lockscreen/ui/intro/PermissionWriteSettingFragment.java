/*
 * The grant button opens the modify-system-settings screen for this app through openSettingsForApp
 * and its package Uri; newInstance ignores both parameters and returns a new page.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.provider.Settings;

import vn.welvarel.lockscreen.R;

/**
 * Intro page 2: changing system settings.
 */
public class PermissionWriteSettingFragment extends PermissionFragment {

    public static PermissionWriteSettingFragment newInstance(String param1, String param2) {
        return new PermissionWriteSettingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_write_setting;
    }

    @Override
    protected void onGrant() {
        openSettingsForApp(Settings.ACTION_MANAGE_WRITE_SETTINGS);
    }
}
