/*
 * Serves two modes picked by the KEY_SCREEN extra: the lock screen, which shows a background image
 * and a three-page ViewPager, and otherwise a settings screen placed as a fragment in the
 * container. In lock mode the pager opens on the middle page, moving to the passcode page tells
 * that fragment it is shown from this activity, and back presses are ignored. initData copies and
 * reads background image data on a worker thread each time the activity is created.
 */
package vn.welvarel.lockscreen.ui.activity;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.adapter.NewUILockAdapter;
import vn.welvarel.lockscreen.ui.fragment.BaseFragment;
import vn.welvarel.lockscreen.ui.fragment.LockTimeFragment;
import vn.welvarel.lockscreen.ui.fragment.NewUILockSettingFragment;
import vn.welvarel.lockscreen.ui.fragment.NewUIPassCodeFragment;
import vn.welvarel.lockscreen.ui.fragment.NewUISettingFragment;
import vn.welvarel.lockscreen.utils.ConstantLock;
import vn.welvarel.lockscreen.utils.FragmentUtil;
import vn.welvarel.lockscreen.utils.ImageBackgroundHelper;

public class NewUILockActivity extends NewUIBaseActivity {

    /**
     * Page order is fixed as 0 lock settings, 1 time, 2 passcode; initView and onPageSelected rely
     * on these indexes.
     */
    BaseFragment[] fragments = new BaseFragment[]{new NewUILockSettingFragment(), new LockTimeFragment(), new NewUIPassCodeFragment()};
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private NewUILockAdapter lockAdapter;
    public static final String LOCK_ACTIVITY_SCREEN = "lockactivity";

    @BindView(R.id.rlLock)
    RelativeLayout rlLock;
    @BindView(R.id.bgLockScreen)
    ImageView bgLockScreen;
    @BindView(R.id.container)
    FrameLayout flSetting;
    /**
     * Stays empty unless the extras carry KEY_SCREEN; it becomes null when extras exist but lack
     * that key, which onBackPressed allows for.
     */
    String keyScreen = "";

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initView() {
        if (getIntent().getExtras() != null) {
            keyScreen = getIntent().getExtras().getString(ConstantLock.KEY_SCREEN);
            if (keyScreen != null && !keyScreen.isEmpty()) {
                // The comparison ignores case; any other value falls through to the settings
                // screen.
                if (keyScreen.equalsIgnoreCase(ConstantLock.SCREEN_LOCK)) {
                    rlLock.setVisibility(View.VISIBLE);
                    flSetting.setVisibility(View.GONE);
                    Log.d("DevLog", "DevLog: image: " + ImageBackgroundHelper.getImageBackgroundForLockScreen(this));
                    Glide.with(this).load(ImageBackgroundHelper.getImageBackgroundForLockScreen(this)).into(bgLockScreen);
                    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    lockAdapter = new NewUILockAdapter(getSupportFragmentManager(), fragments);
                    viewPager.setAdapter(lockAdapter);
                    // Opens on page 1, the time page, without animation, so the settings page is
                    // one swipe to one side and the passcode page one swipe to the other.
                    viewPager.setCurrentItem(1, false);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if(position == 2){
                                ((NewUIPassCodeFragment) lockAdapter.getItem(2)).onScreen(LOCK_ACTIVITY_SCREEN);
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Returns so the settings fragment below is not also added in lock mode.
                    return;
                }
            }
        }

        FragmentUtil.addFragment(getSupportFragmentManager(), NewUISettingFragment.newInstance(), true, null, NewUISettingFragment.class.getName(), false);

    }

    @Override
    protected void initData() {
        // Both steps run on one worker thread in order, so copyToData finishes before readData
        // starts, and neither blocks the UI thread.
        AsyncTask.execute(() -> {
            ImageBackgroundHelper.copyToData(NewUILockActivity.this);
            ImageBackgroundHelper.readData(NewUILockActivity.this);
        });

    }


    @Override
    public void onBackPressed() {

        // Only outside lock mode is the press passed on to the current fragment; on the lock
        // screen it is ignored.
        if (keyScreen == null || keyScreen.isEmpty() || !keyScreen.equalsIgnoreCase(ConstantLock.SCREEN_LOCK)) {
            super.onBackPressed();
        }

    }

    public void openPassCode() {
        // Scrolls to the passcode page with animation; when the page changes, onPageSelected(2)
        // calls onScreen on the passcode fragment.
        viewPager.setCurrentItem(2);
    }
}
