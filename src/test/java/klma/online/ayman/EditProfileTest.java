/*
 * Opens edit profile from the player's own profile and checks that the form fills from the server.
 * A two-letter name is refused with a toast and nothing is stored. A valid save, with a picked
 * avatar and the sound switch off, must reach the server, the prefs, the push tags, the profile's
 * static name view and a single Settings row. The test then checks a failing profile load, and
 * that playSound honours the saved switch.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.orm.SugarRecord;

import klma.online.ayman.activites.profile;
import klma.online.ayman.models.db.Settings;
import klma.online.ayman.utils.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** Edit profile loads the player, refuses a short name, saves name, avatar and switches. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void shortNameRefusedThenSaveUpdatesServerStoreAndSettings() {
        Hosts.signedUp("ep-me", "Samir", 100, "SA");
        // A facebook value that only the server holds, so seeing it in the form proves that the
        // profile was loaded.
        Hosts.api().user("ep-me").facebook = "samir.fb";
        profile own = Robolectric.buildActivity(profile.class).setup().get();
        own.findViewById(R.id.profile_edit).performClick();
        edit_profile edit = Robolectric.buildActivity(edit_profile.class, shadowOf(own).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.username);
        Hosts.waitFor(() -> "samir.fb".equals(((EditText) edit.findViewById(R.id.facebook)).getText().toString()));

        name.setText("ab");
        edit.findViewById(R.id.login).performClick();
        assertEquals(" الرجاء كتابة الاسم اولاً", ShadowToast.getTextOfLatestToast());
        // The refused save must leave the stored name as it was at sign-up.
        assertEquals("Samir", Prefs.get("name", ""));

        RecyclerView grid = edit.findViewById(R.id.grid2);
        Hosts.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picking an avatar closes the grid; position 2 is the third avatar, which the save later
        // sends as the id of avatar_3.
        assertEquals(View.GONE, grid.getVisibility());

        name.setText("Samir2");
        ((SwitchCompat) edit.findViewById(R.id.sounds)).setChecked(false);
        edit.findViewById(R.id.login).performClick();
        Hosts.waitFor(() -> "Samir2".equals(Hosts.api().user("ep-me").name));
        Hosts.waitFor(edit::isFinishing);
        assertEquals(String.valueOf(R.drawable.avatar_3), Hosts.api().user("ep-me").avatar);
        assertEquals("Samir2", Prefs.get("name", ""));
        assertEquals("Samir2", OneSignal.getTagsForTest().optString("name"));
        assertEquals("Samir2", profile.nameView.getText().toString());
        assertTrue(own.isFinishing());
        assertEquals(1, SugarRecord.count(Settings.class));
        assertEquals(false, SugarRecord.first(Settings.class).isEnableSound());
        assertEquals(true, SugarRecord.first(Settings.class).isEnableToasts());

        // an error status on the next load only closes the dialog
        Hosts.api().setFailing("get_profile", true);
        // The finally block clears the failure even when an assertion inside fails.
        try {
            edit_profile refused = Robolectric.buildActivity(edit_profile.class).setup().get();
            Hosts.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Samir2", ((EditText) refused.findViewById(R.id.username)).getText().toString());
        } finally {
            Hosts.api().setFailing("get_profile", false);
        }

        // A one-element array is used because the lambda can only change an effectively final
        // variable; with sound saved as off, playSound must create no player.
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        AppHelper.playSound(edit, R.raw.newgame);
        assertEquals(0, players[0]);
    }
}
