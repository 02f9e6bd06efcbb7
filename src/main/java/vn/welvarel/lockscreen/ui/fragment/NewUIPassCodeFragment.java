/*
 * Drives a six-digit PIN pad that either sets up a new passcode or checks one on the lock screen,
 * depending on the screen name passed to onScreen. Each digit tap appends to passCode and redraws
 * the dots. When six digits are in, a 300 ms delayed task runs one of two paths. In unlock mode it
 * decrypts the stored value with the PIN and, on a match, runs the action chosen by the last
 * EventBus event and finishes the activity. In setup mode it runs an enter-and-confirm flow that
 * stores the encrypted marker and starts the lock screen service. On back, the fragment tells its
 * target fragment whether a passcode is stored.
 */
package vn.welvarel.lockscreen.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.scottyab.aescrypt.AESCrypt;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.listener.NewUILockActivityEvent;
import vn.welvarel.lockscreen.services.NewUIStartLockScreenService;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.ui.presenter.DemoPresenter;
import vn.welvarel.lockscreen.utils.ConstantLock;
import vn.welvarel.lockscreen.utils.ScreenType;
import vn.welvarel.lockscreen.utils.SharedPrefsUtils;
import vn.welvarel.lockscreen.widgets.ButtonSquare;

public class NewUIPassCodeFragment extends BaseFragment<DemoPresenter> implements View.OnClickListener{

    /**
     * Fixed marker text: setup encrypts it with the PIN as password, and unlock accepts a PIN only
     * when decrypting the stored value yields exactly this text.
     */
    public static String messageEcrypt = "lockapp";
    /**
     * Used both as the log tag and as the extra key for the result sent in onBackPress.
     */
    static final String TAG = NewUIPassCodeFragment.class.getName();
    private static final int TRANSFER_CONFIRM_PASSCODE = 2;
    /**
     * Airplane-mode state read before toggling on older platforms; the broadcast carries its
     * negation as the new state.
     */
    private boolean isEnabled;
    /**
     * Index i holds the digit i, so the eight key appends numberValues[8].
     */
    String[] numberValues ={"0","1","2","3","4","5","6","7","8","9"};
    /**
     * Digits entered so far; emptied by cleanDots and checked once its length reaches
     * passCodeLength.
     */
    String passCode = "";
    /**
     * Matches the six dot views; handleView starts the check only when the length equals this
     * exactly.
     */
    int passCodeLength = 6;
    /**
     * Setup phase counter starting at 1: the first full entry raises it to 2 and is saved, and
     * every later full entry is compared with that saved PIN.
     */
    int count = 1;
    /**
     * First PIN entered during setup, compared with each confirmation attempt.
     */
    private String passCodeBefor;
    private Vibrator vibe;
    private String encryptedMsg;
    /**
     * Empty by default, which selects setup mode; onScreen sets it to the lock activity's screen
     * name for unlock mode.
     */
    private String nameScreen ="";
    /**
     * Action to run after a successful unlock, set by the EventBus subscriber.
     */
    private ScreenType screenType;

    @BindView(R.id.tvClear) TextView tvClear;
    @BindView(R.id.txtCancel)TextView txtCancel;
    @BindView(R.id.pin_view_instructions) TextView tvPassCode;
    @BindView(R.id.iv_one) ButtonSquare ivOne;
    @BindView(R.id.iv_two) ButtonSquare ivTwo;
    @BindView(R.id.iv_three) ButtonSquare ivThree;
    @BindView(R.id.iv_four) ButtonSquare ivFour;
    @BindView(R.id.iv_five) ButtonSquare ivFive;
    @BindView(R.id.iv_six) ButtonSquare ivSix;
    @BindView(R.id.iv_seven)ButtonSquare ivSeven;
    @BindView(R.id.iv_eight) ButtonSquare ivEight;
    @BindView(R.id.iv_nine) ButtonSquare ivNine;
    @BindView(R.id.iv_zero)ButtonSquare ivZero;

    @BindView(R.id.iv_dot1) ImageView ivDot1;
    @BindView(R.id.iv_dot2) ImageView ivDot2;
    @BindView(R.id.iv_dot3) ImageView ivDot3;
    @BindView(R.id.iv_dot4) ImageView ivDot4;
    @BindView(R.id.iv_dot5) ImageView ivDot5;
    @BindView(R.id.iv_dot6) ImageView ivDot6;



    @BindView(R.id.dotsLayout_prefs) LinearLayout dotsLayout;

    /**
     * Creates the fragment with an empty argument bundle; the mode is chosen afterwards through
     * onScreen.
     */
    public static NewUIPassCodeFragment newInstance() {

        Bundle args = new Bundle();
        NewUIPassCodeFragment fragment = new NewUIPassCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isShowAd() {
        // Ads are hidden only on the lock activity screen, matched case-insensitively; null or any
        // other name shows them.
        if (nameScreen == null){
            return true;
        }else if (nameScreen.equalsIgnoreCase(NewUILockActivity.LOCK_ACTIVITY_SCREEN)){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Clears the entered digits and blanks all six dots; because passCode has just been emptied,
     * the clear and cancel buttons are hidden as well.
     */
    void cleanDots(){
        passCode = "";
        ivDot1.setImageResource(R.drawable.ic_non_press);
        ivDot2.setImageResource(R.drawable.ic_non_press);
        ivDot3.setImageResource(R.drawable.ic_non_press);
        ivDot4.setImageResource(R.drawable.ic_non_press);
        ivDot5.setImageResource(R.drawable.ic_non_press);
        ivDot6.setImageResource(R.drawable.ic_non_press);
        if(passCode.length()==0){
            txtCancel.setVisibility(View.GONE);
            tvClear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getArgument(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_pin;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView(View view) {
        tvPassCode.setText(R.string.text_enter_your_pin);
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivFour.setOnClickListener(this);
        ivFive.setOnClickListener(this);
        ivSix.setOnClickListener(this);
        ivSeven.setOnClickListener(this);
        ivEight.setOnClickListener(this);
        ivNine.setOnClickListener(this);
        ivZero.setOnClickListener(this);
        // Kept for the vibration given when the confirmation PIN does not match.
        vibe = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);


    }

    @Override
    public void onClick(View view) {
        // Any digit tap shows the clear and cancel buttons, which cleanDots hides again.
        tvClear.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.VISIBLE);
        // Maps each key's view id to its digit; a view with any other id appends nothing but still
        // refreshes the dots.
        switch (view.getId()){
            case R.id.iv_eight:
                passCode += numberValues[8];
                break;
            case R.id.iv_five:
                passCode += numberValues[5];
                break;
            case R.id.iv_four:
                passCode += numberValues[4];
                break;
            case R.id.iv_nine:
                passCode += numberValues[9];
                break;
            case R.id.iv_one:
                passCode += numberValues[1];
                break;
            case R.id.iv_seven:
                passCode += numberValues[7];
                break;
            case R.id.iv_six:
                passCode += numberValues[6];
                break;
            case R.id.iv_three:
                passCode += numberValues[3];
                break;
            case R.id.iv_two:
                passCode += numberValues[2];
                break;
            case R.id.iv_zero:
                passCode += numberValues[0];
                break;
        }
        handleView();

    }
    /**
     * Lights as many dots as there are digits, then on the sixth digit schedules the check.
     */
    private void handleView(){
        if(passCode.length()==1){
            ivDot1.setImageResource(R.drawable.dot);
        }else if(passCode.length()==2){
            ivDot1.setImageResource(R.drawable.dot);
            ivDot2.setImageResource(R.drawable.dot);
        }else if(passCode.length()==3){
            ivDot1.setImageResource(R.drawable.dot);
            ivDot2.setImageResource(R.drawable.dot);
            ivDot3.setImageResource(R.drawable.dot);
        }else if(passCode.length()==4){
            ivDot1.setImageResource(R.drawable.dot);
            ivDot2.setImageResource(R.drawable.dot);
            ivDot3.setImageResource(R.drawable.dot);
            ivDot4.setImageResource(R.drawable.dot);
        }else if (passCode.length()==5){
            ivDot1.setImageResource(R.drawable.dot);
            ivDot2.setImageResource(R.drawable.dot);
            ivDot3.setImageResource(R.drawable.dot);
            ivDot4.setImageResource(R.drawable.dot);
            ivDot5.setImageResource(R.drawable.dot);
        }

        // At exactly six digits, fill all dots, then check after 300 ms on the handler of the
        // current thread, which is the UI thread because onClick calls this.
        if(passCode.length() == passCodeLength){
            ivDot1.setImageResource(R.drawable.dot);
            ivDot2.setImageResource(R.drawable.dot);
            ivDot3.setImageResource(R.drawable.dot);
            ivDot4.setImageResource(R.drawable.dot);
            ivDot5.setImageResource(R.drawable.dot);
            ivDot6.setImageResource(R.drawable.dot);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Unlock mode: the PIN is the password that decrypts the value stored at
                    // setup. A wrong PIN either decrypts to other text or throws, and both paths
                    // clear the dots for a retry.
                    if (nameScreen!=null && nameScreen.equalsIgnoreCase(NewUILockActivity.LOCK_ACTIVITY_SCREEN)){
                        final String valueDecode = SharedPrefsUtils.getStringPreference(mActivity,
                                "KEY_VALUE_ENCRYPT", "");
                        try {
                            String tempPass = AESCrypt.decrypt(passCode, valueDecode);
                            if (tempPass.equals(messageEcrypt)) {
                                // Runs the action picked by the last EventBus event, if any,
                                // before closing the lock activity.
                                onNext(screenType);
                                mActivity.finish();
                            } else {
                                cleanDots();
                            }
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                            cleanDots();
                        }
                    }else {
                        // Setup mode, first pass: count goes from 1 to 2, the PIN is saved and the
                        // prompt switches to confirm.
                        count ++;
                        if (count == 2) {
                            passCodeBefor = passCode;
                            tvPassCode.setText(R.string.text_confirm_pin);
                            cleanDots();
                        } else if (passCodeBefor.equals(passCode)) {

                            try {
                                // Stores the marker encrypted with the PIN, flags that a passcode
                                // exists and starts the lock screen service; Android 8.0 and later
                                // use startForegroundService to start it.
                                encryptedMsg = AESCrypt.encrypt(passCode, messageEcrypt);
                                SharedPrefsUtils.setStringPreference(mActivity,
                                        "KEY_VALUE_ENCRYPT", encryptedMsg);
                                SharedPrefsUtils.setBooleanPreference(getActivity(), ConstantLock.KEY_PASSCODE, true);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mActivity.startForegroundService(new Intent(getContext(), NewUIStartLockScreenService.class));
                                } else {
                                    mActivity.startService(new Intent(getContext(), NewUIStartLockScreenService.class));
                                }
                            } catch(GeneralSecurityException ignored){
                            }
                            // Leaves the screen even when encryption threw, in which case nothing
                            // was stored and the flag was not set.
                            mActivity.onBackPressed();
                        } else {
                            // Mismatch: shake the dots, vibrate for 150 ms and clear, staying in
                            // the confirm step.
                            dotsLayout.startAnimation(shakeError());
                            vibe.vibrate(150);
                            cleanDots();
                        }
                    }

                }
            },300);

        }
    }

    /**
     * Offsets the view horizontally by up to 30 px; CycleInterpolator(7) makes it swing back and
     * forth seven times within 200 ms.
     */
    public TranslateAnimation shakeError() {
        TranslateAnimation shake = new TranslateAnimation(0, 30, 0, 0);
        shake.setDuration(200);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    @OnClick({R.id.txtCancel})
    public void onCancelPasscode(){
        // Cancel leaves through the activity's back handling instead of clearing digits.
        mActivity.onBackPressed();
    }

    @OnClick({R.id.tvClear})
    public void onClearPasscode(){
        cleanDots();
    }

    /**
     * Must be called before six digits are entered, because the delayed check reads nameScreen to
     * choose between unlock and setup.
     */
    public void onScreen(String screen ) {
        this.nameScreen = screen;

    }

    /**
     * Received only while registered, between onStart and onStop; each event replaces the previous
     * value.
     */
    @Subscribe
    public void onNextScreen(NewUILockActivityEvent event) {
        screenType = event.getScreenType();
    }
    /**
     * Null when no event arrived, in which case nothing runs. The alarm case opens the set-alarm
     * screen prefilled with a label and 11:20.
     */
    public void onNext(ScreenType screenType){
        if (screenType == null) return;
        switch (screenType) {
            case SHOW_AIRPLANE:
                OnClickAirplane();
                break;
            case SHOW_ALARM:
                Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
                alarmIntent.putExtra(AlarmClock.EXTRA_MESSAGE, "New Alarm");
                alarmIntent.putExtra(AlarmClock.EXTRA_HOUR, 11);
                alarmIntent.putExtra(AlarmClock.EXTRA_MINUTES, 20);
                startActivity(alarmIntent);
                break;
            case SHOW_CALCULATOR:
                openCalculator();
                break;
            default:
                break;
        }
    }

    private void  openCalculator(){
        if (getActivity()!=null){
            // Collects installed packages whose lowercased name contains calcul, then launches the
            // first match in the package manager's list. If that package has no launch intent
            // nothing happens; the toast shows only when no package matched.
            ArrayList<HashMap<String,Object>> dataSet = new ArrayList<>();
            PackageManager packageManager = getActivity().getPackageManager();
            List<PackageInfo> packList = packageManager.getInstalledPackages(0);
            for(PackageInfo pi:packList){
                String packageName = pi.packageName.toLowerCase();
                if(packageName.contains("calcul")){
                    HashMap<String,Object> dataItem = new HashMap<>();
                    dataItem.put("appName",pi.applicationInfo.loadLabel(packageManager));
                    dataItem.put("packageName",pi.packageName);
                    dataSet.add(dataItem);
                }
            }

            if(dataSet.size()>=1){
                Intent launchIntent = packageManager.getLaunchIntentForPackage((String) dataSet.get(0).get("packageName"));
                if (launchIntent != null) {
                    startActivity(launchIntent);
                }

            }else{
                Toast.makeText(getContext(), "Sorry i cant open calculator !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void OnClickAirplane() {
        // Prior to 4.2
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Only the value 1 counts as on; a missing setting defaults to 0, so in that case
                // airplane mode is switched on.
                isEnabled = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
                // Toggle the system setting
                android.provider.Settings.System.putInt(getActivity().getContentResolver(),
                        android.provider.Settings.System.AIRPLANE_MODE_ON,isEnabled ? 0:1);
                // Post an intent when airplane mode switched
                Intent lauchIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                lauchIntent.putExtra("state", !isEnabled);
                getActivity().sendBroadcast(lauchIntent);
            } catch (ActivityNotFoundException e) {
                Log.e(NewUIPassCodeFragment.TAG, e.getMessage());
            }
        }
        // 4.2 or later
        else {
            try {
                // Show the airplane mode settings
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                try {
                    // Fall back to the wireless settings
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e3) {
                    // Tell the user to set it manually
                    Toast.makeText(getContext(), R.string.not_able_set_airplane, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits onNextScreen to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // Reports whether any encrypted passcode value is stored, keyed by TAG. A target fragment
        // must have been set, because the result goes to it directly with request code PASS_CODE
        // and RESULT_OK.
        String password = SharedPrefsUtils.getStringPreference(mActivity, "KEY_VALUE_ENCRYPT", "");
        boolean isPass= !TextUtils.isEmpty(password);
        Intent i = new Intent();
        i.putExtra(NewUIPassCodeFragment.TAG, isPass);
        Fragment targetFragment = getTargetFragment();
        targetFragment.onActivityResult(NewUISettingFragment.PASS_CODE, Activity.RESULT_OK, i);
    }
}
