/*
 * Supplies a common lifecycle for the app's fragments. It inflates the layout the subclass names,
 * binds the annotated views with ButterKnife, passes any arguments to getArgument, and then calls
 * initView and initPresenter in that order. It also creates an interstitial ad in onCreate,
 * requests one each time the view is created, and shows it once it loads unless isShowAd returns
 * false. Bindings are released with the view, and the presenter is detached when the fragment is
 * destroyed. Back navigation pops the fragment back stack, or on its last entry finishes the whole
 * task.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUIBaseActivity;
import vn.welvarel.lockscreen.ui.presenter.BasePresenter;

/**
 * Class contain all abstract method that child fragment must require init.
 * When Developer want to create a new fragment you must use super class is BaseFragment.
 * After extends, developer must require override 4 methods:
 * <p></p>
 * 1. getLayoutId
 * 2. getArgument
 * 3. initPresenter
 * 4. initView
 */

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    /**
     * Set by the subclass in initPresenter; it may stay null, and onDestroy allows for that.
     */
    protected T mPresenter;

    protected ViewGroup fragmentViewParent;

    private Unbinder mUnbinder;

    protected View rootView;

    protected NewUIBaseActivity mActivity;

    protected InterstitialAd mInterstitialAd;

    /**
     * Checked when the ad has loaded; a subclass returns false to load the ad without showing it.
     */
    protected boolean isShowAd() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a NewUIBaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (NewUIBaseActivity) getActivity();
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that initView and initPresenter can use the annotated view
        // fields.
        mUnbinder = ButterKnife.bind(this, view);
        // Arguments reach getArgument before initView, so view setup can depend on them; with no
        // arguments bundle the hook is skipped entirely.
        if (getArguments() != null)
            getArgument(getArguments());
        initView(rootView);
        initPresenter();
        // A new ad request is made on every view creation, so returning to this screen requests
        // and may show another interstitial.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (isShowAd())
                    mInterstitialAd.show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields and listeners bound in onViewCreated; the view may be created again
        // later and bound afresh.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached only when a subclass created one.
        if (mPresenter != null)
            mPresenter.detachView();
        fragmentViewParent = null;
        rootView = null;
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public abstract void initPresenter();

    protected abstract void getArgument(Bundle bundle);


    /**
     * With two or more back-stack entries the top one is popped. With one or none, every activity
     * in the task is finished, so backing out of the first screen closes the task.
     */
    public void onBackPress() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAffinity(getActivity());
        }
    }

}
