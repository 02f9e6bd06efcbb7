package vn.welvarel.lockscreen.listener;

import vn.welvarel.lockscreen.utils.ScreenType;

/**
 * Posted on EventBus by a guarded shortcut of the control centre: what the passcode page opens
 * after the right passcode.
 */
public class NewUILockActivityEvent {
    private final ScreenType screenType;

    public NewUILockActivityEvent(ScreenType screenType) {
        this.screenType = screenType;
    }

    public ScreenType getScreenType() {
        return screenType;
    }
}
