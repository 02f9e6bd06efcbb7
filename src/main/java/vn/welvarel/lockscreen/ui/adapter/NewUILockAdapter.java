package vn.welvarel.lockscreen.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import vn.welvarel.lockscreen.ui.fragment.BaseFragment;

/**
 * The lock screen's pages: exactly the fragments it is given, in their order.
 */
public class NewUILockAdapter extends FragmentPagerAdapter {
    private final BaseFragment[] fragments;

    public NewUILockAdapter(FragmentManager fm, BaseFragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
