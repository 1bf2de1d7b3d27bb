/*
 * Checks the room id rules of the group game screen. Creating stores an eight-digit room name and
 * opens the room screen. Joining refuses an id that is not eight digits and accepts one that is,
 * after which the room screen must enter that room.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.activites.TabsBasic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The group game screen creates a room or joins one by its id and opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupGameTest {

    @Before
    public void setUp() {
        Hosts.game();
        // Cleared so that a title left over from another test cannot carry over.
        MainActivity.pendingTitle = "";
    }

    @Test
    public void createOrJoinOpensTheRoom() {
        Hosts.signedUp("grp-a", "Ahmad", 100, "EG");
        TabsBasic tabs = Robolectric.buildActivity(TabsBasic.class).setup().get();
        tabs.findViewById(R.id.create_room).performClick();
        assertEquals(MainIntro.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainActivity.roomName.matches("[0-9]{8}"));

        tabs = Robolectric.buildActivity(TabsBasic.class).setup().get();
        EditText roomField = tabs.findViewById(R.id.room_id);
        roomField.setText("1234");
        tabs.findViewById(R.id.join_room).performClick();
        // Four digits set an error on the field and start nothing.
        assertNotNull(roomField.getError());
        assertNull(shadowOf(tabs).getNextStartedActivity());

        roomField.setText("55667788");
        tabs.findViewById(R.id.join_room).performClick();
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals("55667788", MainActivity.roomName);
        // Starts the room with the exact intent the join produced, then waits until the game host
        // lists this player in that room.
        ActivityController<MainIntro> room = Robolectric.buildActivity(MainIntro.class, started).setup();
        Hosts.waitFor(() -> Hosts.game().players("55667788").contains("grp-a"));
        room.destroy();
    }
}
