/*
 * The grant button opens the system notification-access list. This action takes no package Uri, so
 * the user has to find the app in the list instead of landing on its own page.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.content.Intent;
import android.provider.Settings;

import vn.welvarel.lockscreen.R;

/**
 * Intro page 4: notification access.
 */
public class PermissionNotifyFragment extends PermissionFragment {

    public static PermissionNotifyFragment newInstance(String param1, String param2) {
        return new PermissionNotifyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_permission_notify;
    }

    @Override
    protected void onGrant() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
