package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import klma.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash syncs with the API, then routes by login state and the server's version policy. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final ApiStandIn api = Hosts.api();

    /**
     * Running both before and after each test keeps a failing test from leaving the shared API
     * down or failing for the next class.
     */
    @Before
    @After
    public void reset() {
        MainActivity.roomId = "";
        // The baseline of code "1" with the "ignore" policy; the policy test shows that code "2"
        // under "ignore" still goes home.
        api.setCode("1");
        api.setUpdate("ignore");
        api.setDown(false);
        api.setFailing("login", false);
        api.setNumber("reward", 20);
    }

    private static SplashScreenActivity splash() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** Waits until the activity starts another one and gives its intent. */
    static Intent next(Activity activity) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls, because
        // getNextStartedActivity consumes it and a second call would miss it.
        Hosts.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    static String opened(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /** Waits for a new dialog to show and gives it. */
    static AlertDialog dialog() {
        Dialog before = ShadowDialog.getLatestDialog();
        // Comparing with the dialog that was latest before rules out an older dialog still on
        // record.
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper for half a second of real time, so that a stray second answer would arrive. */
    static void settle() {
        // Waiting on a time condition keeps the main looper running, which a plain sleep would
        // not.
        long end = System.currentTimeMillis() + 500;
        Hosts.waitFor(() -> System.currentTimeMillis() > end);
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void freshInstallSyncsSettingsThenOpensIntroWizard() {
        // The local value differs from the server's 35, so the later 35 can only come from the
        // sync.
        SplashScreenActivity.Settings2.reward = 20;
        api.setNumber("reward", 35);
        assertEquals(StepperWizardLight.class.getName(), opened(splash()));
        assertEquals(35, SplashScreenActivity.Settings2.reward);
    }

    @Test
    public void versionPolicyForceOpensStoreOptionalAsksIgnoreGoesOn() {
        Hosts.signedUp("startup-policy", "Mona", 100, "SA");
        assertEquals(Ayman.class.getName(), opened(splash()));

        // A newer server code under the "ignore" policy still opens home.
        api.setCode("2");
        assertEquals(Ayman.class.getName(), opened(splash()));

        api.setUpdate("force");
        SplashScreenActivity forced = splash();
        Intent store = next(forced);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=klma.online.ayman", store.getDataString());
        // A forced update opens the store page and closes the splash.
        assertTrue(forced.isFinishing());

        api.setUpdate("optional");
        SplashScreenActivity asked = splash();
        AlertDialog update = dialog();
        assertEquals("يتوفر تحديث جديد للعبة ، هل تريد تحميل التحديث؟", message(update));
        // Declining an optional update carries on to home.
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Ayman.class.getName(), opened(asked));
    }

    @Test
    public void unreachableServerOffersRetryAndNoNetworkCloses() {
        api.setDown(true);
        SplashScreenActivity failed = splash();
        AlertDialog retry = dialog();
        assertEquals("فشل الاتصال بالنظام ، اعادة المحاولة؟", message(retry));
        // A failed connection gives both the retry dialog and the network toast.
        assertEquals("تحقق من الانترنت", ShadowToast.getTextOfLatestToast().toString().trim());
        api.setDown(false);
        int logins = api.calls("login");
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(StepperWizardLight.class.getName(), opened(failed));
        settle();
        // Exactly one more login after "yes", and no further screen opens after settling.
        assertEquals(logins + 1, api.calls("login"));
        assertNull(shadowOf(failed).getNextStartedActivity());

        // "no" only closes: no further request, no next screen
        api.setDown(true);
        SplashScreenActivity refused = splash();
        AlertDialog again = dialog();
        api.setDown(false);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        // "No" finishes the splash without any request or new screen.
        assertTrue(refused.isFinishing());
        assertEquals(logins + 1, api.calls("login"));
        assertNull(shadowOf(refused).getNextStartedActivity());

        // a refusing server (an error status) is asked again only after yes, once
        api.setFailing("login", true);
        SplashScreenActivity asked = splash();
        AlertDialog ask = dialog();
        settle();
        // Two more logins in total means the error status caused no automatic retry while the
        // dialog waited.
        assertEquals(logins + 2, api.calls("login"));
        api.setFailing("login", false);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(StepperWizardLight.class.getName(), opened(asked));
        // Only the "yes" tap adds the third login.
        assertEquals(logins + 3, api.calls("login"));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network the splash is expected to close, without any dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity offline = splash();
        Hosts.waitFor(offline::isFinishing);
    }
}
