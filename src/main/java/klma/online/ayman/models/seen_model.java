package klma.online.ayman.models;

import java.util.List;

/**
 * Who has seen a story: one entry a viewer with the reaction they sent, if any.
 */
public class seen_model {

    /**
     * Null when the answer has no "seen_list" key.
     */
    private List<SeenListBean> seen_list;

    public List<SeenListBean> getSeen_list() {
        return seen_list;
    }

    public void setSeen_list(List<SeenListBean> seen_list) {
        this.seen_list = seen_list;
    }

    /**
     * One viewer: uid, name, avatar and react (the index of the emoji sent, empty when none).
     */
    public static class SeenListBean {

        private String uid;
        private String name;
        private String avatar;
        /**
         * The emoji index is held as a string and may be empty. Check for empty before parsing it
         * as a number.
         */
        private String react;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getReact() {
            return react;
        }

        /**
         * The setters allow entries to be built locally as well as by the JSON converter.
         */
        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setReact(String react) {
            this.react = react;
        }
    }
}
