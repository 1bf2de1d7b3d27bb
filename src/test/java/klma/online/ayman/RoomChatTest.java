/*
 * Puts the app and an OtherPlayer in one room on the test game server, with the other player also
 * registered on the API server. One test sends and receives room chat and checks toasts against
 * the saved Settings. It checks which rows open a profile, and walks the voice button through its
 * permission and record states. It then uses the opened view_profile to send a friend request over
 * the room socket and a report to the API server. setUp joins the other player before MainIntro is
 * built, so the room already holds it.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.activites.view_profile;
import klma.online.ayman.models.db.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuizFragment;

/**
 * Room chat between the app and a second player: texts go both ways, an arriving message is
 * a toast while another page is shown (unless toasts are off), a voice message is recorded on two
 * taps (Robolectric records no audio, so nothing is sent) and an incoming one shows as voice; the
 * other player's text opens that player's profile, whose add friend and report act in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    /**
     * The fixed room shared by the join in setUp, the emitted messages and the report check.
     */
    private static final String ROOM = "80808080";
    private OtherPlayer other;
    private ActivityController<MainIntro> room;

    @Before
    public void setUp() throws Exception {
        Hosts.game();
        // roomName must be set before MainIntro is built, since that screen joins this static
        // room.
        MainActivity.roomName = ROOM;
        MainActivity.pendingTitle = "";
        Hosts.signedUp("chat-a", "Ahmad", 100, "EG");
        other = OtherPlayer.joined("chat-b", ROOM, "ج");
        // chat-b is added to the API server so the profile opened later can look it up.
        Hosts.api().addUser("chat-b", "Badr", 300, "JO", "");
    }

    @After
    public void tearDown() {
        other.close();
        // room is built inside the test, so tearDown assumes the test got that far.
        room.destroy();
    }

    @Test
    public void messagesReachTheOtherPlayer() throws Exception {
        room = Robolectric.buildActivity(MainIntro.class).setup();
        MainIntro intro = room.get();
        // A count of 2 shows both players are in the room before any message is sent.
        Hosts.waitFor(() -> "2".equals(QuizFragment.participantCount.getText().toString()));

        ((EditText) intro.findViewById(R.id.chat_text)).setText("مرحبا");
        intro.findViewById(R.id.chat_send).performClick();
        // last() waits until the message reaches the other player's socket.
        JSONObject sent = other.last("message");
        assertEquals("مرحبا", sent.getString("text"));
        assertEquals("Ahmad", sent.getString("name"));

        // the quiz page is shown, so an arriving message is also a toast
        other.emit("message", "room", ROOM, "uuid", "chat-b", "name", "Badr", "avatar", "", "text", "اهلا", "voice", "");
        RecyclerView list = intro.findViewById(R.id.chat_list);
        // Two rows: the app's own message and the one just received.
        Hosts.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Badr : اهلا", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        Settings noToasts = new Settings();
        noToasts.setEnableToasts(false);
        // The Settings row is saved with toasts off before the next message, so that message must
        // add no toast.
        noToasts.save();
        // Empty text with a non-empty voice field makes the row show as a voice message.
        other.emit("message", "room", ROOM, "uuid", "chat-b", "name", "Badr", "avatar", "", "text", "", "voice", "AAAA");
        Hosts.waitFor(() -> list.getChildCount() == 3);
        // Each row reads name then text; a voice message shows its listen label in place of text.
        assertEquals("[Ahmad مرحبا, Badr اهلا, Badr رسالة صوتية ، اضغط للاستماع]", rows(list).toString());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // only another player's text message opens a profile
        list.getChildAt(0).performClick();
        // Row 0 is the app's own message and row 2 is voice, so neither tap may start anything.
        list.getChildAt(2).performClick();
        assertNull(shadowOf(intro).getNextStartedActivity());
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(intro).getNextStartedActivity();
        assertEquals(view_profile.class.getName(), opened.getComponent().getClassName());
        // The profile intent names the sender through the uuid and name extras.
        assertEquals("chat-b", opened.getStringExtra("uuid"));
        assertEquals("Badr", opened.getStringExtra("name"));

        Button voice = intro.findViewById(R.id.chat_voice);
        // Without the permission, the first tap only requests RECORD_AUDIO and the label stays
        // unchanged.
        voice.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("تسجيل", voice.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once granted, one tap starts recording and the next stops it. No audio exists under
        // Robolectric, so no row is added and the count stays 3.
        voice.performClick();
        assertEquals("ايقاف", voice.getText().toString());
        voice.performClick();
        assertEquals("تسجيل", voice.getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());

        // that profile's add friend goes over the room's socket, its report names the message
        view_profile profile = Robolectric.buildActivity(view_profile.class, opened).setup().get();
        // The add-friend button is shown only once the profile has loaded, so the test waits for
        // it.
        Hosts.waitFor(() -> profile.findViewById(R.id.add_friend_button).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.add_friend_button).performClick();
        // Confirming the dialog sends the request over the room socket, where the other player
        // receives it with sender chat-a.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals("chat-a", other.last("request").getString("sender"));
        profile.findViewById(R.id.report_button).performClick();
        Dialog reportDialog = ShadowDialog.getLatestDialog();
        ((EditText) reportDialog.findViewById(R.id.notes)).setText("spam");
        reportDialog.findViewById(R.id.confirm_block).performClick();
        // The report button turns INVISIBLE once the report is sent, so after that the server's
        // last report can be read.
        Hosts.waitFor(() -> profile.findViewById(R.id.report_button).getVisibility() == View.INVISIBLE);
        Map<String, String> report = Hosts.api().reports().get(Hosts.api().reports().size() - 1);
        // The report carries the other player's last text message and the room id.
        assertEquals("اهلا", report.get("msg"));
        assertEquals(ROOM, report.get("room"));
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Reads only the laid-out children, so it reflects the rows on screen in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.chat_message)).getText());
        }
        return rows;
    }
}
