package vn.welvarel.lockscreen.services;

import android.service.notification.NotificationListenerService;

/**
 * Exists so that the system lists this app on its notification-access screen, which
 * NewUIBaseActivity.isNotificationAccessGiven() checks. Nothing reads notifications.
 */
public class NewUINotificationListenerService extends NotificationListenerService {
}
