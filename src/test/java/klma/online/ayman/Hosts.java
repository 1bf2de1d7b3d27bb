package klma.online.ayman;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import klma.standin.ApiStandIn;
import klma.standin.GameStandIn;

import unnamed.Prefs;

/**
 * Test support: the API and game-server stand-ins, started once per test JVM on loopback and
 * named by the app's URL settings, and a wait that runs the app's main looper while its network
 * answers arrive on other threads.
 */
public final class Hosts {
    private static ApiStandIn api;
    private static GameStandIn game;

    private Hosts() {
    }

    public static synchronized ApiStandIn api() {
        start();
        return api;
    }

    public static synchronized GameStandIn game() {
        start();
        return game;
    }

    private static void start() {
        if (api != null) {
            return;
        }
        try {
            api = new ApiStandIn().start();
            game = new GameStandIn().start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("klma.api.url", api.baseUrl());
        System.setProperty("klma.game.url", game.url());
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        // This is a wall-clock deadline of 15000 ms, separate from the looper's own clock, which
        // idle() moves forward.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // This advances the main looper by 50 ms so delayed tasks fall due. The sleep then
            // gives network threads time to post their answers.
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // This runs whatever was posted in the same pass that made the condition true.
        idle(0);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stores a signed-up player as LoginActivity leaves it, and registers it with the API stand-in. */
    public static void signedUp(String uuid, String name, int score, String country) {
        api().addUser(uuid, name, score, country, "");
        Prefs.put("logged", "true");
        Prefs.put("uuid", uuid);
        // The stored phone is the uuid itself.
        Prefs.put("phone", uuid);
        Prefs.put("name", name);
        Prefs.put("myscore", String.valueOf(score));
        Prefs.put("country", country);
        Prefs.put("avatar", "");
    }
}
