/*
 * Holds the user payload that Gson maps through SerializedName keys, each matching its field name:
 * a code and an update string, many int settings and counters, blocked and avatar strings, and a
 * list of slider entries. Nothing is computed here; each getter returns the stored value and each
 * setter overwrites it.
 */
package klma.online.ayman.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class user {

    @SerializedName(value = "code")
    private String code;
    @SerializedName(value = "update")
    private String update;
    /**
     * An int field that is missing from the input keeps Java's default of 0, unlike ping below.
     */
    @SerializedName(value = "random")
    private int random;
    @SerializedName(value = "mes_reward")
    private int mes_reward;
    @SerializedName(value = "change_profile_photo")
    private int change_profile_photo;
    @SerializedName(value = "reward")
    private int reward;
    @SerializedName(value = "strings")
    private int strings;
    @SerializedName(value = "round")
    private int round;
    @SerializedName(value = "exit")
    private int exit;
    @SerializedName(value = "messages")
    private int messages;
    @SerializedName(value = "public_chat")
    private int public_chat;
    /**
     * blocked is a string, not a flag, and like the other string fields it is null when never set.
     */
    @SerializedName(value = "blocked")
    private String blocked;
    @SerializedName(value = "avatar")
    private String avatar;
    @SerializedName(value = "slider_speed")
    private int slider_speed;
    /**
     * The only field with a non-zero default. The class has an implicit no-argument constructor,
     * so Gson runs this initializer. A payload without a ping key leaves the value at 5000, while
     * an explicit ping in the payload replaces it.
     */
    @SerializedName(value = "ping")
    private int ping = 5000;
    @SerializedName(value = "invite")
    private int invite;
    /**
     * Has no SerializedName annotation, but Gson still maps it by its field name, slider. It stays
     * null, not empty, when the key is absent, so callers of getSlider must check for null before
     * iterating.
     */
    private List<SliderBean> slider;

    public String getCode() {
        return code;
    }

    public String getUpdate() {
        return update;
    }

    public int getRandom() {
        return random;
    }

    public int getMes_reward() {
        return mes_reward;
    }

    public int getChange_profile_photo() {
        return change_profile_photo;
    }

    public int getReward() {
        return reward;
    }

    public int getStrings() {
        return strings;
    }

    public int getRound() {
        return round;
    }

    public int getExit() {
        return exit;
    }

    public int getMessages() {
        return messages;
    }

    public int getPublic_chat() {
        return public_chat;
    }

    public String getBlocked() {
        return blocked;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSlider_speed() {
        return slider_speed;
    }

    public int getInvite() {
        return invite;
    }

    public List<SliderBean> getSlider() {
        return slider;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setRandom(int random) {
        this.random = random;
    }

    public void setMes_reward(int mes_reward) {
        this.mes_reward = mes_reward;
    }

    public void setChange_profile_photo(int change_profile_photo) {
        this.change_profile_photo = change_profile_photo;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setStrings(int strings) {
        this.strings = strings;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setExit(int exit) {
        this.exit = exit;
    }

    public void setMessages(int messages) {
        this.messages = messages;
    }

    public void setPublic_chat(int public_chat) {
        this.public_chat = public_chat;
    }

    public void setBlocked(String blocked) {
        this.blocked = blocked;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSlider_speed(int slider_speed) {
        this.slider_speed = slider_speed;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public void setSlider(List<SliderBean> slider) {
        this.slider = slider;
    }

    /**
     * Sits after the other accessors but reads the same ping field, which defaults to 5000.
     */
    public int getPing() {
        return ping;
    }

    public void setPing(int ping) {
        this.ping = ping;
    }

    /**
     * One slider item made of an action string, a photo string and a url string, each stored as
     * given.
     */
    public static class SliderBean {

        private String action;
        private String photo;
        private String url;

        public String getAction() {
            return action;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
