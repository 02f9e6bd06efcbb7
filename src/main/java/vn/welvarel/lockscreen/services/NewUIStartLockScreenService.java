/*
 * Keeps a foreground service alive so that a receiver registered at run time can catch screen-off
 * and the app's show_lock_screen broadcast. On either one it starts NewUILockActivity with
 * KEY_SCREEN set to SCREEN_LOCK. onCreate sets up the notification and registers the receiver, and
 * onDestroy unregisters it.
 */
package vn.welvarel.lockscreen.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUILockActivity;
import vn.welvarel.lockscreen.utils.ConstantLock;

/**
 * Runs in the foreground while a passcode is set, and opens the lock screen when the screen turns
 * off or on the "show_lock_screen" broadcast.
 */
public class NewUIStartLockScreenService extends Service {
    private static final String CHANNEL_ID = "lock_screen";
    private static final int NOTIFICATION_ID = 1;
    public static final String ACTION_SHOW_LOCK_SCREEN = "show_lock_screen";

    private final BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent lock = new Intent(context, NewUILockActivity.class);
            lock.putExtra(ConstantLock.KEY_SCREEN, ConstantLock.SCREEN_LOCK);
            // Needed because the activity is started from a service, which has no task of its own.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(lock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O a foreground notification must name an existing channel, so the channel
        // is made before startForeground; IMPORTANCE_LOW keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.text_lock_running))
                .setSmallIcon(R.drawable.dot)
                .build());
        // ACTION_SCREEN_OFF reaches only receivers registered at run time, not ones declared in
        // the manifest, so the service registers it here.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(ACTION_SHOW_LOCK_SCREEN);
        registerReceiver(lockReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(lockReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
