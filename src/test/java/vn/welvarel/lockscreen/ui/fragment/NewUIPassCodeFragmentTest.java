/*
 * Robolectric tests of the passcode page opened by the passcode switch on the settings page. The
 * type helper presses digit keys and then advances the clock 300 ms so the page's check runs. The
 * first test checks that two matching six-digit entries save the passcode, start the lock service
 * and return to a checked switch. The second checks that a mismatch or Cancel leaves nothing
 * saved.
 */
package vn.welvarel.lockscreen.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.welvarel.lockscreen.ui.fragment.NewUISettingFragmentTest.idle;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.scottyab.aescrypt.AESCrypt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.services.NewUIStartLockScreenService;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.utils.ConstantLock;
import vn.welvarel.lockscreen.utils.FragmentUtil;
import vn.welvarel.lockscreen.utils.SharedPrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class NewUIPassCodeFragmentTest {
    /**
     * Ordered by digit, so KEYS[d] is the key for d.
     */
    private static final int[] KEYS = {R.id.iv_zero, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four,
            R.id.iv_five, R.id.iv_six, R.id.iv_seven, R.id.iv_eight, R.id.iv_nine};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Presses the digit keys of the passcode page, then lets its 300 ms check run. */
    static void type(View pin, String digits) {
        for (char digit : digits.toCharArray())
            pin.findViewById(KEYS[digit - '0']).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Set by switchOn so tests can check the page shown after the passcode page closes.
     */
    private NewUISettingFragment settings;

    private NewUIPassCodeFragment switchOn() {
        NewUILockActivity activity = Robolectric.buildActivity(NewUILockActivity.class).setup().get();
        idle();
        settings = (NewUISettingFragment) FragmentUtil.getCurrentFragment(activity);
        // Turning the switch on opens the passcode page on top of settings.
        settings.switchPassCode.performClick();
        idle();
        return (NewUIPassCodeFragment) FragmentUtil.getCurrentFragment(activity);
    }

    @Test
    public void theSameSixDigitsTwiceSaveThePasscode() throws Exception {
        NewUIPassCodeFragment pin = switchOn();
        type(pin.getView(), "135790");
        assertEquals(app.getString(R.string.text_confirm_pin), pin.tvPassCode.getText().toString());
        type(pin.getView(), "135790");
        // A further drain lets work posted after the check finish before the assertions.
        idle();

        String check = SharedPrefsUtils.getStringPreference(app, "KEY_VALUE_ENCRYPT", "");
        // The saved value decrypts to the fixed message only with the typed digits as the
        // password.
        assertEquals(NewUIPassCodeFragment.messageEcrypt, AESCrypt.decrypt("135790", check));
        assertTrue(SharedPrefsUtils.getBooleanPreference(app, ConstantLock.KEY_PASSCODE, false));
        assertEquals(NewUIStartLockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(settings, FragmentUtil.getCurrentFragment(settings.getActivity()));
        assertTrue(settings.switchPassCode.isChecked());
    }

    @Test
    public void aMismatchShakesAndClearsAndCancelTurnsTheSwitchOff() {
        NewUIPassCodeFragment pin = switchOn();
        type(pin.getView(), "111111");
        type(pin.getView(), "222222");
        // A mismatch vibrates for 150 ms and hides Clear.
        assertEquals(150, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(View.GONE, pin.tvClear.getVisibility());
        // The empty default means nothing was saved.
        assertEquals("", SharedPrefsUtils.getStringPreference(app, "KEY_VALUE_ENCRYPT", ""));

        type(pin.getView(), "1");
        pin.tvClear.performClick();
        // Clear empties the digits typed so far.
        assertEquals("", pin.passCode);
        type(pin.getView(), "3");
        pin.txtCancel.performClick();
        idle();
        assertEquals(settings, FragmentUtil.getCurrentFragment(settings.getActivity()));
        assertFalse(settings.switchPassCode.isChecked());
        // Cancel starts no lock service.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
