package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import klma.online.ayman.activites.ActivitySearch;
import klma.online.ayman.models.search;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.Prefs;

/** Player search (3+ characters), the results and the invite that costs points. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ActivitySearch screen;

    @Before
    public void open() {
        Hosts.signedUp("se-me", "Searcher", 500, "SA");
        Hosts.api().addUser("se-1", "Samira", 40, "EG", "");
        // Two of the names contain "sam" in any case and the third does not, so the query "Sam"
        // must return exactly two of the three.
        Hosts.api().addUser("se-2", "Sami Player", 40, "SA", "");
        Hosts.api().addUser("se-3", "Other", 40, "SA", "");
        // The playing flag is what should give this player the "now playing" label instead of a
        // last-seen time.
        Hosts.api().setPlaying("se-2", true);
        screen = Robolectric.buildActivity(ActivitySearch.class).setup().get();
    }

    private void search(String text) {
        ((EditText) screen.findViewById(R.id.search_text)).setText(text);
        screen.findViewById(R.id.search_btn).performClick();
    }

    /** The shown row of a found player, scrolled into view. */
    private View row(String uid) {
        List<search.SearchBean> found = screen.searchResult.getSearch();
        int pos = 0;
        while (!found.get(pos).getUid().equals(uid)) pos++;
        RecyclerView list = ActivitySearch.leaderRecycler;
        final int at = pos;
        // A RecyclerView only binds holders for positions near the screen, so the position is
        // scrolled to and the test waits until its holder exists.
        list.scrollToPosition(at);
        Hosts.waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void queryShorterThanThreeIsRefusedWithoutRequest() throws Exception {
        // Zeroed as a marker; the test treats an unchanged 0 afterwards as proof that the short
        // query made no request for this user.
        Hosts.api().user("se-me").lastSeen = 0;
        search("ab");
        assertEquals("الاسم اقصر من المطلوب", ((EditText) screen.findViewById(R.id.search_text)).getError().toString());
        // Real time passes and the looper idles, so a request would have had its chance to run
        // before the checks.
        Thread.sleep(300);
        Hosts.idle(500);
        assertEquals(0, Hosts.api().user("se-me").lastSeen);
        // The result model is never set when the query is refused.
        assertNull(screen.searchResult);
    }

    @Test
    public void findsMatchingPlayersAndInvitesForPoints() {
        search("Sam");
        Hosts.waitFor(() -> screen.searchResult != null);
        List<String> uids = new ArrayList<>();
        for (search.SearchBean b : screen.searchResult.getSearch()) {
            // Every result's lowercased name must contain the query, so the match ignores case.
            assertTrue(b.getName().toLowerCase().contains("sam"));
            uids.add(b.getUid());
        }
        assertTrue(uids.contains("se-1") && uids.contains("se-2"));
        assertFalse(uids.contains("se-3"));
        assertEquals("Sami Player", ((TextView) row("se-2").findViewById(R.id.name)).getText().toString());
        assertEquals("يلعب الان", ((TextView) row("se-2").findViewById(R.id.time)).getText().toString());
        // This player is not playing, so the label falls back to the last-seen text.
        assertTrue(((TextView) row("se-1").findViewById(R.id.time)).getText().toString().startsWith("اخر ظهور قبل"));

        row("se-1").findViewById(R.id.send).performClick();
        Hosts.waitFor(() -> sentTo("se-1") != null);
        assertEquals("se-me", sentTo("se-1").get("sender"));
        assertEquals(Hosts.api().number("invite"), SplashScreenActivity.Settings2.invite);
        assertEquals(String.valueOf(500 - SplashScreenActivity.Settings2.invite), Prefs.get("myscore", ""));
    }

    @Test
    public void failedFetchAsksAndYesFetchesOnce() {
        Hosts.api().setDown(true);
        try {
            search("Sam");
            // Waits for the new retry dialog that the failed fetch raises.
            AlertDialog retry = StartupTest.dialog();
            // The API comes back before "yes" is tapped, so the retried fetch can succeed.
            Hosts.api().setDown(false);
            // The login count is taken just before the retry, so the later check counts only what
            // the tap caused.
            int logins = Hosts.api().calls("login");
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Hosts.waitFor(() -> screen.searchResult != null);
            // Real time passes so that a duplicate answer would arrive; exactly one more login
            // proves "yes" fetches only once.
            StartupTest.settle();
            assertEquals(logins + 1, Hosts.api().calls("login"));
        } finally {
            Hosts.api().setDown(false);
        }
    }

    @Test
    public void aRecycledRowShowsItsOwnPlayersInvite() {
        search("Sam");
        Hosts.waitFor(() -> screen.searchResult != null && ActivitySearch.leaderRecycler.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = ActivitySearch.leaderRecycler.findViewHolderForAdapterPosition(0);
        TextView send = row.itemView.findViewById(R.id.send);
        send.performClick();
        // the invited player's row is recycled for another player, then for the invited one again
        ActivitySearch.leaderRecycler.getAdapter().bindViewHolder(row, 1);
        assertEquals("دعوة للعب", send.getText().toString());
        assertTrue(send.isEnabled());
        // Rebinding position 0 restores the sent, disabled state, so that state follows the player
        // and not the recycled view.
        ActivitySearch.leaderRecycler.getAdapter().bindViewHolder(row, 0);
        assertEquals("تم الارسال", send.getText().toString());
        assertFalse(send.isEnabled());
    }

    private static Map<String, String> sentTo(String uid) {
        // Returns the first invite addressed to the uid, or null, so it can serve as a wait
        // condition.
        for (Map<String, String> invite : Hosts.api().invites()) if (uid.equals(invite.get("to"))) return invite;
        return null;
    }
}
