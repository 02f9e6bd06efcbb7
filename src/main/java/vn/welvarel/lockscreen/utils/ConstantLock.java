package vn.welvarel.lockscreen.utils;

/**
 * Keys shared by the screens: the extra that picks the lock screen and the saved passcode switch.
 */
public class ConstantLock {
    public static final String KEY_SCREEN = "KEY_SCREEN";
    public static final String SCREEN_LOCK = "SCREEN_LOCK";
    public static final String KEY_PASSCODE = "KEY_PASSCODE";
}
