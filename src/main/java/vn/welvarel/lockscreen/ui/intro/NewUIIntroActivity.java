/*
 * Entry activity that either forwards straight to the lock activity or runs a four-page permission
 * walkthrough. On Android M and above it forwards at once when all four checks pass. Otherwise it
 * fills a pager with one fragment per permission, and the arrow buttons move between the pages.
 * The right arrow will not advance past a page whose permission is still missing, while the start
 * text leaves for the lock activity at any time. Below M it always forwards.
 */
package vn.welvarel.lockscreen.ui.intro;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUIBaseActivity;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.ui.fragment.BaseFragment;

public class NewUIIntroActivity extends NewUIBaseActivity {

    @BindView(R.id.viewPagerIntro)
    ViewPager mViewPager;

    @BindView(R.id.toLeft)
    ImageView mToLeft;

    @BindView(R.id.toRight)
    ImageView mToRight;

    @BindView(R.id.toStart)
    TextView mToStart;

    /**
     * Page list shared by the pager adapter, the page listener and the arrow handlers. Its order
     * is the walkthrough order, fixed in initView.
     */
    private List<BaseFragment> mList = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_intro;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All four permissions must already hold to skip the intro; if any one is missing, the
            // whole walkthrough is shown from the first page.
            if (isPermissionGranted() && Settings.System.canWrite(NewUIIntroActivity.this) && canDrawOverlays(NewUIIntroActivity.this) && isNotificationAccessGiven()) {
                startActivity(new Intent(NewUIIntroActivity.this, NewUILockActivity.class));
                finish();
            } else {
                // Pages are added before setup, so getCount and the last-page index see all four.
                mList.add(NewUIPermission1Fragment.newInstance("", ""));
                mList.add(PermissionWriteSettingFragment.newInstance("", ""));
                mList.add(PermissionSetTopFragment.newInstance("", ""));
                mList.add(PermissionNotifyFragment.newInstance("", ""));
                setupLeft();
                setupRight();
                setupViewPager();
            }
        } else {
            startActivity(new Intent(NewUIIntroActivity.this, NewUILockActivity.class));
            finish();
        }
    }

    private void setupViewPager() {
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // A fake drag in progress makes the pager ignore the user's touch events, and endFakeDrag
        // is not called in this class. The arrows are therefore the only way to change page.
        mViewPager.beginFakeDrag();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The left arrow is hidden on page 0 and the right arrow on the last page. With
                // four pages, index 3 hides the right arrow.
                mToLeft.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                mToRight.setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupRight() {
        mToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewUIIntroActivity.this, NewUILockActivity.class));
                finish();
            }
        });
        mToRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current page's type decides which permission gates the move. When its check
                // fails, each branch shows warning_permission and returns without moving.
                if (mList.get(mViewPager.getCurrentItem()) instanceof NewUIPermission1Fragment) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isPermissionGranted()) {
                        Toast.makeText(NewUIIntroActivity.this, R.string.warning_permission, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (mList.get(mViewPager.getCurrentItem()) instanceof PermissionWriteSettingFragment) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(NewUIIntroActivity.this)) {
                        Toast.makeText(NewUIIntroActivity.this, R.string.warning_permission, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (mList.get(mViewPager.getCurrentItem()) instanceof PermissionSetTopFragment) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !canDrawOverlays(NewUIIntroActivity.this)) {
                        Toast.makeText(NewUIIntroActivity.this, R.string.warning_permission, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (mList.get(mViewPager.getCurrentItem()) instanceof PermissionNotifyFragment) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!isNotificationAccessGiven()) {
                            Toast.makeText(NewUIIntroActivity.this, R.string.warning_permission, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Reached only when the check passes or the page type matches none of the
                // branches. ViewPager clamps an index past the end to the last page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
    }

    private void setupLeft() {
        mToLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps an index below 0 to the first page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Serves pages straight from mList by position. If the state adapter destroys a page and later
     * asks for it again, it gets back the same instance held in the list.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }
}
