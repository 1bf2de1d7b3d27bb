package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import klma.online.ayman.MainActivity;
import klma.online.ayman.R;
import klma.online.ayman.RandomSearchActivity;
import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.utils.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game page of a room (page 3 of MainIntro): joins the room on the game server, plays its
 * rounds (a letter, seven answers, a timer, the sheet sent on submit or at the end of the time)
 * and shows the room's other sheets for marking in {@link #solPager}. A round begins with the
 * new-game sound; each finished round is counted in {@link #stopCount} and in Prefs "rounds".
 *
 * <p>Game server events (socket.io, URL {@link RandomSearchActivity#gameServerUrl()}). The client
 * sends every payload as JSON text (one String argument, made with Gson; numbers stay numbers);
 * the server sends every payload as a JSON object (a Map), which arrives as an
 * org.json.JSONObject. The server knows a socket's player by the uuid of its last
 * {@code join}, {@code room} or {@code ask}. The client sends {@code join} again after a
 * reconnect.
 * <ul>
 * <li>{@code room} client to server, {id, name, uuid, country, letterR, myscore, roomid}
 * (RandomSearchActivity, on connect): the player waits for a random opponent, in its own new
 * room {@code roomid} with the letter {@code letterR}.</li>
 * <li>{@code ask} client to server, same keys as {@code room}, every 10 s until found: when another
 * player (another uuid) is waiting, the server pairs the two and neither waits any more. It sends
 * {@code found} to the asker: {uuid: the waiting player's uuid, roomid: the waiting player's
 * roomid, letterR: the waiting player's letterR}, and {@code found2} to the waiting player:
 * {uuid: the asker's uuid, roomid: the waiting player's roomid}. A player whose socket
 * disconnects stops waiting.</li>
 * <li>{@code Sjoined} client to server, {id, name, uuid, country, letterR or letter[, roomid]}: a
 * paired player goes to the room. No reply.</li>
 * <li>{@code join} client to server, {room, uuid, name, avatar, letter}: the player enters room
 * {@code room} (a later join with the same uuid replaces its entry). A new room starts round 1,
 * playing, with this {@code letter}; an existing room keeps its round and letter. The server
 * then sends {@code participants} to the room.</li>
 * <li>{@code participants} server to every player of the room, {room, count (int, players in the
 * room), round (int), letter, playing (boolean, the round's sheets are not all in)}: sent after
 * every join, {@code iwanttoleft} and disconnect of a player of the room.</li>
 * <li>{@code answers} client to server, {room, round (int), uuid, name, avatar, letter, boy, girl,
 * animal, plant, thing, country, job}: the player's sheet of the round; a sheet for another round
 * than the room's current one is ignored. When every player of the room has sent a sheet of the
 * current round (checked again when a player leaves), the round stops playing and the server
 * sends {@code sheets} to the room, once per round.</li>
 * <li>{@code sheets} server to every player of the room, {round (int), letter, sheets: [{uuid,
 * name, avatar, boy, girl, animal, plant, thing, country, job}, ...]}: all sheets of the round,
 * the receiver's own included.</li>
 * <li>{@code round} client to server, {room}: asks for the next round; done only while the room's
 * round is not playing: the server takes round + 1 and a random letter of
 * "ابتثجحخدذرزسشصضطظعغفقكلمنهوي", clears the sheets and sends {@code round} to every player of
 * the room: {round (int), letter}.</li>
 * <li>{@code update_scores} client to server, {uuid, name, avatar, letter, boy, sboy, girl, sgirl,
 * animal, sanimal, plant, splant, thing, shing, country, scountry, job, sjob, tottal} (the
 * s-keys are int marks 0/5/10, tottal their sum as a String; AnswerPagerAdapter): the marks one
 * player gives another's sheet. The server sends it on, same keys, as {@code rscores} to every
 * player of the sender's room, the sender included (ScoresFragment).</li>
 * <li>{@code message} client to server, {room, uuid, name, avatar, text, voice}: a chat message,
 * text or base64 voice recording (the other one ""); the server sends it on, same keys, as
 * {@code message} to the other players of the room (IntroFragment).</li>
 * <li>{@code iwanttoleft} client to server, "": the player leaves its room (MainIntro, before it
 * disconnects); a disconnect leaves the room too. A room without players is forgotten.</li>
 * <li>{@code request} client to server, {name, sender, receiver, type: "request"} (view_profile):
 * the server sends it on, same keys, as {@code request} to the sockets of player
 * {@code receiver}.</li>
 * </ul>
 */
public class QuizFragment extends Fragment {
    /**
     * The timer counts 120 * 1000 = 120000 ms in 1 s ticks.
     */
    private static final int ROUND_SECONDS = 120;
    private static final String LETTERS = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي";

    /**
     * Shared with AnswerPagerAdapter, which sends marks on it. openRoom replaces it for each room.
     */
    public static Socket socket;
    public static CountDownTimer answerTimer;
    public static int stopCount = 0;
    public static TextView participantCount;
    public static InterstitialAd interstitialAd;
    public static RelativeLayout solLayout;
    public static ViewPager solPager;
    /**
     * Keeps the sheet to one send per round. startRound and openRoom clear it.
     */
    public static boolean submitted;
    /**
     * Other players' sheets of the last finished round. The own sheet is left out.
     */
    public static List<AnswerRecord> solItems = new ArrayList<>();

    /** The letter this player brings to the room: the random match's letter, else a random one. */
    private static String proposedLetter;

    private TextView letterView;
    private TextView timerView;
    private TextView solTitle;
    private EditText boyField, girlField, animalField, plantField, thingField, countryField, jobField;
    private Button submitButton;
    private Button newRoundButton;
    private int round;
    private String letter = "";

    /** Opens a new connection for the room MainActivity.roomName; called before the room's pages are made. */
    public static void openRoom() {
        String pending = MainActivity.pendingTitle;
        // The pending title if it is non-empty, else a letter at a random index in [0,
        // LETTERS.length()). The server uses it only when this join creates the room.
        proposedLetter = pending != null && pending.length() > 0 ? pending : String.valueOf(LETTERS.charAt(new Random().nextInt(LETTERS.length())));
        stopCount = 0;
        submitted = false;
        solItems.clear();
        // The server drops a disconnected socket's player from its room, so the old room is left
        // before the new connection.
        if (socket != null) socket.disconnect();
        try {
            socket = RandomSearchActivity.gameSocket(RandomSearchActivity.gameServerUrl());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * This runs on every EVENT_CONNECT, so join goes out again after a reconnect. The server needs
     * it to know this socket's uuid.
     */
    private final Emitter.Listener joinListener = args -> {
        Map<String, String> params = new HashMap<>();
        params.put("room", MainActivity.roomName);
        params.put("uuid", Prefs.get("uuid", ""));
        params.put("name", Prefs.get("name", ""));
        params.put("avatar", Prefs.get("avatar", ""));
        params.put("letter", proposedLetter);
        socket.emit("join", new Gson().toJson(params));
    };

    /**
     * socket.io calls this off the UI thread, so view work goes through onUi.
     */
    private final Emitter.Listener participantsListener = args -> onUi(() -> {
        JSONObject data = (JSONObject) args[0];
        participantCount.setText(String.valueOf(data.optInt("count")));
        if (data.optBoolean("playing")) {
            // A playing round other than ours means we just joined or the room moved on. round
            // starts at 0, so the first playing round always starts here. For the same round, the
            // fields and timer are kept.
            if (data.optInt("round") != round) startRound(data.optInt("round"), data.optString("letter"));
        } else {
            newRoundButton.setVisibility(View.VISIBLE);
        }
    });

    private final Emitter.Listener roundListener = args -> onUi(() -> {
        JSONObject data = (JSONObject) args[0];
        // The server's round event starts the round unconditionally.
        startRound(data.optInt("round"), data.optString("letter"));
    });

    private final Emitter.Listener sheetsListener = args -> onUi(() -> {
        JSONObject data = (JSONObject) args[0];
        // Late sheets of an earlier round are dropped.
        if (data.optInt("round") != round) return;
        stopCount++;
        // "rounds" is stored as decimal text: absent becomes "1", "4" becomes "5". Text that is
        // not an int makes Integer.valueOf throw.
        Prefs.putString("rounds", Prefs.contains("rounds") ? String.valueOf(Integer.valueOf(Prefs.getString("rounds", "")) + 1) : "1");
        String uuid = Prefs.get("uuid", "");
        solItems.clear();
        JSONArray sheets = data.optJSONArray("sheets");
        // A missing sheets array leaves solItems empty.
        for (int i = 0; sheets != null && i < sheets.length(); i++) {
            JSONObject sheet = sheets.optJSONObject(i);
            // The server includes the receiver's own sheet, and nobody marks their own.
            if (sheet.optString("uuid").equals(uuid)) continue;
            solItems.add(new AnswerRecord(sheet.optString("uuid"), sheet.optString("name"), sheet.optString("avatar"),
                    sheet.optString("boy"), sheet.optString("girl"), sheet.optString("animal"), sheet.optString("plant"),
                    sheet.optString("thing"), sheet.optString("country"), sheet.optString("job")));
        }
        newRoundButton.setVisibility(View.VISIBLE);
        // With no other sheets there is nothing to mark, so the marking pager is not shown.
        if (solItems.isEmpty()) {
            submitted = false;
            return;
        }
        AnswerPagerAdapter adapter = new AnswerPagerAdapter(solItems.size(), solTitle, socket, getActivity(), solItems.size(), solLayout, letter);
        for (AnswerRecord item : solItems) adapter.addItem(item);
        solPager.setAdapter(adapter);
        solTitle.setText("صحح اوراق المنافسين : حرف " + letter);
        solLayout.setVisibility(View.VISIBLE);
        solPager.setVisibility(View.VISIBLE);
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.quiz_fragment, container, false);
        ((TextView) view.findViewById(R.id.room_name)).setText("رقم الغرفة : " + MainActivity.roomName);
        participantCount = view.findViewById(R.id.participants);
        letterView = view.findViewById(R.id.round_letter);
        timerView = view.findViewById(R.id.round_timer);
        boyField = view.findViewById(R.id.answer_boy);
        girlField = view.findViewById(R.id.answer_girl);
        animalField = view.findViewById(R.id.answer_animal);
        plantField = view.findViewById(R.id.answer_plant);
        thingField = view.findViewById(R.id.answer_thing);
        countryField = view.findViewById(R.id.answer_country);
        jobField = view.findViewById(R.id.answer_job);
        submitButton = view.findViewById(R.id.submit);
        newRoundButton = view.findViewById(R.id.new_round);
        solLayout = view.findViewById(R.id.sol_layout);
        solPager = view.findViewById(R.id.sol_pager);
        solTitle = view.findViewById(R.id.sol_title);

        submitButton.setOnClickListener(v -> submit());
        newRoundButton.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("room", MainActivity.roomName);
            socket.emit("round", new Gson().toJson(params));
        });
        // Answers stay locked until a round starts.
        setAnswersEnabled(false);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Made before connect so a round started by the first events finds the timer.
        answerTimer = new RoundTimer();

        // Listeners go on before connect() so the first connect and participants events are not
        // missed.
        socket.on(Socket.EVENT_CONNECT, joinListener);
        socket.on("participants", participantsListener);
        socket.on("round", roundListener);
        socket.on("sheets", sheetsListener);
        socket.connect();
        return view;
    }

    private void startRound(int number, String roundLetter) {
        round = number;
        letter = roundLetter;
        letterView.setText(letter);
        AppHelper.playSound(getActivity(), R.raw.newgame);
        MainIntro.bottomNavigation.setNotification(letter, 2);
        for (EditText field : answerFields()) field.setText("");
        setAnswersEnabled(true);
        newRoundButton.setVisibility(View.GONE);
        submitted = false;
        // Cancelling first stops the previous countdown, so it cannot finish later and submit this
        // round's sheet.
        answerTimer.cancel();
        answerTimer.start();
    }

    /** Sends this player's sheet of the round, once. */
    private void submit() {
        // The button and the timer's end both call this; the second call does nothing.
        if (submitted) return;
        submitted = true;
        answerTimer.cancel();
        setAnswersEnabled(false);
        Map<String, Object> sheet = new HashMap<>();
        sheet.put("room", MainActivity.roomName);
        // The round stays an int in the JSON. The server drops sheets whose round differs from the
        // room's current one.
        sheet.put("round", round);
        sheet.put("uuid", Prefs.get("uuid", ""));
        sheet.put("name", Prefs.get("name", ""));
        sheet.put("avatar", Prefs.get("avatar", ""));
        sheet.put("letter", letter);
        // Trimmed so leading or trailing spaces are not part of an answer.
        sheet.put("boy", boyField.getText().toString().trim());
        sheet.put("girl", girlField.getText().toString().trim());
        sheet.put("animal", animalField.getText().toString().trim());
        sheet.put("plant", plantField.getText().toString().trim());
        sheet.put("thing", thingField.getText().toString().trim());
        sheet.put("country", countryField.getText().toString().trim());
        sheet.put("job", jobField.getText().toString().trim());
        socket.emit("answers", new Gson().toJson(sheet));
    }

    private EditText[] answerFields() {
        return new EditText[]{boyField, girlField, animalField, plantField, thingField, countryField, jobField};
    }

    private void setAnswersEnabled(boolean enabled) {
        for (EditText field : answerFields()) field.setEnabled(enabled);
        submitButton.setEnabled(enabled);
    }

    private void onUi(Runnable action) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, and the event is dropped.
        if (activity != null) activity.runOnUiThread(action);
    }

    /** Counts the round down in the timer view; at the end of the time the sheet is sent. */
    private class RoundTimer extends CountDownTimer {
        RoundTimer() {
            super(ROUND_SECONDS * 1000L, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59999 ms shows 59.
            timerView.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The last tick can stop above zero, so 0 is set here.
            timerView.setText("0");
            // Time's up sends the fields as they are unless the sheet was already sent.
            submit();
        }
    }
}
