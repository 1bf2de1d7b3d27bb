/*
 * Builds an AnswerPagerAdapter by hand on a bare FragmentActivity, with QuizFragment's static
 * layout, pager and submitted flag set as a quiz would leave them. It adds two answer sheets and a
 * game socket that starts unconnected. The test walks the marking rule step by step: an incomplete
 * sheet, then a complete sheet with no connection, then a sent sheet and a recreated card, then
 * the last sheet. Finally it reads back the update_scores events that the game server recorded.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import io.socket.client.Socket;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnswerPagerAdapter;
import unnamed.AnswerRecord;
import unnamed.QuizFragment;

/**
 * The marking rule (AnswerPagerAdapter): a sheet is sent only with all seven categories marked and
 * a connection; the total is the sum of the last marks; the marking screen closes after the last sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkingTest {
    /**
     * One ten-point button per category, seven in all, in the order boy, girl, animal, plant,
     * thing, country, job.
     */
    private static final int[] TENS = {R.id.btn10boy, R.id.btngirl10, R.id.btn10animal, R.id.btn10plant,
            R.id.btn10thing, R.id.btn10country, R.id.btn10job};

    @Test
    public void sheetIsSentWhenAllMarkedAndConnected() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The socket is created but not connected, so the first complete marking hits the
        // no-connection branch.
        Socket socket = RandomSearchActivity.gameSocket(Hosts.game().url());
        QuizFragment.solLayout = new RelativeLayout(activity);
        QuizFragment.solPager = new ViewPager(activity);
        // Set to true so the test can see it cleared once the last sheet is sent.
        QuizFragment.submitted = true;
        AnswerPagerAdapter adapter = new AnswerPagerAdapter(2, new TextView(activity), socket, activity, 2, QuizFragment.solLayout, "ك");
        adapter.addItem(new AnswerRecord("mark-1", "Karim", "", "كمال", "كوثر", "كلب", "كرز", "كرسي", "كندا", "كاتب"));
        adapter.addItem(new AnswerRecord("mark-2", "Kamal", "", "كريم", "كريمة", "كنغر", "كمون", "كوب", "كوبا", "كهربائي"));
        FrameLayout pages = new FrameLayout(activity);
        // Both cards are made up front so the second sheet can be marked after the first has been
        // sent.
        View first = (View) adapter.instantiateItem(pages, 0);
        View second = (View) adapter.instantiateItem(pages, 1);

        // Six of the seven categories are marked, leaving job unset, so marking is refused with a
        // toast.
        for (int i = 0; i < 6; i++) first.findViewById(TENS[i]).performClick();
        first.findViewById(R.id.mark).performClick();
        assertEquals("تأكد جيداً ... يجب تصحيح كل الاجوبة او قم باعادة التصحيح", ShadowToast.getTextOfLatestToast());

        first.findViewById(R.id.btn5job).performClick();
        first.findViewById(R.id.btn0boy).performClick();
        first.findViewById(R.id.mark).performClick();
        assertEquals(" تاكد من اتصالك بالانترنت ", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the mark button visible so the user can try again.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mark).getVisibility());

        // The test connects only now and waits, so the next tap finds the socket connected.
        socket.connect();
        Hosts.waitFor(socket::connected);
        first.findViewById(R.id.mark).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.mark).getVisibility());
        // the pager makes the sent sheet's card again: its button stays hidden
        adapter.destroyItem(pages, 0, first);
        assertEquals(View.GONE, ((View) adapter.instantiateItem(pages, 0)).findViewById(R.id.mark).getVisibility());
        assertEquals(View.VISIBLE, QuizFragment.solLayout.getVisibility());

        for (int id : TENS) second.findViewById(id).performClick();
        second.findViewById(R.id.mark).performClick();
        // Sending the last sheet hides the solution layout and clears submitted.
        assertEquals(View.GONE, QuizFragment.solLayout.getVisibility());
        assertFalse(QuizFragment.submitted);

        // Emits arrive on another thread, so the test polls until the second sheet is recorded.
        Hosts.waitFor(() -> sent("mark-2") != null);
        assertEquals("55", sent("mark-1").get("tottal"));
        // Category marks come back as JSON numbers (Long), while the total is a string. sboy being
        // 0 shows the last mark replaced the earlier 10.
        assertEquals(0L, sent("mark-1").get("sboy"));
        assertEquals(5L, sent("mark-1").get("sjob"));
        assertEquals("70", sent("mark-2").get("tottal"));
        socket.disconnect();
    }

    /**
     * Returns the first recorded update_scores payload for the uuid, or null so waitFor can keep
     * polling.
     */
    private static Map<String, Object> sent(String uuid) {
        List<Map<String, Object>> sheets = Hosts.game().events("update_scores");
        return sheets.stream().filter(sheet -> uuid.equals(sheet.get("uuid"))).findFirst().orElse(null);
    }
}
