// Start command of the app (see README): runs it under Robolectric, the Android host here, with the
// API and game-server stand-ins on loopback, and prints each screen, dialog and toast it reaches.
package klma.standin;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.time.Duration;

import klma.online.ayman.SplashScreenActivity;
import klma.online.ayman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts SplashScreenActivity as the launcher does and follows the app from screen to screen.
 * With -Dsignup=NAME the run also signs up on the login screen (an avatar, NAME, a Google account
 * delivered as the sign-in result) and then starts the app a second time.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private Dialog lastDialog;
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        ApiStandIn api = new ApiStandIn().start();
        GameStandIn game = new GameStandIn().start();
        System.setProperty("klma.api.url", api.baseUrl());
        System.setProperty("klma.game.url", game.url());
        String signup = System.getProperty("signup", "");
        // a device's own id, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f0c3e9a71b2d846");
        try {
            follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), signup);
            if (!signup.isEmpty()) {
                System.out.println("\n== Second start");
                follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), "");
            }
        } finally {
            game.stop();
            api.stop();
        }
    }

    /** Prints the activity, then waits for what it opens and goes on there. */
    private void follow(Activity activity, String signup) throws Exception {
        while (activity != null) {
            print(activity);
            if (!signup.isEmpty() && activity.getClass().getSimpleName().equals("StepperWizardLight")) {
                activity.findViewById(R.id.bt_close).performClick();
            } else if (!signup.isEmpty() && activity.getClass().getSimpleName().equals("LoginActivity")) {
                signUp(activity, signup);
            }
            activity = next(activity);
        }
    }

    private void signUp(Activity login, String name) {
        idle(500);
        RecyclerView avatars = login.findViewById(R.id.grid2);
        avatars.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) login.findViewById(R.id.username)).setText(name);
        login.findViewById(R.id.login).performClick();
        System.out.println("   (signs up as " + name + ")");
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).getNextStartedActivity();
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account(name.toLowerCase() + "@example.com", "com.google")));
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
    }

    /** Runs the app's clock and threads until it opens another activity, or nothing more happens. */
    private Activity next(Activity current) throws Exception {
        long quietUntil = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < quietUntil) {
            // Unlike a device, where the main looper runs by itself, the main looper here moves
            // only when idle() advances its clock, 200 ms per pass. The 8-second limit is wall
            // time, so the app's clock can run past 8 seconds.
            idle(200);
            Thread.sleep(30);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                System.out.println("-- Dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                lastToast = toast;
                System.out.println("-- Toast: " + toast.toString().trim());
            }
            Intent intent = shadowOf(current).getNextStartedActivity();
            if (intent != null) {
                if (intent.getComponent() == null) {
                    System.out.println("-- Opens " + intent.getAction() + " " + intent.getData());
                    continue;
                }
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            }
        }
        System.out.println("-- (no further screen; " + current.getClass().getSimpleName()
                + (current.isFinishing() ? " closed)" : " stays)"));
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(Activity activity) {
        System.out.println("\n== Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            if (view instanceof EditText) {
                System.out.println("   [field] " + (shown.isEmpty() && text.getHint() != null ? text.getHint() : shown));
            } else if (!shown.isEmpty()) {
                System.out.println("   " + (view instanceof Button || view.isClickable() ? "[button] " : "") + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
