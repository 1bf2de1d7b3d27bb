// Stand-in for OneSignal's OSNotificationPayload (library not served): the content of a push.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public String bigPicture;
    public JSONObject additionalData;
}
