package klma.online.ayman;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the game screens. Its static fields carry state between screens: the popup of
 * an opened push notification, the room being joined or played and the letter of the round.
 */
public class MainActivity extends AppCompatActivity {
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

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
