/*
 * Tests another player's profile screen. open passes the target's uuid and display extras and
 * waits until the profile layout shows. binding reads the private data-binding field by
 * reflection, so the tests can check stats, stars, the progress bar, the flag and the social
 * links. Other tests cover a refused load, adding a friend outside a room and a report that needs
 * a note.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Map;

import klma.online.ayman.activites.view_profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.QuizFragment;
import unnamed.ViewProfileBinding;

/** Another player's profile (data binding): stats, stars, links, flag, add friend, report. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileTest {

    @Before
    public void players() {
        Hosts.signedUp("vp-me", "Viewer", 100, "SA");
        // Only one social link is set, so only its button should show.
        Hosts.api().addUser("vp-b", "Samir B", 2500, "EG", "").facebook = "samir.fb";
    }

    private view_profile open(String uuid) {
        Intent intent = new Intent().putExtra("uuid", uuid).putExtra("name", "B").putExtra("url", "").putExtra("msg", "from friends");
        view_profile screen = Robolectric.buildActivity(view_profile.class, intent).setup().get();
        // The profile layout becomes visible only once the profile has loaded, so waiting for it
        // means the fields are filled.
        Hosts.waitFor(() -> screen.findViewById(R.id.profile_layout).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static ViewProfileBinding binding(view_profile screen) {
        try {
            // The binding is private, so reflection is the only way the test can reach it.
            java.lang.reflect.Field f = view_profile.class.getDeclaredField("binding");
            f.setAccessible(true);
            return (ViewProfileBinding) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void refusedProfileOnlyClosesTheDialog() {
        Hosts.api().setFailing("view_profile", true);
        try {
            Intent intent = new Intent().putExtra("uuid", "vp-b").putExtra("name", "B").putExtra("url", "").putExtra("msg", "from friends");
            view_profile screen = Robolectric.buildActivity(view_profile.class, intent).setup().get();
            // With the profile request refused, the loading dialog closes and the profile layout
            // stays hidden.
            Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNotEquals(View.VISIBLE, screen.findViewById(R.id.profile_layout).getVisibility());
        } finally {
            Hosts.api().setFailing("view_profile", false);
        }
    }

    @Test
    public void showsStatsStarsFlagAndOpensFacebook() {
        view_profile screen = open("vp-b");
        ViewProfileBinding b = binding(screen);
        assertEquals("Samir B", b.nameText.getText().toString());
        assertEquals("2500", b.scoreText.getText().toString());
        // The score 2500 rounds up to 3000, which gives 3 stars and a progress bar with a maximum
        // of 3000.
        assertEquals(3, b.ratingBar.getNumStars());
        assertEquals(3f, b.ratingBar.getRating(), 0f);
        assertEquals(3000, b.scoreProgress.getMax());
        assertEquals(2500, b.scoreProgress.getProgress());
        assertEquals(View.VISIBLE, b.countryFlag.getVisibility());
        // No second link was set, so its button is gone.
        assertEquals(View.GONE, b.socialLinks.instagramButton.getVisibility());
        b.socialLinks.facebookButton.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://m.facebook.com/samir.fb", opened.getDataString());
    }

    @Test
    public void starsAreTheFirstDigitOfTheScoreRoundedUpToThousands() {
        Hosts.api().addUser("vp-3000", "Three K", 3000, "SA", "");
        Hosts.api().addUser("vp-999", "Almost K", 999, "SA", "");
        ViewProfileBinding exact = binding(open("vp-3000"));
        // An exact 3000 stays 3000 and gives 3 stars, not 4.
        assertEquals(3f, exact.ratingBar.getRating(), 0f);
        assertEquals(3000, exact.scoreProgress.getMax());
        ViewProfileBinding under = binding(open("vp-999"));
        // 999 rounds up to 1000, giving 1 star and a maximum of 1000.
        assertEquals(1, under.ratingBar.getNumStars());
        assertEquals(1f, under.ratingBar.getRating(), 0f);
        assertEquals(1000, under.scoreProgress.getMax());
    }

    @Test
    public void addFriendOutsideARoomShowsTheErrorAndSendsNothing() {
        view_profile screen = open("vp-b");
        View add = screen.findViewById(R.id.add_friend_button);
        assertEquals(View.VISIBLE, add.getVisibility());
        // outside a room there is no game socket (in a room, see RoomChatTest): the code's error toast
        QuizFragment.socket = null;
        add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(" هنالك خطأ !! ", ShadowToast.getTextOfLatestToast());
        // The add button stays visible because nothing was sent.
        assertEquals(View.VISIBLE, add.getVisibility());
    }

    @Test
    public void reportNeedsANote() {
        view_profile screen = open("vp-b");
        screen.findViewById(R.id.report_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty note is refused and the dialog stays open.
        dialog.findViewById(R.id.confirm_block).performClick();
        assertEquals("يجب كتابة اي ملاحظة لتاكيد البلاغ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.notes)).setText("spam");
        dialog.findViewById(R.id.confirm_block).performClick();
        // After a successful report the report button is hidden.
        Hosts.waitFor(() -> screen.findViewById(R.id.report_button).getVisibility() == View.INVISIBLE);
        // Reads the latest report, which must carry the note and both uuids.
        Map<String, String> report = Hosts.api().reports().get(Hosts.api().reports().size() - 1);
        assertEquals("spam", report.get("notes"));
        assertEquals("vp-b", report.get("reported_uuid"));
        assertEquals("vp-me", report.get("reporter_uuid"));
    }
}
