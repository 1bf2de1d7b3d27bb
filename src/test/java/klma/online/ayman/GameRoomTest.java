/*
 * Plays two rounds in a room shared with an OtherPlayer that joins first and emits the other
 * side's events, then leaves and checks that the round count reaches the server. setUp fixes the
 * room id, the exit threshold, the signed-up player's score and winnings, and the round letter.
 * Each wait reads a state the app must reach, and each emit supplies what the other player would
 * send at that point.
 */
package klma.online.ayman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import klma.online.ayman.activites.ActivityScores;
import klma.online.ayman.activites.MainIntro;
import klma.online.ayman.models.db.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.Prefs;
import unnamed.QuizFragment;
import unnamed.ScoresFragment;

/**
 * A round in a room of two (the app and a second player): one letter and its sound, a count
 * of 2, both sheets sent, each player marks the other's sheet, the table shows both totals, the own
 * total is added to the score (70 is a win), the table is shared as a picture, and leaving is held
 * back until Settings2.exit rounds are played. A second round begins silent with the sound off;
 * both finished rounds are counted and reach the server at the next /login/.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {
    /**
     * An eight-digit room id, the form that the group game screen accepts.
     */
    private static final String ROOM = "70707070";
    /**
     * The seven answer fields in the order boy, girl, animal, plant, thing, country, job, matching
     * the categories the other player sends.
     */
    private static final int[] ANSWERS = {R.id.answer_boy, R.id.answer_girl, R.id.answer_animal, R.id.answer_plant,
            R.id.answer_thing, R.id.answer_country, R.id.answer_job};
    private OtherPlayer other;
    /**
     * Kept so that tearDown can destroy the room screen after each test.
     */
    private ActivityController<MainIntro> room;

    @Before
    public void setUp() throws Exception {
        Hosts.game();
        // With the threshold at 1, the back press before any round shows the holding
        // SweetAlertDialog, and the one after two rounds shows the exit question.
        SplashScreenActivity.Settings2.exit = 1;
        MainActivity.roomName = ROOM;
        MainActivity.pendingTitle = "";
        Hosts.signedUp("room-a", "Ahmad", 100, "EG");
        // Winnings start at 2, so the won round can be seen to raise them to 3.
        Prefs.putString("winnings", "2");
        // The other player joins first with the letter the round must use, which the app's letter
        // view has to show.
        other = OtherPlayer.joined("room-b", ROOM, "ب");
    }

    @After
    public void tearDown() {
        other.close();
        room.destroy();
    }

    @Test
    public void roundsArePlayedMarkedScoredAndCounted() throws Exception {
        int[] sounds = {0};
        List<MediaPlayer> players = new ArrayList<>();
        // Every media source is given empty info so that players can be created and run; the
        // listener counts the players and keeps them for the state check.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            sounds[0]++;
            players.add(player);
        });
        room = Robolectric.buildActivity(MainIntro.class).setup();
        MainIntro intro = room.get();
        TextView letter = intro.findViewById(R.id.round_letter);
        Hosts.waitFor(() -> "2".equals(QuizFragment.participantCount.getText().toString()) && "ب".equals(letter.getText().toString()));
        assertEquals(2, other.last("participants").getInt("count"));
        assertEquals(1, sounds[0]);
        // the round's sound gives its player back once played
        Hosts.idle(1000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        // Back before the round is over: the hold dialog appears and is dismissed, and the round
        // keeps running.
        intro.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        for (int id : ANSWERS) ((TextView) intro.findViewById(id)).setText("بسام");
        intro.findViewById(R.id.submit).performClick();
        // Round 1's sheet from the other player with the same letter; its country answer is what
        // the card shows in a6 below.
        other.emit("answers", "room", ROOM, "round", 1, "uuid", "room-b", "name", "Badr", "avatar", "", "letter", "ب",
                "boy", "باسل", "girl", "بسمة", "animal", "بطة", "plant", "بصل", "thing", "باب", "country", "بيروت", "job", "بائع");
        Hosts.waitFor(() -> QuizFragment.solPager.getChildCount() > 0);
        assertEquals("1", Prefs.getString("rounds", ""));
        // the table's view is made again, as on coming back to it: each score still counts once
        FragmentManager fragments = intro.getSupportFragmentManager();
        Fragment scores = fragments.getFragments().stream().filter(f -> f instanceof ScoresFragment).findFirst().get();
        fragments.beginTransaction().detach(scores).commitNow();
        fragments.beginTransaction().attach(scores).commitNow();
        assertTrue(other.last("sheets").toString().contains("\"uuid\":\"room-a\",\"name\":\"Ahmad\""));

        View card = QuizFragment.solPager.getChildAt(0);
        assertEquals("بيروت", ((TextView) card.findViewById(R.id.a6)).getText().toString());
        // Marks the other's seven answers: 10 + 10 + 10 + 10 + 5 + 10 + 0 = 55, sent as the total
        // under the key tottal.
        for (int id : new int[]{R.id.btn10boy, R.id.btngirl10, R.id.btn10animal, R.id.btn10plant, R.id.btn5thing, R.id.btn10country, R.id.btn0job}) {
            card.findViewById(id).performClick();
        }
        card.findViewById(R.id.mark).performClick();
        assertEquals(View.GONE, QuizFragment.solLayout.getVisibility());
        assertEquals("55", other.last("rscores").getString("tottal"));

        // All seven categories marked 10 for this player give 70, which is added to the score (100
        // + 70 = 170) and counts as a win.
        other.emit("update_scores", "uuid", "room-a", "name", "Ahmad", "avatar", "", "letter", "ب", "sboy", 10, "sgirl", 10,
                "sanimal", 10, "splant", 10, "shing", 10, "scountry", 10, "sjob", 10, "tottal", "70");
        Hosts.waitFor(() -> "170".equals(Prefs.getString("myscore", "")));
        assertEquals("3", Prefs.getString("winnings", ""));
        RecyclerView table = intro.findViewById(R.id.grid);
        Hosts.waitFor(() -> table.getChildCount() == 2);
        // Both totals appear, each once, even after the table's view was rebuilt.
        assertEquals("[Badr 55, Ahmad 70]", rows(table).toString());

        intro.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The table picture is shared as a stream through the app's own file provider authority.
        assertEquals("klma.online.ayman.provider", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // a second round, with the sound switched off as edit profile stores it
        Settings quiet = new Settings();
        // Saved before the next round starts; the sound count staying at 1 shows that the new
        // round made no player.
        quiet.setEnableSound(false);
        quiet.save();
        intro.findViewById(R.id.new_round).performClick();
        Hosts.waitFor(() -> intro.findViewById(R.id.submit).isEnabled());
        assertEquals(1, sounds[0]);
        intro.findViewById(R.id.submit).performClick();
        // Round 2 uses whatever letter the app now shows; empty answers still finish the round.
        other.emit("answers", "room", ROOM, "round", 2, "uuid", "room-b", "name", "Badr", "avatar", "", "letter", letter.getText().toString(),
                "boy", "", "girl", "", "animal", "", "plant", "", "thing", "", "country", "", "job", "");
        Hosts.waitFor(() -> "2".equals(Prefs.getString("rounds", "")));

        intro.onBackPressed();
        // With two rounds played and the threshold at 1, back now asks the plain exit question;
        // yes finishes the screen, removes this player from the room and sends iwanttoleft.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hosts.waitFor(() -> intro.isFinishing());
        Hosts.waitFor(() -> !Hosts.game().players(ROOM).contains("room-a"));
        assertFalse(Hosts.game().events("iwanttoleft").isEmpty());

        // the next /login/ (here the leaderboard's) brings the rounds to the server
        Robolectric.buildActivity(ActivityScores.class).setup();
        Hosts.waitFor(() -> "2".equals(Hosts.api().user("room-a").rounds));
    }

    /**
     * Reads each visible table row as "name score" so the whole table compares as one string.
     */
    private static List<String> rows(RecyclerView table) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.score)).getText());
        }
        return rows;
    }
}
