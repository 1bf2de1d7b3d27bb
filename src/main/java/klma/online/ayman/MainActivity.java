package klma.online.ayman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import klma.online.ayman.components.ApiClient;
import klma.online.ayman.components.ApiService;
import klma.online.ayman.models.upadate_scores;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Prefs;

/**
 * Base activity of the game screens. Its static fields carry state between screens: the popup of
 * an opened push notification, the room being joined or played and the letter of the round.
 * While one of these screens is in the foreground and the player is logged in, the player is
 * marked online at the server every {@link SplashScreenActivity.Settings2#ping} ms.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These are static, so they outlive each activity and are shared by every subclass. They
     * change only where code assigns them.
     */
    public static String title = "";
    public static String body = "";
    public static String photo = "";
    public static String action = "";
    public static String actionText = "";
    public static String actionUrl = "";
    public static boolean popupEnabled = false;
    public static String joinMode = "";
    public static String roomId = "";
    public static String roomName = "";
    public static String pendingTitle = "";

    private final Handler onlineHandler = new Handler(Looper.getMainLooper());
    private final Runnable onlinePing = new Runnable() {
        @Override
        public void run() {
            // Only a player whose stored "logged" value is longer than one character is pinged.
            // The timer keeps running either way.
            if (Prefs.get("logged", "").length() > 1) {
                // Replies and failures are both ignored. A missed ping simply waits for the next
                // one.
                ApiClient.getClient().create(ApiService.class).updateOnline(Prefs.get("uuid", "")).enqueue(new Callback<upadate_scores>() {
                    @Override
                    public void onResponse(Call<upadate_scores> call, Response<upadate_scores> response) {
                    }

                    @Override
                    public void onFailure(Call<upadate_scores> call, Throwable t) {
                    }
                });
            }
            // Reposts itself, so there is one ping per Settings2.ping ms until it is removed.
            onlineHandler.postDelayed(this, SplashScreenActivity.Settings2.ping);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The first ping comes one interval after resume, not right away.
        onlineHandler.postDelayed(onlinePing, SplashScreenActivity.Settings2.ping);
    }

    @Override
    protected void onPause() {
        // Removed in onPause so a screen in the background stops pinging. The next screen's
        // onResume starts its own timer.
        onlineHandler.removeCallbacks(onlinePing);
        super.onPause();
    }

    /**
     * Returns false when there is no connectivity service or no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
