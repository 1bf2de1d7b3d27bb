/*
 * Pairs a photo string with a uuid string; both stay null until their setters are called.
 */
package klma.online.ayman.models;

public class new_photo {

    private String photo;
    private String uuid;

    public String getPhoto() {
        return photo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
