/*
 * Simulates an opened push with a friends action through OneSignal, then opens home. The test
 * checks that home starts Notification_Popup and clears MainActivity.popupEnabled. The popup built
 * from that same intent shows the push's title and body, labels its button with action_text, and a
 * tap starts ActivityFriends and finishes. A popup from an empty intent only finishes when its
 * button is tapped.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.onesignal.OneSignal;

import klma.online.ayman.activites.ActivityFriends;
import klma.online.ayman.activites.Notification_Popup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Prefs;

/** An opened push makes home show the popup, whose button runs the push's action and closes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPopupTest {

    @Test
    public void openedPushShowsPopupWhoseButtonRunsItsAction() throws Exception {
        Hosts.signedUp("popup-a90c", "Nour", 100, "SA");
        Prefs.put("start", "true");
        OneSignal.openNotificationForTest("مسابقة اليوم", "ادع اصدقاءك", "",
                new JSONObject().put("action", "friends").put("action_text", "الاصدقاء"));
        Ayman ayman = HomeTest.home();
        // The popup is the next activity home started, so the push has been routed to it.
        Intent opened = shadowOf(ayman).getNextStartedActivity();
        assertEquals(Notification_Popup.class.getName(), opened.getComponent().getClassName());
        assertFalse(MainActivity.popupEnabled);

        // The popup is built from the very intent home started, so it sees the extras home put
        // there.
        Notification_Popup popup = Robolectric.buildActivity(Notification_Popup.class, opened).setup().get();
        assertEquals("مسابقة اليوم", ((TextView) popup.findViewById(R.id.titlee)).getText().toString());
        assertEquals("ادع اصدقاءك", ((TextView) popup.findViewById(R.id.bodyy)).getText().toString());
        TextView button = popup.findViewById(R.id.close);
        assertEquals("الاصدقاء", button.getText().toString());
        button.performClick();
        assertEquals(ActivityFriends.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // An empty intent carries no action, so the same button must start nothing and still
        // finish the popup.
        Notification_Popup plain = Robolectric.buildActivity(Notification_Popup.class, new Intent()).setup().get();
        plain.findViewById(R.id.close).performClick();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }
}
