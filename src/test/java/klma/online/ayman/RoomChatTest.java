package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import klma.online.ayman.activites.MainIntro;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.QuizFragment;

/**
 * Job 8: room chat between the app and a second player: texts go both ways, a voice message is
 * recorded on two taps (Robolectric records no audio, so nothing is sent) and an incoming one shows as voice.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    private static final String ROOM = "80808080";
    private OtherPlayer other;
    private ActivityController<MainIntro> room;

    @Before
    public void setUp() throws Exception {
        Hosts.game();
        MainActivity.roomName = ROOM;
        MainActivity.pendingTitle = "";
        Hosts.signedUp("chat-a", "Ahmad", 100, "EG");
        other = OtherPlayer.joined("chat-b", ROOM, "ج");
    }

    @After
    public void tearDown() {
        other.close();
        room.destroy();
    }

    @Test
    public void messagesReachTheOtherPlayer() throws Exception {
        room = Robolectric.buildActivity(MainIntro.class).setup();
        MainIntro intro = room.get();
        Hosts.waitFor(() -> "2".equals(QuizFragment.participantCount.getText().toString()));

        ((EditText) intro.findViewById(R.id.chat_text)).setText("مرحبا");
        intro.findViewById(R.id.chat_send).performClick();
        JSONObject sent = other.last("message");
        assertEquals("مرحبا", sent.getString("text"));
        assertEquals("Ahmad", sent.getString("name"));

        other.emit("message", "room", ROOM, "uuid", "chat-b", "name", "Badr", "avatar", "", "text", "اهلا", "voice", "");
        other.emit("message", "room", ROOM, "uuid", "chat-b", "name", "Badr", "avatar", "", "text", "", "voice", "AAAA");
        RecyclerView list = intro.findViewById(R.id.chat_list);
        Hosts.waitFor(() -> list.getChildCount() == 3);
        assertEquals("[Ahmad مرحبا, Badr اهلا, Badr رسالة صوتية ، اضغط للاستماع]", rows(list).toString());

        Button voice = intro.findViewById(R.id.chat_voice);
        voice.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("تسجيل", voice.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voice.performClick();
        assertEquals("ايقاف", voice.getText().toString());
        voice.performClick();
        assertEquals("تسجيل", voice.getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.chat_message)).getText());
        }
        return rows;
    }
}
