package klma.online.ayman;

import android.app.Application;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.orm.SugarContext;

import org.json.JSONObject;

import unnamed.Prefs;

/**
 * Sets up what the screens use before their first use: the Sugar ORM database behind Settings,
 * the preferences store, and the push handler that turns an opened notification into the popup
 * Ayman shows.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Sugar is initialised before any screen can read a Settings record.
        SugarContext.init(this);
        // The instance is not kept; only its construction matters.
        new Prefs(this);
        OneSignal.startInit(this).setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                OSNotificationPayload payload = result.notification.payload;
                // With no additional data, an empty object stands in, so the three action fields
                // become empty strings.
                JSONObject data = payload.additionalData != null ? payload.additionalData : new JSONObject();
                MainActivity.title = payload.title;
                MainActivity.body = payload.body;
                MainActivity.photo = payload.bigPicture;
                MainActivity.action = data.optString("action", "");
                MainActivity.actionText = data.optString("action_text", "");
                MainActivity.actionUrl = data.optString("action_url", "");
                // Set last, after every popup field has been filled in.
                MainActivity.popupEnabled = true;
            }
        }).init();
    }
}
