// Stand-in for OneSignal's OSNotification (library not served): a received push.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
