/*
 * Drives the friends screen against the api from Hosts.api(). Each case signs up a player with
 * three friends and waits for their rows. The cases then check the last-seen texts, invites priced
 * by the number set in setUp, removal by swiping and confirming, and a refused sync retried once
 * by the dialog's yes button. swipeAndConfirm feeds real touch events to the list, so removal goes
 * through the gesture and its dialog rather than a direct call.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Map;

import klma.online.ayman.activites.ActivityFriends;
import klma.standin.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Prefs;

/** The friends screen lists friends with their last seen time, invites for points and removes a friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = Hosts.api();
        // Invites cost 50 points here, so a player with 100 is left with 50 and one with 10 cannot
        // send.
        api.setNumber("invite", 50);
    }

    /** Signs up `me` with friends A (seen 3 hours ago), B (seen 2 days ago) and N and opens the friends screen. */
    private ActivityFriends open(String me, int score) {
        Hosts.signedUp(me, "Me", score, "SA");
        // Last seen 3 × 3,600,000 ms = 3 hours ago and 2 × 86,400,000 ms = 2 days ago, shown in
        // hours and in days; Nour gets no last-seen time.
        api.addUser(me + "-a", "Amal", 10, "EG", "").lastSeen = System.currentTimeMillis() - 3 * 3600_000L;
        api.addUser(me + "-b", "Badr", 10, "JO", "").lastSeen = System.currentTimeMillis() - 2 * 86400_000L;
        api.addUser(me + "-n", "Nour", 10, "JO", "");
        api.makeFriends(me, me + "-a");
        api.makeFriends(me, me + "-b");
        api.makeFriends(me, me + "-n");
        ActivityFriends friends = Robolectric.buildActivity(ActivityFriends.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.leader_recycler);
        // Waits until an adapter is set and all three friends have rows before any row is read.
        Hosts.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return friends;
    }

    /**
     * Reads the text of view id in the child at row; this is the on-screen position, which matches
     * the adapter position only while the list is unscrolled.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsFriendsWithLastSeenAndInvitesForPoints() {
        ActivityFriends friends = open("friends-list", 100);
        RecyclerView list = friends.findViewById(R.id.leader_recycler);
        assertEquals("Amal", text(list, 0, R.id.name));
        assertEquals("اخر ظهور قبل : 3 ساعات ", text(list, 0, R.id.time));
        assertEquals("Badr", text(list, 1, R.id.name));
        assertEquals("اخر ظهور قبل : 2 ايام ", text(list, 1, R.id.time));

        TextView send = list.getChildAt(0).findViewById(R.id.send);
        send.performClick();
        // Filters by sender, so only this player's invite is checked.
        Hosts.waitFor(() -> api.invites().stream().anyMatch(m -> "friends-list".equals(m.get("sender"))));
        Map<String, String> invite = api.invites().stream().filter(m -> "friends-list".equals(m.get("sender"))).findFirst().get();
        assertEquals("friends-list-a", invite.get("to"));
        assertEquals("join", invite.get("type"));
        // 100 points minus the 50 that the invite costs.
        assertEquals("50", Prefs.get("myscore", ""));
        assertEquals("تم الارسال", send.getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void inviteWithTooFewPointsShowsTheNoPointsDialog() {
        ActivityFriends friends = open("friends-poor", 10);
        RecyclerView list = friends.findViewById(R.id.leader_recycler);
        TextView send = list.getChildAt(0).findViewById(R.id.send);
        send.performClick();
        // Gives the click time to show its dialog before the latest dialog is read.
        Hosts.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("لا توجد لديك نقاط كافية لارسال دعوات منافسة.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Too few points sends nothing and takes nothing: no invite, the score stays 10 and the
        // button stays enabled.
        assertFalse(api.invites().stream().anyMatch(m -> "friends-poor".equals(m.get("sender"))));
        assertEquals("10", Prefs.get("myscore", ""));
        assertTrue(send.isEnabled());
    }

    @Test
    public void swipingFriendsAwayAndConfirmingRemovesEach() {
        ActivityFriends friends = open("friends-swipe", 100);
        RecyclerView list = friends.findViewById(R.id.leader_recycler);
        swipeAndConfirm(list, 1, "Badr");
        Hosts.waitFor(() -> !api.areFriends("friends-swipe", "friends-swipe-b") && list.getAdapter().getItemCount() == 2);
        // Lets the reload after the removal settle before the rows are counted.
        Hosts.idle(1000);
        // no stale row of Badr is left behind by the reload
        assertEquals(2, list.getChildCount());
        assertEquals("Amal", text(list, 0, R.id.name));

        // the reloaded list's rows are the ones a later swipe acts on
        swipeAndConfirm(list, 1, "Nour");
        // With Badr gone, Nour has moved from row 2 to row 1, so the same swipe position now names
        // her, which the dialog title in swipeAndConfirm checks; Amal must survive both removals.
        Hosts.waitFor(() -> !api.areFriends("friends-swipe", "friends-swipe-n") && list.getAdapter().getItemCount() == 1);
        assertTrue(api.areFriends("friends-swipe", "friends-swipe-a"));
    }

    @Test
    public void refusedSyncAsksAndYesAsksAgainOnce() {
        Hosts.signedUp("friends-refused", "Me", 100, "SA");
        api.setFailing("login", true);
        try {
            // Baselines are taken first, so the counts below are relative to whatever earlier
            // calls made.
            int logins = api.calls("login");
            Dialog before = ShadowDialog.getLatestDialog();
            Robolectric.buildActivity(ActivityFriends.class).setup();
            Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
            StartupTest.settle();
            // Exactly one refused login happens while the dialog waits, so nothing retries on its
            // own.
            assertEquals(logins + 1, api.calls("login"));
            api.setFailing("login", false);
            int lists = api.calls("myfriends");
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Hosts.waitFor(() -> api.calls("myfriends") > lists);
            StartupTest.settle();
            // Yes asks again only once: one more login, and no further login after the settle.
            assertEquals(logins + 2, api.calls("login"));
        } finally {
            api.setFailing("login", false);
        }
    }

    /** A finger drags the row to the right; the dialog asking to remove that friend is confirmed. */
    private static void swipeAndConfirm(RecyclerView list, int position, String name) {
        Dialog before = ShadowDialog.getLatestDialog();
        View row = list.getChildAt(position);
        // Touches at the vertical middle of the row, so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 10, then ten moves 10 ms apart, each 30 px further right, reaching 10 + 10 ×
        // 30 = 310, then up there at t + 110: a 300 px drag to the right.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 310, y, 0));
        // The confirmation must be a SweetAlertDialog other than any dialog shown before the
        // swipe, and its title must carry the swiped friend's name.
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("ازالة " + name + " من قائمة اصدقائك! ", ((TextView) confirm.findViewById(R.id.title_text)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
    }
}
