/*
 * Holds the data shown for a profile: name and country, a show_friend flag, score figures and
 * three social link strings. Values are stored and returned unchanged.
 */
package klma.online.ayman.models;

public class view_profile {

    private String country;
    private String name;
    /**
     * Primitive boolean, so it reads false until setShow_friend runs, unlike the boxed flags in
     * get_profile.
     */
    private boolean show_friend;
    /**
     * score is kept as a string while normal_score below is an int, so the two cannot be compared
     * or added without parsing score first.
     */
    private String score;
    private int normal_score;
    /**
     * rounds and winnings are strings here, the same types upadate_scores uses for them.
     */
    private String rounds;
    private String winnings;
    private String instagram;
    private String facebook;
    private String twitter;

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public boolean isShow_friend() {
        return show_friend;
    }

    public String getScore() {
        return score;
    }

    public int getNormal_score() {
        return normal_score;
    }

    public String getRounds() {
        return rounds;
    }

    public String getWinnings() {
        return winnings;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShow_friend(boolean show_friend) {
        this.show_friend = show_friend;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setNormal_score(int normal_score) {
        this.normal_score = normal_score;
    }

    public void setRounds(String rounds) {
        this.rounds = rounds;
    }

    public void setWinnings(String winnings) {
        this.winnings = winnings;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
