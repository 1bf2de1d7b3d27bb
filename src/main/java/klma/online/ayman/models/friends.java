/*
 * Carries a friends payload made of a chat flag, a list of friend entries and a list of story
 * entries, where each story holds its own list of photos. The classes only keep what their setters
 * are given and check or build nothing. The lists are null until set, and each setter keeps the
 * caller's list object rather than a new one.
 */
package klma.online.ayman.models;

import java.util.List;

public class friends {

    /**
     * Primitive boolean, so it reads false until setChat is called.
     */
    private boolean chat;
    private List<FriendsBean> friends;
    private List<StoriesBean> stories;

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public List<StoriesBean> getStories() {
        return stories;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
    }

    public void setStories(List<StoriesBean> stories) {
        this.stories = stories;
    }

    /**
     * One friend entry; is_play is a primitive boolean that defaults to false, while play, date
     * and the other fields are strings that stay null until set.
     */
    public static class FriendsBean {

        private String country;
        private String name;
        private boolean is_play;
        private String avatar;
        private String uid;
        private String play;
        private String date;

        public String getCountry() {
            return country;
        }

        public String getName() {
            return name;
        }

        public boolean isIs_play() {
            return is_play;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUid() {
            return uid;
        }

        public String getPlay() {
            return play;
        }

        public String getDate() {
            return date;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_play(boolean is_play) {
            this.is_play = is_play;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * One story entry, with a nested PhotoBean list for its photos; getPhoto returns the stored
     * list itself, so edits made through it change this entry.
     */
    public static class StoriesBean {

        private String avatar;
        private String name;
        private String id;
        private String fname;
        private List<PhotoBean> photo;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getFname() {
            return fname;
        }

        public List<PhotoBean> getPhoto() {
            return photo;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public void setPhoto(List<PhotoBean> photo) {
            this.photo = photo;
        }

        /**
         * A single story photo; sid is an int that reads 0 until it is set.
         */
        public static class PhotoBean {

            private int sid;
            private String photo;
            /**
             * Starts as an empty string rather than null, so getUrl returns null only if setUrl
             * was given null.
             */
            private String url = "";

            public int getSid() {
                return sid;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUrl() {
                return url;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
