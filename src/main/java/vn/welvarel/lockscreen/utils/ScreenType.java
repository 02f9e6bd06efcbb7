package vn.welvarel.lockscreen.utils;

/**
 * What the passcode page opens once the right passcode is entered.
 */
public enum ScreenType {
    SHOW_ALARM,
    SHOW_AIRPLANE,
    SHOW_CALCULATOR
}
