/*
 * Shows the policy text from the bundled policy.txt asset in a TextView, with a back icon that
 * hands off to the activity's back handling.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.utils.Utils;

public class NewUIPolicyFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvPolicy)
    TextView tvPolicy;
    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static NewUIPolicyFragment newInstance() {
        Bundle args = new Bundle();
        NewUIPolicyFragment fragment = new NewUIPolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The asset is read again on each activity creation and shown as plain text without HTML
        // parsing.
        String strhtml = Utils.readAsset(mActivity.getAssets(), "policy.txt");
        tvPolicy.setText(strhtml);
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView(View view) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected boolean isShowAd() {
        // Ads are shown on this screen in every case.
        return true;
    }
}
