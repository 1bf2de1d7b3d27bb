/*
 * Holds a display name together with an int image value; both fields are public, so code may use
 * them directly or through the getters and setters.
 */
package klma.online.ayman.models;

public class PersonModel {
    public int img;
    public String personName;

    public int getImg() {
        return img;
    }

    public String getPersonName() {
        return personName;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
