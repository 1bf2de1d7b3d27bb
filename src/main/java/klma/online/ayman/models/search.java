/*
 * Holds the /search/ answer: a list of matching players, each with uid, name, date, an is_play
 * flag, avatar and country.
 */
package klma.online.ayman.models;

import java.util.List;

/**
 * Answer of /search/: the players whose names match the query.
 */
public class search {

    private List<SearchBean> search;

    public List<SearchBean> getSearch() {
        return search;
    }

    public static class SearchBean {
        private String uid;
        private String name;
        private String date;
        /**
         * Named as in the answer; its getter adds the usual "is" prefix of a boolean getter, hence
         * isIs_play.
         */
        private boolean is_play;
        private String avatar;
        private String country;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public boolean isIs_play() {
            return is_play;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCountry() {
            return country;
        }
    }
}
