/*
 * Wraps a receiver for the close-system-dialogs broadcast and maps its reason extra to listener
 * calls. homekey leads to onHomePressed, recentapps leads to onHomeLongPressed, and any other
 * reason does nothing. Callers set a listener, then call startWatch, and must call stopWatch on
 * the same context.
 */
package vn.welvarel.lockscreen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when Home or the recent-apps key is pressed, from the "reason" extra of
 * ACTION_CLOSE_SYSTEM_DIALOGS, between startWatch and stopWatch.
 */
public class HomeWatcher {
    private static final String REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(REASON);
            // Broadcasts that have no reason, or that arrive before a listener is set, are
            // dropped.
            if (mListener == null || reason == null)
                return;
            if (reason.equals(REASON_HOME_KEY)) {
                mListener.onHomePressed();
            } else if (reason.equals(REASON_RECENT_APPS)) {
                mListener.onHomeLongPressed();
            }
        }
    };

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        mContext.registerReceiver(mReceiver, mFilter);
    }

    public void stopWatch() {
        // Throws IllegalArgumentException unless startWatch registered the receiver first.
        mContext.unregisterReceiver(mReceiver);
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
