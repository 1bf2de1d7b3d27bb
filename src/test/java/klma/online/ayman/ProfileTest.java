/*
 * Signs up a player, overrides the stored avatar with a drawable id, and opens the profile screen.
 * The test reads name and score from the views and waits for Glide to replace the default picture.
 * It then checks the reward toast shown when no ad is available, and that edit starts edit_profile
 * while profile.activity points at this screen.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import klma.online.ayman.activites.profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** The player's own profile shows the stored name, avatar and points; reward and edit. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsStoredNameAvatarAndScoreThenRewardAndEdit() {
        Hosts.signedUp("pr-me", "Samir Own", 120, "SA");
        // Replaces the empty avatar stored by signedUp with a resource id in string form.
        Prefs.put("avatar", String.valueOf(R.drawable.avatar_3));
        profile screen = Robolectric.buildActivity(profile.class).setup().get();
        assertEquals("Samir Own", profile.nameView.getText().toString());
        assertEquals("120", ((TextView) screen.findViewById(R.id.profile_score)).getText().toString());
        // the stored avatar (a drawable id) is loaded in place of the layout's default picture
        Hosts.waitFor(() -> profile.avatarView.getDrawable() instanceof GlideDrawable);

        // No ad is loaded in the test, so the reward tap ends in the no-ad toast.
        screen.findViewById(R.id.profile_reward).performClick();
        assertEquals("لا يوجد اعلان حالياً ، حاول لاحقاً", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.profile_edit).performClick();
        assertEquals(edit_profile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Identity check: the static profile.activity must be this exact instance.
        assertTrue(profile.activity == screen);
    }
}
