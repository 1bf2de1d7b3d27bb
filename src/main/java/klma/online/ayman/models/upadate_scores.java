/*
 * Carries a score update with score as an int and rounds and winnings as strings. Each
 * SerializedName value equals its field name, so Gson reads and writes keys named exactly rounds,
 * score and winnings.
 */
package klma.online.ayman.models;

import com.google.gson.annotations.SerializedName;

public class upadate_scores {

    @SerializedName(value = "rounds")
    private String rounds;
    @SerializedName(value = "score")
    private int score;
    @SerializedName(value = "winnings")
    private String winnings;

    public String getRounds() {
        return rounds;
    }

    public int getScore() {
        return score;
    }

    public String getWinnings() {
        return winnings;
    }

    public void setRounds(String rounds) {
        this.rounds = rounds;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setWinnings(String winnings) {
        this.winnings = winnings;
    }
}
