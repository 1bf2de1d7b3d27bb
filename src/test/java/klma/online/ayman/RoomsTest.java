package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import klma.online.ayman.activites.ActivityFriends;
import klma.online.ayman.activites.ActivityRooms;
import klma.online.ayman.activites.MainIntro;
import klma.standin.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** The public chat rooms, opened from the friends screen; joining costs points and is refused to a blocked player. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = Hosts.api();
        api.setNumber("random", 50);
        api.setChat(true);
        // Clearing first keeps the list at one row, which openRooms relies on when it waits for a
        // child count of exactly 1 and reads child 0.
        api.clearRooms();
        api.addRoom("غرفة العرب", "", "room-77");
        // Set to 1 so that the 0 asserted after a join can only come from the join itself.
        SplashScreenActivity.Settings2.exit = 1;
        // Emptied so that a later "join" proves the click set it, not an earlier test.
        MainActivity.joinMode = "";
    }

    /** Signs up `me`, opens the friends screen (which syncs the player), taps its rooms button and waits for the list. */
    private ActivityRooms openRooms(String me, int score) {
        Hosts.signedUp(me, "Me", score, "SA");
        ActivityFriends friends = Robolectric.buildActivity(ActivityFriends.class).setup().get();
        View roomsButton = friends.findViewById(R.id.fabButton);
        // The click is held back until the friends data has loaded and the button is visible, the
        // state in which the test expects it to start the rooms screen.
        Hosts.waitFor(() -> friends.friendsData != null && roomsButton.getVisibility() == View.VISIBLE);
        roomsButton.performClick();
        Intent started = shadowOf(friends).getNextStartedActivity();
        // Building from the captured intent hands the rooms screen whatever extras the friends
        // screen put into it.
        ActivityRooms rooms = Robolectric.buildActivity(ActivityRooms.class, started).setup().get();
        RecyclerView list = rooms.findViewById(R.id.leader_recycler);
        Hosts.waitFor(() -> list.getChildCount() == 1);
        assertEquals("غرفة العرب", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        return rooms;
    }

    private static View joinButton(ActivityRooms rooms) {
        // Child 0 is the only row, so this presumes openRooms has already waited for the list to
        // fill.
        return ((RecyclerView) rooms.findViewById(R.id.leader_recycler)).getChildAt(0).findViewById(R.id.send);
    }

    @Test
    public void joiningARoomOpensTheGameRoomInJoinModeForPoints() {
        ActivityRooms rooms = openRooms("rooms-join", 120);
        joinButton(rooms).performClick();
        Intent started = shadowOf(rooms).getNextStartedActivity();
        assertEquals(MainIntro.class.getName(), started.getComponent().getClassName());
        assertEquals("join", started.getStringExtra("state"));
        assertEquals("join", MainActivity.joinMode);
        assertEquals("room-77", MainActivity.roomName);
        // Flipped from the 1 set in setUp, so joining changes this flag as well as the join mode.
        assertEquals(0, SplashScreenActivity.Settings2.exit);
        // The score starts at 120 and the join cost is 50, leaving "70".
        assertEquals("70", Prefs.get("myscore", ""));
    }

    @Test
    public void unreachableRoomsListStopsLoadingAndSaysSo() {
        Hosts.signedUp("rooms-down", "Me", 120, "SA");
        api.setDown(true);
        try {
            // Built directly, without going through the friends screen, because with the API down
            // that screen would not load.
            ActivityRooms rooms = Robolectric.buildActivity(ActivityRooms.class).setup().get();
            Hosts.waitFor(() -> rooms.findViewById(R.id.no_friends).getVisibility() == View.VISIBLE);
            // When loading fails, the placeholder must be hidden as well as the empty-state view
            // shown, otherwise the screen would look as if it were still loading.
            assertEquals(View.GONE, rooms.findViewById(R.id.shimmer_view_container).getVisibility());
            assertEquals(" تحقق من الانترنت ", ShadowToast.getTextOfLatestToast());
        } finally {
            api.setDown(false);
        }
    }

    @Test
    public void blockedPlayerGetsAToastAndPoorPlayerTheNoPointsDialog() {
        api.addUser("rooms-blocked", "Me", 120, "SA", "");
        api.setBlocked("rooms-blocked", true);
        ActivityRooms blocked = openRooms("rooms-blocked", 120);
        joinButton(blocked).performClick();
        assertEquals(" لقد تم حظرك من دخول الشات العام ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(blocked).getNextStartedActivity());
        // The score stays at 120, so a refused join costs nothing.
        assertEquals("120", Prefs.get("myscore", ""));

        // A score of 20 is below the join cost of 50, which leads to the no-points dialog instead
        // of the toast.
        ActivityRooms poor = openRooms("rooms-poor", 20);
        joinButton(poor).performClick();
        // Idles the looper for the given time so the dialog has a chance to show before it is
        // read.
        Hosts.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("لا توجد لديك نقاط كافية للدخول الى الشات العام.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(poor).getNextStartedActivity());
        assertEquals("20", Prefs.get("myscore", ""));
    }
}
