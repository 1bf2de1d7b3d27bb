// Stand-in for OneSignal's OSNotificationOpenResult (library not served): the push the user opened.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
