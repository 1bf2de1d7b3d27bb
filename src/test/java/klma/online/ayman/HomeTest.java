/*
 * Builds the home screen in several states and reads the outcome from dialogs, prefs, started
 * activities and the api's call counts. home() opens the screen, and tutorial() drains the
 * tutorial's dialogs. Timed behaviour is driven with Hosts.idle and checked against counts taken
 * before, so pausing can be shown to stop pings and login retries.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import klma.online.ayman.activites.profile;
import klma.online.ayman.models.user;
import klma.standin.ApiStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageDialog;
import unnamed.Prefs;
import unnamed.StartFragment;

/** The home screen's tutorial, referral, random game, reward, exit, buttons and slider; the points rule; the online ping. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final ApiStandIn api = Hosts.api();

    @Before
    public void reset() {
        MainActivity.popupEnabled = false;
        // Fixed so the expected scores below hold: 100 − 50 = 50 after a random game, then 50 + 20
        // = 70 after the reward.
        SplashScreenActivity.Settings2.random = 50;
        SplashScreenActivity.Settings2.reward = 20;
    }

    /**
     * Idles once after setup, so what the screen posted while starting is in place before the
     * caller reads dialogs.
     */
    static Ayman home() {
        Ayman ayman = Robolectric.buildActivity(Ayman.class).setup().get();
        Hosts.idle(0);
        return ayman;
    }

    /** Dismisses the tutorial dialogs as they come and gives their texts in order. */
    private static List<String> tutorial() {
        // Loops while the latest dialog is a MessageDialog that is showing; idling after each
        // dismissal lets the next step appear, and the loop ends at the first closed or
        // non-tutorial dialog.
        List<String> steps = new ArrayList<>();
        Dialog shown;
        while ((shown = ShadowDialog.getLatestDialog()) instanceof MessageDialog && shown.isShowing()) {
            steps.add(((MessageDialog) shown).getContentText());
            shown.dismiss();
            Hosts.idle(0);
        }
        return steps;
    }

    @Test
    public void homeShowsTutorialOnceSendsReferralPlaysRandomRewardsAndAsksBeforeExit() {
        Hosts.signedUp("home-4d21", "Hala", 100, "SA");
        // An inviter id stored before home opens; the screen must report it with this player as
        // the invited one and then mark ref_sent as done.
        Prefs.put("refid", "inviter-9c3f");
        Ayman ayman = home();

        List<String> steps = tutorial();
        assertEquals(7, steps.size());
        assertTrue(steps.get(0).startsWith("مرحباً بك"));
        assertTrue(steps.get(1).contains("غرفة جماعية"));
        assertTrue(steps.get(6).contains("قائمة اصدقائك"));

        Hosts.waitFor(() -> "done".equals(Prefs.get("ref_sent", "")));
        assertTrue(api.referrals().contains(Map.of("inviter", "inviter-9c3f", "invited", "home-4d21")));

        ayman.findViewById(R.id.random).performClick();
        assertEquals("50", Prefs.get("myscore", ""));
        assertEquals(RandomSearchActivity.class.getName(), StartupTest.opened(ayman));

        StartFragment.rewardedAd.rewardForTest(1);
        assertEquals("70", Prefs.get("myscore", ""));

        ayman.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("هل تريد اغلاق اللعبة؟", StartupTest.message(exit));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hosts.idle(0);
        assertTrue(ayman.isFinishing());

        // A second home visit must add no shown dialog, so the tutorial appears only on the first.
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anOpenScreenMarksALoggedInPlayerOnlineEveryPingUntilPaused() {
        int ping = SplashScreenActivity.Settings2.ping;
        int online = api.calls("update_online");
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Three ping periods on the splash screen with nobody signed in must send no online
        // update.
        Hosts.idle(3 * ping);
        assertEquals(StepperWizardLight.class.getName(), StartupTest.opened(splash.get()));
        assertEquals(online, api.calls("update_online"));
        splash.pause();

        Hosts.signedUp("home-0n1e", "Nada", 100, "SA");
        Prefs.put("start", "true");
        int logins = api.calls("login");
        ActivityController<Ayman> home = Robolectric.buildActivity(Ayman.class).setup();
        Hosts.waitFor(() -> api.calls("login") > logins);
        // Zeroed after login, so any later value above 0 can only come from the pings.
        api.user("home-0n1e").lastSeen = 0;
        // Each ping period adds exactly one update_online call: online + 1, then + 2, then + 3.
        for (int i = 1; i <= 3; i++) {
            Hosts.idle(ping);
            int calls = online + i;
            Hosts.waitFor(() -> api.calls("update_online") == calls);
        }
        assertTrue(api.user("home-0n1e").lastSeen > 0);

        home.pause();
        // Once paused, three more periods add nothing, and the count stays at online + 3.
        Hosts.idle(3 * ping);
        StartupTest.settle();
        assertEquals(online + 3, api.calls("update_online"));
    }

    @Test
    public void refusedVersionCheckIsAskedAgainAfterAWhileUntilPaused() {
        Hosts.signedUp("home-c0de", "Rana", 100, "SA");
        Prefs.put("start", "true");
        // With login refused, exactly one retry is expected after Hosts.idle(5000) and none after
        // the pause; the finally block ends the refusal even if an assertion fails.
        api.setFailing("login", true);
        try {
            int logins = api.calls("login");
            ActivityController<Ayman> home = Robolectric.buildActivity(Ayman.class).setup();
            Hosts.waitFor(() -> api.calls("login") > logins);
            StartupTest.settle();
            int refused = api.calls("login");
            Hosts.idle(5000);
            Hosts.waitFor(() -> api.calls("login") == refused + 1);
            StartupTest.settle();
            assertEquals(refused + 1, api.calls("login"));

            home.pause();
            Hosts.idle(10000);
            StartupTest.settle();
            assertEquals(refused + 1, api.calls("login"));
        } finally {
            api.setFailing("login", false);
        }
    }

    @Test
    public void profileRateAndSlideEachOpenOnePage() {
        Hosts.signedUp("home-b612", "Dina", 100, "SA");
        Prefs.put("start", "true");
        // One slider item with action url, so tapping the slider's first child must open that
        // address.
        SplashScreenActivity.Settings2.slider = new ArrayList<>(List.of(new Gson().fromJson(
                "{\"action\":\"url\",\"photo\":\"\",\"url\":\"https://example.com/cup\"}", user.SliderBean.class)));
        Ayman ayman = home();
        ayman.findViewById(R.id.profile).performClick();
        assertEquals(profile.class.getName(), StartupTest.opened(ayman));
        // One activity per click: nothing else is left to start.
        assertNull(shadowOf(ayman).getNextStartedActivity());

        ayman.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=klma.online.ayman", StartupTest.next(ayman).getDataString());
        // Half a second later still nothing more has started, so one tap opens one page.
        Hosts.idle(500);
        assertNull(shadowOf(ayman).getNextStartedActivity());

        ((ViewGroup) ayman.findViewById(R.id.random2)).getChildAt(0).performClick();
        assertEquals("https://example.com/cup", StartupTest.next(ayman).getDataString());
    }

    @Test
    public void randomNeedsEnoughPointsAndNoBlock() {
        // 10 points is under the 50 the random game costs, so a dialog offers the profile and the
        // score is not touched.
        Hosts.signedUp("home-7e05", "Rami", 10, "SA");
        Prefs.put("start", "true");
        Ayman poor = home();
        poor.findViewById(R.id.random).performClick();
        AlertDialog noPoints = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("رصيدك اقل من 50 نقطة!", ((TextView) noPoints.findViewById(R.id.alertTitle)).getText().toString().trim());
        assertEquals("10", Prefs.get("myscore", ""));
        noPoints.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(profile.class.getName(), StartupTest.opened(poor));

        // Blocked on the api side but holding enough points: the block flag reaches the prefs as
        // True, the click only shows a toast and the 100 points stay.
        api.setBlocked("home-7e05", true);
        Prefs.put("myscore", "100");
        try {
            Ayman blocked = home();
            Hosts.waitFor(() -> "True".equals(Prefs.get("block", "")));
            blocked.findViewById(R.id.random).performClick();
            assertEquals("لقد تم حظرك من اللعب عشوائيا لسوء استخدامك للعبة", ShadowToast.getTextOfLatestToast().toString().trim());
            assertEquals("100", Prefs.get("myscore", ""));
        } finally {
            api.setBlocked("home-7e05", false);
        }
    }
}
