/*
 * Runs RandomSearchActivity against the test game server, with OtherPlayer as the second player.
 * In one test the other player is already waiting and the app asks; in another the app waits and
 * the other player asks. Success is read from MainActivity's static roomName and pendingTitle once
 * the search finishes and starts MainIntro. Back must remove the app from the server's waiting
 * list and start nothing. Leaving before the socket connects must never reach a server that starts
 * later.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import klma.online.ayman.activites.MainIntro;

import java.net.InetAddress;
import java.net.ServerSocket;

import klma.standin.GameStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Two players asking for a random match end in one room with one letter; back stops the search. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchTest {
    /**
     * Kept in fields so tearDown can close the socket and destroy the activity even when an
     * assertion fails.
     */
    private OtherPlayer other;
    private ActivityController<RandomSearchActivity> search;

    @Before
    public void setUp() {
        // Starts both servers and sets the game URL property before any activity reads it.
        Hosts.game();
        // pendingTitle is static and survives between tests, so it is cleared to make the letter
        // assertion see only this test's value.
        MainActivity.pendingTitle = "";
        // Robolectric decodes no media: the "new game" sound plays as a 1 s clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        if (other != null) other.close();
        if (search != null) search.destroy();
    }

    private void assertOpensMainIntro(String room, String letter) {
        // The intent is read only after the search finishes, because it starts MainIntro on its
        // way out.
        Hosts.waitFor(() -> search.get().isFinishing());
        Intent started = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(MainIntro.class.getName(), started.getComponent().getClassName());
        assertEquals(room, MainActivity.roomName);
        assertEquals(letter, MainActivity.pendingTitle);
    }

    @Test
    public void appAsksAndFindsTheWaitingPlayer() throws Exception {
        Hosts.signedUp("rnd-a1", "Ahmad", 100, "EG");
        other = new OtherPlayer("rnd-b1");
        // The other player waits in room 11112222 with its letter, and the test holds until the
        // server lists it, so the app's request finds a waiting player.
        other.emit("room", "id", "rnd-b1", "uuid", "rnd-b1", "name", "Badr", "roomid", "11112222", "letterR", "ب");
        Hosts.waitFor(() -> Hosts.game().waiting().contains("rnd-b1"));

        search = Robolectric.buildActivity(RandomSearchActivity.class).setup();
        assertOpensMainIntro("11112222", "ب");
        // The waiting player is told of the match by found2, carrying its room and the app's uuid.
        assertEquals("11112222", other.last("found2").getString("roomid"));
        assertEquals("rnd-a1", other.last("found2").getString("uuid"));
    }

    @Test
    public void waitingAppIsFoundByAnAskingPlayer() throws Exception {
        Hosts.signedUp("rnd-a2", "Ahmad", 100, "EG");
        search = Robolectric.buildActivity(RandomSearchActivity.class).setup();
        Hosts.waitFor(() -> Hosts.game().waiting().contains("rnd-a2"));
        // Once the app is listed as waiting, roomName holds the room the app offered, which the
        // asker must be sent to.
        String room = MainActivity.roomName;

        other = new OtherPlayer("rnd-b2");
        other.emit("ask", "id", "rnd-b2", "uuid", "rnd-b2", "name", "Badr", "roomid", "33334444", "letterR", "ت");
        JSONObject found = other.last("found");
        assertEquals(room, found.getString("roomid"));
        assertOpensMainIntro(room, found.getString("letterR"));
        // The app's joining of the room is recorded on the server as an Sjoined event with its
        // uuid.
        assertTrue(Hosts.game().events("Sjoined").stream().anyMatch(data -> "rnd-a2".equals(data.get("uuid"))));
    }

    @Test
    public void leavingBeforeTheConnectionIsMadeNeverAsks() throws Exception {
        Hosts.signedUp("rnd-a4", "Ahmad", 100, "EG");
        int port;
        // Binds port 0 to get a free loopback port, then closes the socket so nothing listens
        // there yet.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        String url = System.getProperty("klma.game.url");
        // The app is pointed at the closed port before the activity is built; finally restores the
        // shared URL.
        System.setProperty("klma.game.url", "http://127.0.0.1:" + port);
        GameStandIn late = new GameStandIn();
        try {
            ActivityController<RandomSearchActivity> leaving = Robolectric.buildActivity(RandomSearchActivity.class).setup();
            // Back is pressed right after setup, while no server can answer the connection
            // attempt.
            leaving.get().onBackPressed();
            leaving.pause().stop().destroy();
            // the game server comes up only now: a connection left trying would reach it and ask
            late.start(port);
            // The late server runs for 6 s; no recorded events means no connection from the left
            // activity reached it.
            Thread.sleep(6000);
            assertTrue(late.events().isEmpty());
        } finally {
            late.stop();
            System.setProperty("klma.game.url", url);
        }
    }

    @Test
    public void backStopsTheSearch() {
        Hosts.signedUp("rnd-a3", "Ahmad", 100, "EG");
        search = Robolectric.buildActivity(RandomSearchActivity.class).setup();
        Hosts.waitFor(() -> Hosts.game().waiting().contains("rnd-a3"));

        search.get().onBackPressed();
        assertTrue(search.get().isFinishing());
        // Leaving the waiting list happens over the socket, so the test waits for the server to
        // drop the uid.
        Hosts.waitFor(() -> !Hosts.game().waiting().contains("rnd-a3"));
        assertNull(shadowOf(search.get()).getNextStartedActivity());
    }
}
