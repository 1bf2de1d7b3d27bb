package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import klma.standin.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Prefs;

/** Sign-up checks the avatar and the name, signs in with Google, stores the profile and opens home. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private static String toastAfterLogin(LoginActivity login) {
        login.findViewById(R.id.login).performClick();
        // Toast texts are trimmed because the screen's messages carry padding spaces.
        return ShadowToast.getTextOfLatestToast().toString().trim();
    }

    @Test
    public void signUpStoresProfileOpensHomeAndNextStartGoesHome() {
        ApiStandIn api = Hosts.api();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "signup5b7e2a91");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("يجب اختيار صورة افاتار", toastAfterLogin(login));

        RecyclerView avatars = login.findViewById(R.id.grid2);
        // Position 2 is the third avatar, which is why the stored avatar is avatar_3.
        Hosts.waitFor(() -> avatars.findViewHolderForAdapterPosition(2) != null);
        avatars.findViewHolderForAdapterPosition(2).itemView.performClick();
        EditText name = login.findViewById(R.id.username);
        // The test only shows that this value is refused with the name message.
        name.setText("a b");
        assertEquals("الرجاء كتابة الاسم اولاً", toastAfterLogin(login));

        name.setText("Samir");
        login.getCountryPicker().setCountryForNameCode("EG");
        login.findViewById(R.id.login).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A second started intent is consumed here so that the later getNextStartedActivity
        // returns the home screen.
        shadowOf(login).getNextStartedActivity();
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("samir@example.com", "com.google")));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);

        assertEquals(Ayman.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", Prefs.get("logged", ""));
        assertEquals("Samir", Prefs.get("name", ""));
        assertEquals(String.valueOf(R.drawable.avatar_3), Prefs.get("avatar", ""));
        assertEquals("EG", Prefs.get("country", ""));
        assertEquals("signup5b7e2a91", Prefs.get("uuid", ""));
        assertEquals("samir@example.com", Prefs.get("gmail", ""));
        // The token joins labelled fields; the id and display name appear as the literal "null".
        assertEquals("nullNormalIDnullDisplayNamenullEmailsamir@example.com", Prefs.get("token", ""));
        // A new player's starting score is the synced Settings2.random.
        assertEquals(String.valueOf(SplashScreenActivity.Settings2.random), Prefs.get("myscore", ""));

        // Cleared the same way StartupTest.reset does before a splash is built.
        MainActivity.roomId = "";
        SplashScreenActivity next = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(Ayman.class.getName(), StartupTest.opened(next));
        assertEquals("Samir", api.user("signup5b7e2a91").name);
        assertEquals("samir@example.com", api.user("signup5b7e2a91").gmail);
    }
}
