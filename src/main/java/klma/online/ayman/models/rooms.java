/*
 * Wraps a list of rooms, where each entry holds a name, a photo string and a room_id string.
 */
package klma.online.ayman.models;

import java.util.List;

public class rooms  {

    /**
     * Null until setRooms runs; the setter keeps the caller's list object, so later edits to that
     * list show through getRooms.
     */
    private List<RoomsBean> rooms;

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * All three fields are strings, so room_id is kept as text.
     */
    public static class RoomsBean {

        private String name;
        private String photo;
        private String room_id;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
