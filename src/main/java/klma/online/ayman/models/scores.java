/*
 * Holds the leaderboard answer: one list of entries, each with uid, name, avatar, score and
 * country as strings.
 */
package klma.online.ayman.models;

import java.util.List;

/**
 * Answer of /scores/ and /scores_by_country/: the players of the leaderboard, best first.
 */
public class scores {

    private List<ScoresBean> scores;

    /**
     * Returns the list held by this object, not a copy.
     */
    public List<ScoresBean> getScores() {
        return scores;
    }

    public static class ScoresBean {
        private String uid;
        private String name;
        private String avatar;
        /**
         * Kept as a string, as sent in the answer; callers must parse it if they need a number.
         */
        private String score;
        private String country;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getScore() {
            return score;
        }

        public String getCountry() {
            return country;
        }
    }
}
