package klma.online.ayman;

import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Test support: a second player on the game stand-in, a plain socket.io client that sends JSON text as the app does. */
final class OtherPlayer {
    /**
     * Only these events are recorded. got() returns nothing for any other name.
     */
    private static final String[] EVENTS = {"found", "found2", "participants", "sheets", "rscores", "message", "request"};

    final String uuid;
    private final Socket socket;
    /**
     * Socket callbacks add from socket.io's threads while the test thread reads. Iteration
     * therefore holds the list's lock.
     */
    private final List<Object[]> received = Collections.synchronizedList(new ArrayList<>());

    OtherPlayer(String uuid) throws Exception {
        this.uuid = uuid;
        IO.Options options = new IO.Options();
        // A new manager gives this player its own connection rather than sharing one with the
        // app's socket to the same URL.
        options.forceNew = true;
        socket = IO.socket(Hosts.game().url(), options);
        // Only the first argument is kept, and got() casts it to JSONObject, so these events must
        // carry an object payload.
        for (String event : EVENTS) socket.on(event, args -> received.add(new Object[]{event, args[0]}));
        socket.connect();
        Hosts.waitFor(socket::connected);
    }

    /** A second player named Badr in the room, once the stand-in has counted it there. */
    static OtherPlayer joined(String uuid, String room, String letter) throws Exception {
        OtherPlayer other = new OtherPlayer(uuid);
        other.emit("join", "room", room, "uuid", uuid, "name", "Badr", "avatar", "", "letter", letter);
        other.last("participants");
        return other;
    }

    /** Emits the event with the key/value pairs as JSON text. */
    void emit(String event, Object... keyValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        // Arguments come in key/value pairs and each key must be a String. An odd count throws.
        // Insertion order is kept.
        for (int i = 0; i < keyValues.length; i += 2) data.put((String) keyValues[i], keyValues[i + 1]);
        socket.emit(event, new Gson().toJson(data));
    }

    /** The payloads of the received events of one name, in order. */
    List<JSONObject> got(String event) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (received) {
            for (Object[] item : received) if (item[0].equals(event)) list.add((JSONObject) item[1]);
        }
        return list;
    }

    /** The last received payload of the event, waiting for one to arrive. */
    JSONObject last(String event) {
        // This returns the latest payload so far, which can be one that arrived before the
        // caller's own emit.
        Hosts.waitFor(() -> !got(event).isEmpty());
        List<JSONObject> list = got(event);
        return list.get(list.size() - 1);
    }

    void close() {
        socket.disconnect();
    }
}
