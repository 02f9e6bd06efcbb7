/*
 * Builds the settings screen: two RecyclerView lists filled from string-array resources, a
 * passcode switch, and two banner ads that are shown only once they load. While the view is being
 * set up, it also leads the user through three system permissions, one dialog at a time: overlay
 * first, then write settings, then notification access. Each dialog sends the user to the matching
 * settings page with startActivityForResult. onActivityResult continues the chain by prompting
 * either the next missing permission or the same one again. The passcode switch opens a passcode
 * fragment targeted with PASS_CODE, and that fragment's answer also returns through
 * onActivityResult.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.listener.NewUIRecyclerTouchListener;
import vn.welvarel.lockscreen.services.NewUIStartLockScreenService;
import vn.welvarel.lockscreen.ui.adapter.NewUISettingAdapter;
import vn.welvarel.lockscreen.ui.mvpView.DemoView;
import vn.welvarel.lockscreen.ui.presenter.DemoPresenter;
import vn.welvarel.lockscreen.utils.ConstantLock;
import vn.welvarel.lockscreen.utils.FragmentUtil;
import vn.welvarel.lockscreen.utils.SharedPrefsUtils;
import vn.welvarel.lockscreen.utils.Utils;

public class NewUISettingFragment extends BaseFragment<DemoPresenter> implements DemoView {

    @BindView(R.id.recyclerTheme)
    RecyclerView recyclerTheme;

    @BindView(R.id.recyclerMore)
    RecyclerView recyclerMore;

    @BindView(R.id.switchPassCode)
    Switch switchPassCode;

    NewUISettingAdapter mAdapterTheme;
    NewUISettingAdapter mAdapterMore;
    /**
     * Request code for the passcode fragment, set through setTargetFragment. It differs from the
     * three permission codes below (111, 222, 333) so that onActivityResult can tell the return
     * paths apart.
     */
    static final int PASS_CODE = 7777;

    /**
     * Row labels for the two lists, loaded in initView. The position numbers used by the touch
     * handlers follow the order of these arrays.
     */
    String[] settingListTheme;
    String[] settingListMore;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.adViewCenter)
    AdView mAdViewCenter;

    /**
     * Request codes for the three settings pages. onActivityResult branches on them to decide
     * which dialog comes next.
     */
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 111;
    private static final int CODE_APPEAR_ON_TOP = 222;
    private static final int CODE_NOTIFICATION_ACESS = 333;
    boolean flag_is_permission_set = false;
    /**
     * Each dialog is kept in a field so that its own OK handler can dismiss it. The field is
     * assigned by create() before show(), so it is set before the button can be pressed.
     */
    private AlertDialog dialogWriteSetting;
    private AlertDialog dialogAppearOnTop;
    private AlertDialog dialogNotificationAccess;

    /**
     * Attaches an empty arguments Bundle; getArgument below reads nothing from it.
     */
    public static NewUISettingFragment newInstance() {
        Bundle args = new Bundle();
        NewUISettingFragment fragment = new NewUISettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A single AdRequest is built and passed to both banners. Each banner gets its own listener
     * that hides the view on failure and shows it on load, so a banner that never fills takes no
     * space. The null checks cover callbacks that arrive after unbind has cleared the bound
     * fields.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdViewCenter.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (mAdViewCenter != null) {
                    mAdViewCenter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                if (mAdViewCenter != null) {
                    mAdViewCenter.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdViewCenter.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (mAdView != null) {
                    mAdView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdView.loadAd(adRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void getArgument(Bundle b) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is removed before setChecked so that restoring the stored state does not
        // fire it. Otherwise every resume would open the passcode screen or stop the service.
        switchPassCode.setOnCheckedChangeListener(null);
        // KEY_PASSCODE defaults to false, so the switch starts off when nothing has been stored.
        switchPassCode.setChecked(SharedPrefsUtils.getBooleanPreference(getActivity(), ConstantLock.KEY_PASSCODE, false));
        switchPassCode.setOnCheckedChangeListener((compoundButton, isCheckPass) -> {
            // Turning the switch on does not save the preference here. The passcode fragment opens
            // instead, and its result, read in onActivityResult, decides whether the switch stays
            // on.
            if (isCheckPass) {
                NewUIPassCodeFragment itemQuestionFragment = new NewUIPassCodeFragment();
                itemQuestionFragment.setTargetFragment(this, PASS_CODE);
                FragmentUtil.addFragment(getFragmentManager(), itemQuestionFragment,
                        true, null, NewUIPassCodeFragment.class.getName(), true);
            } else {
                // Turning the switch off saves false at once and stops the lock-screen service.
                SharedPrefsUtils.setBooleanPreference(getActivity(), ConstantLock.KEY_PASSCODE, isCheckPass);
                Intent hideLockScreens = new Intent(mActivity, NewUIStartLockScreenService.class);
                mActivity.stopService(hideLockScreens);
            }
        });
    }

    @Override
    protected void initView(View root) {
        // Ads are requested and the permission chain is started before the lists are filled.
        // show() does not block, so setup continues beneath the dialog.
        loadAd();
        promptFirstMissingPermission();
        settingListTheme = getResources().getStringArray(R.array.text_type_theme);
        settingListMore = getResources().getStringArray(R.array.text_type_more);
        mAdapterTheme = new NewUISettingAdapter(settingListTheme);
        mAdapterMore = new NewUISettingAdapter(settingListMore);

        // Nested scrolling is off on both lists, so neither takes part in a parent's nested
        // scrolling.
        recyclerTheme.setNestedScrollingEnabled(false);
        recyclerMore.setNestedScrollingEnabled(false);
        // A LayoutManager can belong to only one RecyclerView, so the second list gets its own
        // instance below.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerTheme.setLayoutManager(mLayoutManager);
        recyclerTheme.setItemAnimator(new DefaultItemAnimator());
        recyclerTheme.setAdapter(mAdapterTheme);
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(mActivity);
        recyclerMore.setLayoutManager(mLayoutManager1);
        recyclerMore.setItemAnimator(new DefaultItemAnimator());
        recyclerMore.setAdapter(mAdapterMore);
        // Only row 0 of the theme list reacts, opening the background settings screen; taps on
        // other rows do nothing.
        recyclerTheme.addOnItemTouchListener(new NewUIRecyclerTouchListener(mActivity, recyclerTheme, (view, position) -> {
            if (position == 0) {
                FragmentUtil.addFragment(getFragmentManager(), NewUIBackgroundSettingFragment.newInstance(),
                        true, null, NewUIBackgroundSettingFragment.class.getName(), true);
            }
        }));

        // Rows map by position: 0 shares, 1 opens the app store, 2 sends mail, 3 opens the policy
        // screen. Any further row in text_type_more is ignored, so reordering that array means
        // updating these cases.
        recyclerMore.addOnItemTouchListener(new NewUIRecyclerTouchListener(mActivity, recyclerMore, (view, position) -> {
            switch (position) {
                case 0:
                    Utils.shareLink(mActivity);
                    break;
                case 1:
                    Utils.openAppStore(mActivity);
                    break;
                case 2:
                    Utils.sendMail(mActivity);
                    break;
                case 3:
                    FragmentUtil.addFragment(getFragmentManager(), NewUIPolicyFragment.newInstance(),
                            true, null, NewUIPolicyFragment.class.getName(), true);
                    break;
                default:
                    break;
            }
        }));
    }

    /**
     * Checks the three permissions in a fixed order and shows a dialog only for the first one
     * missing; the later ones are reached through onActivityResult. Below Android M the first two
     * checks are skipped, leaving only notification access. Example: with overlay granted and both
     * write settings and notification access missing, only the write-settings dialog opens.
     */
    private void promptFirstMissingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !mActivity.canDrawOverlays(getContext())) {
            setPermissionAppearOnTop();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext()))) {
            setPermissionWriteSetting();
        } else if (!mActivity.isNotificationAccessGiven()) {
            setPermissionNotificationAccess();
        }
    }

    /**
     * Shows a non-cancelable dialog whose only button opens the system write-settings page for
     * this package, addressed by a package: URI. CODE_WRITE_SETTINGS_PERMISSION routes the return
     * to onActivityResult.
     */
    private void setPermissionWriteSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Notification");
        builder.setMessage("You must enable manager write setting. \n Please allow permission")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    flag_is_permission_set = false;
                    Intent intentWriteSettings = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intentWriteSettings.setData(Uri.parse("package:" + mActivity.getPackageName()));
                    startActivityForResult(intentWriteSettings, CODE_WRITE_SETTINGS_PERMISSION);
                    dialogWriteSetting.dismiss();
                });
        dialogWriteSetting = builder.create();
        dialogWriteSetting.show();
    }

    /**
     * Follows the same pattern for the overlay permission page, returning with CODE_APPEAR_ON_TOP.
     */
    private void setPermissionAppearOnTop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Notification");
        builder.setMessage("You must enable Apps that can appear on top. \n Please allow permission")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    Intent intentAppear = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intentAppear.setData(Uri.parse("package:" + mActivity.getPackageName()));
                    startActivityForResult(intentAppear, CODE_APPEAR_ON_TOP);
                    dialogAppearOnTop.dismiss();
                });
        dialogAppearOnTop = builder.create();
        dialogAppearOnTop.show();
    }

    /**
     * This intent carries no package data, so the notification-listener settings page opens as a
     * whole. The return comes with CODE_NOTIFICATION_ACESS.
     */
    private void setPermissionNotificationAccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Notification");
        builder.setMessage("You must enable Notification Access. \n Please allow permission")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivityForResult(intent, CODE_NOTIFICATION_ACESS);
                    dialogNotificationAccess.dismiss();
                });
        dialogNotificationAccess = builder.create();
        dialogNotificationAccess.show();
    }

    /**
     * Each permission branch re-checks the permission it returned from instead of reading
     * resultCode. A permission that is still missing reopens its own dialog, so the user stays in
     * the loop until it is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PASS_CODE) {
            // A missing extra reads as false. Unchecking the switch fires the listener set in
            // onResume, which saves false and stops the service.
            boolean flag = data.getBooleanExtra(NewUIPassCodeFragment.TAG, false);
            if (!flag) {
                switchPassCode.setChecked(false);
            }
        } else if (requestCode == CODE_APPEAR_ON_TOP) {
            // As in initView, the first permission still missing is prompted next.
            promptFirstMissingPermission();
        } else if (requestCode == CODE_WRITE_SETTINGS_PERMISSION) {
            // After the write-settings page, a still-missing permission reopens the same dialog.
            // Once it is granted, the notification-access dialog is shown next.
            if (!Settings.System.canWrite(getContext())) {
                setPermissionWriteSetting();
            } else {
                setPermissionNotificationAccess();
            }
        } else if (requestCode == CODE_NOTIFICATION_ACESS) {
            // Notification access is last in the chain; once it is given, no further dialog
            // follows.
            if (!mActivity.isNotificationAccessGiven()) {
                setPermissionNotificationAccess();
            }
        }
        // Runs apart from the chain above: once write settings is granted, runtime permissions are
        // also requested when isPermissionGranted returns false.
        if (requestCode == CODE_WRITE_SETTINGS_PERMISSION && Settings.System.canWrite(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !mActivity.isPermissionGranted()) {
                mActivity.requestMultiplePermission();
            }
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new DemoPresenter();
        mPresenter.attachView(this);
    }
}
