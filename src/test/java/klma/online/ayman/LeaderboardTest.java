/*
 * Runs the scores screen against the test API server that Hosts starts once per JVM. The @Before
 * signs up the viewer and adds three scored players, and listed() keeps only those three so the
 * other users on the shared server are ignored. One test sets the server's failure flags to check
 * that the screen still ends loading when the sync or the list fails. The other test checks world
 * ordering, row binding and the per-country tab.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import klma.online.ayman.activites.ActivityScores;
import klma.online.ayman.models.scores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The leaderboard lists the world best first, and one country on its tab. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    @Before
    public void players() {
        // The viewer has score 0 and uid lb-me; listed() drops it, so assertions cover only the
        // three players below.
        Hosts.signedUp("lb-me", "Leader Me", 0, "SA");
        Hosts.api().addUser("lb-30", "Thirty", 30, "SA", "");
        Hosts.api().addUser("lb-10", "Ten", 10, "EG", "");
        Hosts.api().addUser("lb-20", "Twenty", 20, "SA", "");
    }

    /** The uids of the listed players among this test's three, in the listed order. */
    private static List<String> listed(ActivityScores screen) {
        List<String> out = new ArrayList<>();
        for (scores.ScoresBean b : screen.scores.getScores()) {
            // The API server lives for the whole JVM and holds users from other tests, so the lb-
            // prefix keeps this test's rows in their listed order.
            if (b.getUid().startsWith("lb-") && !b.getUid().equals("lb-me")) out.add(b.getUid());
        }
        return out;
    }

    @Test
    public void failedSyncStillListsAndAFailedListStopsLoading() {
        try {
            // With login failing, the screen must still reach a non-null scores list.
            Hosts.api().setFailing("login", true);
            int logins = Hosts.api().calls("login");
            ActivityScores synced = Robolectric.buildActivity(ActivityScores.class).setup().get();
            Hosts.waitFor(() -> synced.scores != null);
            // The count taken before opening proves exactly one login call was made for this
            // screen.
            assertEquals(logins + 1, Hosts.api().calls("login"));

            Hosts.api().setFailing("scores", true);
            int lists = Hosts.api().calls("scores");
            ActivityScores failed = Robolectric.buildActivity(ActivityScores.class).setup().get();
            // The shimmer going GONE is the only sign that loading stopped, since scores never
            // arrives when the list call fails.
            Hosts.waitFor(() -> failed.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
            StartupTest.settle();
            assertEquals(lists + 1, Hosts.api().calls("scores"));
            assertEquals(" تحقق من الانترنت ", ShadowToast.getTextOfLatestToast());
        } finally {
            // The flags are cleared in finally because the server is shared, so a failed assertion
            // must not leave later tests with failing calls.
            Hosts.api().setFailing("login", false);
            Hosts.api().setFailing("scores", false);
        }
    }

    @Test
    public void worldTabListsBestFirstAndCountryTabOnlyThatCountry() {
        ActivityScores screen = Robolectric.buildActivity(ActivityScores.class).setup().get();
        Hosts.waitFor(() -> screen.scores != null);
        assertEquals(List.of("lb-30", "lb-20", "lb-10"), listed(screen));

        // the rows show the list in its order, ranked from 1
        RecyclerView list = ActivityScores.recyclerView;
        // Rows exist only after the RecyclerView has laid out, so the test waits for children
        // before reading them.
        Hosts.waitFor(() -> list.getChildCount() > 0);
        scores.ScoresBean top = screen.scores.getScores().get(0);
        // Row 0 is ranked "1" and shows the first bean's name and score, so ranks count from 1 in
        // list order.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.rank)).getText().toString());
        assertEquals(top.getName(), ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(top.getScore(), ((TextView) list.getChildAt(0).findViewById(R.id.score)).getText().toString());

        scores world = screen.scores;
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("مصر", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        Hosts.waitFor(() -> screen.scores != world);
        // Of the three players only lb-10 is in EG, and every listed row must have country EG.
        assertEquals(List.of("lb-10"), listed(screen));
        for (scores.ScoresBean b : screen.scores.getScores()) assertEquals("EG", b.getCountry());
        // The adapter count must equal the new list's size, so the rows show the country list and
        // not the world list.
        assertEquals(screen.scores.getScores().size(), list.getAdapter().getItemCount());
    }
}
