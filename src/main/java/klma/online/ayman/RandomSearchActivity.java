/*
 * Runs the search for a random opponent. onCreate stores a fresh room id from
 * AppHelper.randomDigits(8) in MainActivity.roomName, plays the entry slides and calls
 * startRandomSearch, which opens a new socket.io connection. Once connected, it emits "room" and
 * then "ask" every 10 seconds with the player's Prefs data, the room id and one random letter. The
 * "found" and "found2" listeners hand each event to the UI thread, where the roomFound flag lets
 * only the first acceptable match through. That match stops the search timer, emits "Sjoined",
 * disconnects, stores the room and title in MainActivity, plays a sound and opens MainIntro. Back
 * navigation and onDestroy clear the title, disconnect and cancel timers, and a second timer shows
 * a random opponent avatar every two seconds.
 */
package klma.online.ayman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.utils.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimationSequence;
import unnamed.AvatarLoader;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.socket.client.Socket;
import com.google.gson.Gson;
import unnamed.Prefs;
import unnamed.SlideAnimation;
import io.socket.emitter.Emitter;
import io.socket.client.IO;

public class RandomSearchActivity extends AppCompatActivity {
    private String letters;
    /**
     * Called on the socket's thread, so all the work, including checking and setting roomFound, is
     * posted to the UI thread; those runnables run there one at a time, so only the first accepted
     * event gets through.
     */
    private Emitter.Listener foundListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {


            try {
                runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    final JSONObject data = (JSONObject) args[0];
                    try {
                        // Accepts a match from another player only: no room found yet, and a
                        // sender uuid that differs from this device's.
                        if (!roomFound & !data.getString("uuid").equals(Prefs.get("uuid", ""))) {
                            // A payload containing this player's phone is also skipped as the
                            // player's own.
                            if (data.toString().contains(Prefs.get("phone", "")))
                                return;
                            // Set before any network call, so later events already queued on the
                            // UI thread are dropped; cancelling the timer stops the periodic ask.
                            roomFound = true;
                            searchTimer.cancel();


                            try {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("id", Prefs.get("phone", ""));
                                params.put("name", Prefs.get("name", ""));
                                // The joined uuid is the sender's uuid followed by the room id, so
                                // "a1" and "12345678" give "a112345678".
                                params.put("uuid", data.getString("uuid") + data.getString("roomid"));
                                params.put("roomid", data.getString("roomid"));
                                params.put("country", Prefs.get("country", ""));
                                params.put("letterR", data.getString("letterR"));
                                // Sjoined is sent only while connected, and the socket is closed
                                // right after; without a connection nothing is sent, but the
                                // screen still moves on.
                                if (socket.id() != null) {

                                    String param = new Gson().toJson(params);
                                    socket.emit("Sjoined", param);

                                    try {
                                        if (socket.id() != null) {
                                            socket.disconnect();

                                        }
                                    } catch (Exception e) {

                                    }
                                }



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Replaces this screen's own random room id with the matched room, and
                            // the title becomes the letter the other player chose.
                            MainActivity.roomName=data.getString("roomid");
                            MainActivity.pendingTitle = data.getString("letterR");
                            try {
                                // Sound failures are swallowed so navigation still happens, and
                                // the player releases itself once the clip ends.
                                mediaPlayer = MediaPlayer.create(RandomSearchActivity.this, R.raw.newgame);
                                mediaPlayer.start();
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            } catch (Exception e) {

                            }

                            Intent intent = new Intent(RandomSearchActivity.this, MainIntro.class);

                            startActivity(intent);

                            // finish() removes this screen, so going back from MainIntro does not
                            // return here; onDestroy then runs the cleanup.
                            finish();

                        }

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }
                }
            });
            }catch (Throwable e){e.printStackTrace();}
        }
    };
    MediaPlayer mediaPlayer = null;

    private String selectedLetter;
    private Socket socket;
    /**
     * Created by the connect handler, so it is still null until the first connect.
     */
    private Timer searchTimer;
    private boolean roomFound;

    /**
     * Handles events for this device's own room: an event passes only when its roomid equals
     * MainActivity.roomName, the id this screen sent with "room" and "ask", which marks another
     * player joining here.
     */
    private Emitter.Listener found2Listener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {


            try {
                runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    final JSONObject data = (JSONObject) args[0];
                    try {
                        if (!roomFound && MainActivity.roomName.equals(data.getString("roomid"))) {
                            // An event carrying this device's uuid is its own and is ignored.
                            if (data.getString("uuid").equals(Prefs.get("uuid", "")))
                                return;
                            roomFound = true;
                            searchTimer.cancel();


                            try {
                                MainActivity.roomName=data.getString("roomid");
                                // Here the title is this player's own letter, and the Sjoined
                                // payload carries this device's uuid and the letter under "letter"
                                // rather than "letterR".
                                MainActivity.pendingTitle = selectedLetter;
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("id", Prefs.get("phone", ""));
                                params.put("name", Prefs.get("name", ""));
                                params.put("uuid", Prefs.get("uuid", ""));
                                params.put("country", Prefs.get("country", ""));
                                params.put("letter", selectedLetter);

                                if (socket.id() != null) {

                                    String param = new Gson().toJson(params);

                                    socket.emit("Sjoined", param);

                                    try {
                                        if (socket.id() != null) {
                                            socket.disconnect();

                                        }
                                    } catch (Exception e) {

                                    }
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Skipped when the screen is already finishing, for example after back
                            // was pressed, so no sound plays and no MainIntro opens from a closed
                            // search.
                            if (!isFinishing()) {
                                mediaPlayer = MediaPlayer.create(RandomSearchActivity.this, R.raw.newgame);
                                mediaPlayer.start();
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                Intent intent = new Intent(RandomSearchActivity.this, MainIntro.class);

                                startActivity(intent);

                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            }catch (Throwable e){e.printStackTrace();}
        }
    };

    private AdView adView;
    private Activity activity;
    private ImageView myAvatarView;
    private ImageView opponentAvatarView;
    private Timer avatarTimer;
    
    /**
     * Wrapping the base context lets ViewPump's interceptors, here the Calligraphy one, act on
     * every view this activity inflates.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        MainActivity.pendingTitle="";

        try {
            if (socket.id() != null) {
                socket.disconnect();
            }
            searchTimer.cancel();
        } catch (Exception ignore) {

        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ViewPump is set up before super.onCreate and setContentView, so the layout below is
        // inflated with Lalezar.ttf as the default font.
        ViewPump.Builder fontManagerBuilder = ViewPump.builder();
        fontManagerBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Lalezar.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        ViewPump.init(fontManagerBuilder.build());
        try {
            // Each visit to this screen starts with a fresh room id; if that fails, the app's
            // launch task is restarted and the process exits.
            MainActivity.roomName = AppHelper.randomDigits(8);
        } catch (Exception e) {
            Intent mStartActivity = Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
            startActivity(mStartActivity);
            System.exit(0);
        }
        super.onCreate(savedInstanceState);
        // The Arabic letters that startRandomSearch picks one from; this must be set before that
        // call, which reads its length.
        letters = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي";
        setContentView(R.layout.random);
        AnimationSequence animationSequence = new AnimationSequence();
        animationSequence.add(new SlideAnimation(
                findViewById(R.id.me), SlideAnimation.Direction.LEFT, 800L));
        animationSequence.add(new SlideAnimation(
                findViewById(R.id.comp), SlideAnimation.Direction.RIGHT, 800L));
        animationSequence.add(new SlideAnimation(
                findViewById(R.id.back_random), SlideAnimation.Direction.TOP, 2000L));
        animationSequence.add(new SlideAnimation(
                findViewById(R.id.loader), SlideAnimation.Direction.BOTTOM, 560L));
        animationSequence.start();
        startRandomSearch();
        try {
            activity = this;
        } catch (Exception e) {
            Intent mStartActivity = Intent.makeRestartActivityTask(getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent());
            startActivity(mStartActivity);
            System.exit(0);
        }
        // The back view repeats onBackPressed: it clears the title, closes the socket and stops
        // the search timer, ignoring any failure.
        findViewById(R.id.back_random).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.pendingTitle="";

                try {
                    if (socket.id() != null) {
                        socket.disconnect();
                    }
                    searchTimer.cancel();
                } catch (Exception ignore) {

                }
                finish();
            }
        });
        MobileAds.initialize(activity, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        myAvatarView = findViewById(R.id.me);
        opponentAvatarView = findViewById(R.id.comp);
        adView = findViewById(R.id.random_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AppHelper.loadImage(this, myAvatarView, Prefs.get("avatar", ""));
        avatarTimer = new Timer();
        // Runs at once and then every 2000 ms on the timer's thread, and the image work is posted
        // to the UI thread.
        avatarTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Show a random avatar as the opponent placeholder
                        List<Integer> avatars = AvatarLoader.loadAvatars(activity);
                        // With 10 avatars and Math.random() giving 0.37, rand is -3.7, size plus
                        // rand is 6.3, and avatars.get(6) is shown.
                        double rand = 0 - avatars.size() * Math.random();
                        AppHelper.loadImage(RandomSearchActivity.this, opponentAvatarView,
                                String.valueOf(avatars.get((int) (avatars.size() + rand))));
                    }
                });
            }
        }, 0, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity.pendingTitle="";
        // Without this the avatar timer would keep posting image loads to a destroyed activity.
        avatarTimer.cancel();
        try {
            if (socket.id() != null) {
                socket.disconnect();
            }
            searchTimer.cancel();
        } catch (Exception ignore) {

        }
        // a connection still under way is closed as well, so that it never connects and asks
        if (socket != null) socket.disconnect();
    }
    /**
     * Each call clears roomFound, picks one random letter as selectedLetter and builds a new
     * socket, registering both match listeners before connecting.
     */
    private void startRandomSearch() {
        roomFound = false;
        Random rnd = new Random();
        selectedLetter = "";
        int index = rnd.nextInt(letters.length());
        selectedLetter += letters.charAt(index);
        String url = gameServerUrl();
        try {
            socket = gameSocket(url);
            socket.on("found", foundListener);
            socket.on("found2", found2Listener);
            socket.connect();
            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(final Object... args) {
                    String id = socket.id();
                    Log.d(id, "Socket id");
                    // These values are captured once per connect and reused by every ask, so the
                    // letter and room id stay fixed for that connection.
                    final Map<String, String> params = new HashMap<String, String>();
                    params.put("id", Prefs.get("phone", ""));
                    params.put("name", Prefs.get("name", ""));
                    params.put("uuid", Prefs.get("uuid", ""));
                    params.put("country", Prefs.get("country", ""));
                    params.put("letterR", selectedLetter);
                    params.put("myscore", Prefs.get("myscore",""));
                    params.put("roomid", MainActivity.roomName);
                    final Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("id", Prefs.get("phone", ""));
                    params2.put("name", Prefs.get("name", ""));
                    params2.put("myscore", Prefs.get("myscore",""));
                    params2.put("uuid", Prefs.get("uuid", ""));
                    params2.put("letterR", selectedLetter);
                    params2.put("country", Prefs.get("country", ""));
                    params2.put("room", "random");

                    // "room" is emitted only with a live socket id, while the ask timer below
                    // starts either way.
                    if (socket.id() != null) {

                            String param = new Gson().toJson(params);
                            socket.emit("room", param);




                    }

                    // Keep asking the server for an opponent until one is found
                    // (a reconnect connects again: the timer of the earlier connection stops)
                    if (searchTimer != null) searchTimer.cancel();
                    searchTimer = new Timer();
                    // The first ask goes out at once and then every 10000 ms from the timer's
                    // thread, each one skipped while the socket has no id.
                    searchTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if (socket.id() != null) {

                                    String param = new Gson().toJson(params);
                                    socket.emit("ask", param);



                            }

                        }
                    }, 0, 10000);

                }

            });

        } catch (URISyntaxException e) {
            // A malformed URL is only logged, and socket keeps its earlier value (null on a first
            // search), which the null check in onDestroy allows for.
            e.printStackTrace();
        }

    }

    /** The game server's URL, a setting: system property klma.game.url. */
    public static String gameServerUrl() {
        return System.getProperty("klma.game.url", "https://game-server.example:8083");
    }

    /**
     * A new connection to the game server. IO.socket(url) alone hands back the socket cached for
     * that URL, with the listeners of an earlier screen still on it.
     */
    public static Socket gameSocket(String url) throws URISyntaxException {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        return IO.socket(url, options);
    }
}
