/*
 * Holds a profile's country, name and three social link strings, plus two flags for requests and
 * friendship; values pass through the setters and getters unchanged.
 */
package klma.online.ayman.models;

public class get_profile {

    private String country;
    private String name;
    private String instagram;
    /**
     * Boxed Boolean, so getRequests returns null until set, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    private Boolean requests;
    private String facebook;
    /**
     * Also boxed, so getFriend can be null and must be checked before it is used in a condition.
     */
    private Boolean friend;
    private String twitter;

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getInstagram() {
        return instagram;
    }

    public Boolean getRequests() {
        return requests;
    }

    public String getFacebook() {
        return facebook;
    }

    public Boolean getFriend() {
        return friend;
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

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setRequests(Boolean requests) {
        this.requests = requests;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFriend(Boolean friend) {
        this.friend = friend;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }
}
