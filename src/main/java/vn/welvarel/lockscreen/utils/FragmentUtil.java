package vn.welvarel.lockscreen.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.fragment.BaseFragment;

/**
 * Shows the screens of settings mode in R.id.container.
 */
public class FragmentUtil {

    /**
     * Puts the fragment into R.id.container under the tag: over the fragment shown there when
     * isAdd is true, in its place otherwise. Arguments, when given, are set on the fragment first.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack,
                                   Bundle arguments, String tag, boolean isAdd) {
        if (arguments != null)
            fragment.setArguments(arguments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAdd) {
            transaction.add(R.id.container, fragment, tag);
        } else {
            transaction.replace(R.id.container, fragment, tag);
        }
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * The fragment on top in R.id.container, or null when it holds none.
     */
    public static BaseFragment getCurrentFragment(FragmentActivity activity) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
