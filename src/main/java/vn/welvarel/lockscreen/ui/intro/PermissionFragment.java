package vn.welvarel.lockscreen.ui.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import vn.welvarel.lockscreen.ui.fragment.BaseFragment;

/**
 * A page of the intro: its grant button asks for the page's permission.
 */
abstract class PermissionFragment extends BaseFragment {

    AppCompatButton mBtnGrant;

    protected abstract void onGrant();

    @Override
    protected void initView(View rootView) {
        mBtnGrant.setOnClickListener(view -> onGrant());
    }

    /**
     * Opens the system screen of the settings action for this app.
     */
    void openSettingsForApp(String action) {
        startActivity(new Intent(action, Uri.parse("package:" + mActivity.getPackageName())));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void getArgument(Bundle bundle) {
    }
}
