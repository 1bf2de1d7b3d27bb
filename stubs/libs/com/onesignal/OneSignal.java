// Stand-in for OneSignal (push library not served; no push service is rebuilt): hands out no
// player id unless a test set one, keeps the tags sent, and delivers an opened notification only
// when a test calls openNotificationForTest.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static String userId;
    private static final JSONObject tags = new JSONObject();
    private static NotificationOpenedHandler openedHandler;

    private OneSignal() {
    }

    /** Tells the handler the player id: null unless a test set one with setUserIdForTest. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        // Called at once on the caller's thread with no registration id; OneSignal itself calls
        // back later, once the device has registered.
        handler.idsAvailable(userId, null);
    }

    /** Keeps the tags, replacing earlier values of the same keys. */
    public static synchronized void sendTags(JSONObject newTags) {
        Iterator<String> keys = newTags.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                tags.put(key, newTags.get(key));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Collects the settings of startInit until init(). */
    public static final class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            openedHandler = handler;
        }
    }

    /** Test hook only: the player id idsAvailable hands out (null for none). */
    public static void setUserIdForTest(String id) {
        userId = id;
    }

    /** Test hook only: all tags sent so far. */
    public static synchronized JSONObject getTagsForTest() {
        return tags;
    }

    /** Test hook only: the user opens a push with this content; the app's opened handler is called. */
    public static void openNotificationForTest(String title, String body, String photo, JSONObject additionalData) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = title;
        payload.body = body;
        payload.bigPicture = photo;
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        if (openedHandler != null) {
            openedHandler.notificationOpened(result);
        }
    }
}
