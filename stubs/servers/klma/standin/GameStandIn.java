// Stand-in for the game's socket.io server (a game's server, not rebuilt): netty-socketio on loopback, relays what the app emits.
package klma.standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Plain stand-in of the game's socket.io server: random pairing, rooms with rounds and answer
 * sheets, marks, chat and friend requests, as the protocol in unnamed.QuizFragment's javadoc tells.
 * The app sends JSON text, the stand-in answers with Maps (the client gets org.json.JSONObject).
 */
public class GameStandIn {
    private static final String LETTERS = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي";
    private static final String[] EVENTS = {"room", "ask", "Sjoined", "join", "answers", "round",
            "update_scores", "message", "iwanttoleft", "request"};
    private static final String[] SHEET_KEYS = {"uuid", "name", "avatar", "boy", "girl", "animal",
            "plant", "thing", "country", "job"};

    /** One event the stand-in received: its name and its payload (numbers as Long or Double). */
    public static class Received {
        public final String event;
        public final Map<String, Object> data;

        Received(String event, Map<String, Object> data) {
            this.event = event;
            this.data = data;
        }

        @Override
        public String toString() {
            return event + " " + data;
        }
    }

    /** A room: its round, letter, whether the round is playing, players (uuid to session) and the round's sheets. */
    private static class Room {
        int round = 1;
        String letter;
        boolean playing = true;
        final Map<String, UUID> players = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> sheets = new LinkedHashMap<>();

        Room(String letter) {
            this.letter = letter;
        }
    }

    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Random random = new Random();
    private final Map<UUID, String> uuidOf = new LinkedHashMap<>();
    private final Map<UUID, String> roomOf = new LinkedHashMap<>();
    private final Map<UUID, Map<String, Object>> waiting = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<Received> events = new ArrayList<>();
    private SocketIOServer server;
    private int port;

    /** Starts the server on 127.0.0.1 at a free port. */
    public GameStandIn start() throws IOException {
        int free;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            free = probe.getLocalPort();
        }
        return start(free);
    }

    /** Starts the server on 127.0.0.1 at the given port. */
    public GameStandIn start(int port) {
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        for (String event : EVENTS) {
            server.addEventListener(event, String.class, (client, text, ack) -> on(event, client, text));
        }
        server.addDisconnectListener(this::disconnected);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop();
    }

    public int port() {
        return port;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Every event received so far, in order. */
    public synchronized List<Received> events() {
        return new ArrayList<>(events);
    }

    /** The payloads of the received events of one name, in order. */
    public synchronized List<Map<String, Object>> events(String event) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Received received : events) if (received.event.equals(event)) list.add(received.data);
        return list;
    }

    /** The ids of the rooms that have players. */
    public synchronized List<String> rooms() {
        return new ArrayList<>(rooms.keySet());
    }

    /** The uuids of the players of a room (empty when there is no such room). */
    public synchronized List<String> players(String room) {
        Room r = rooms.get(room);
        return r == null ? new ArrayList<>() : new ArrayList<>(r.players.keySet());
    }

    /** The room's current round, 0 when there is no such room. */
    public synchronized int round(String room) {
        Room r = rooms.get(room);
        return r == null ? 0 : r.round;
    }

    /** The room's current letter, null when there is no such room. */
    public synchronized String letter(String room) {
        Room r = rooms.get(room);
        return r == null ? null : r.letter;
    }

    /** The uuids of the players waiting for a random opponent. */
    public synchronized List<String> waiting() {
        List<String> list = new ArrayList<>();
        for (Map<String, Object> data : waiting.values()) list.add(str(data, "uuid"));
        return list;
    }

    @SuppressWarnings("unchecked")
    private synchronized void on(String event, SocketIOClient client, String text) {
        Map<String, Object> data = text == null || text.isEmpty() ? null : gson.fromJson(text, Map.class);
        if (data == null) data = new LinkedHashMap<>();
        events.add(new Received(event, data));
        UUID sid = client.getSessionId();
        switch (event) {
            case "room":
                uuidOf.put(sid, str(data, "uuid"));
                waiting.put(sid, data);
                break;
            case "ask":
                uuidOf.put(sid, str(data, "uuid"));
                pair(client, data);
                break;
            case "join":
                join(client, data);
                break;
            case "answers": {
                Room room = rooms.get(str(data, "room"));
                if (room == null || !room.playing || num(data.get("round")) != room.round) break;
                Map<String, Object> sheet = new LinkedHashMap<>();
                for (String key : SHEET_KEYS) sheet.put(key, str(data, key));
                room.sheets.put(str(data, "uuid"), sheet);
                checkSheets(str(data, "room"), room);
                break;
            }
            case "round": {
                Room room = rooms.get(str(data, "room"));
                if (room == null || room.playing) break;
                room.round++;
                room.letter = String.valueOf(LETTERS.charAt(random.nextInt(LETTERS.length())));
                room.sheets.clear();
                room.playing = true;
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("round", room.round);
                out.put("letter", room.letter);
                server.getRoomOperations(str(data, "room")).sendEvent("round", out);
                break;
            }
            case "update_scores":
                if (roomOf.containsKey(sid)) server.getRoomOperations(roomOf.get(sid)).sendEvent("rscores", data);
                break;
            case "message":
                server.getRoomOperations(str(data, "room")).sendEvent("message", client, data);
                break;
            case "iwanttoleft":
                leave(client);
                break;
            case "request":
                for (Map.Entry<UUID, String> entry : uuidOf.entrySet()) {
                    SocketIOClient receiver = server.getClient(entry.getKey());
                    if (entry.getValue().equals(str(data, "receiver")) && receiver != null) receiver.sendEvent("request", data);
                }
                break;
            default: // Sjoined: no reply
        }
    }

    /** Pairs the asker with a waiting player of another uuid: found to the asker, found2 to the waiting one. */
    private void pair(SocketIOClient asker, Map<String, Object> data) {
        for (Map.Entry<UUID, Map<String, Object>> entry : waiting.entrySet()) {
            Map<String, Object> other = entry.getValue();
            SocketIOClient otherClient = server.getClient(entry.getKey());
            if (entry.getKey().equals(asker.getSessionId()) || str(other, "uuid").equals(str(data, "uuid")) || otherClient == null) continue;
            waiting.remove(entry.getKey());
            waiting.remove(asker.getSessionId());
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("uuid", str(other, "uuid"));
            found.put("roomid", str(other, "roomid"));
            found.put("letterR", str(other, "letterR"));
            asker.sendEvent("found", found);
            Map<String, Object> found2 = new LinkedHashMap<>();
            found2.put("uuid", str(data, "uuid"));
            found2.put("roomid", str(other, "roomid"));
            otherClient.sendEvent("found2", found2);
            return;
        }
    }

    private void join(SocketIOClient client, Map<String, Object> data) {
        UUID sid = client.getSessionId();
        String name = str(data, "room");
        if (roomOf.containsKey(sid) && !roomOf.get(sid).equals(name)) leave(client);
        uuidOf.put(sid, str(data, "uuid"));
        Room room = rooms.computeIfAbsent(name, key -> new Room(str(data, "letter")));
        room.players.put(str(data, "uuid"), sid);
        roomOf.put(sid, name);
        client.joinRoom(name);
        participants(name, room);
    }

    private void leave(SocketIOClient client) {
        UUID sid = client.getSessionId();
        String name = roomOf.remove(sid);
        if (name == null) return;
        client.leaveRoom(name);
        Room room = rooms.get(name);
        if (room == null) return;
        room.players.values().remove(sid);
        if (room.players.isEmpty()) {
            rooms.remove(name);
            return;
        }
        checkSheets(name, room);
        participants(name, room);
    }

    private synchronized void disconnected(SocketIOClient client) {
        waiting.remove(client.getSessionId());
        leave(client);
        uuidOf.remove(client.getSessionId());
    }

    /** Sends the round's sheets to the room once every player of the room has sent one. */
    private void checkSheets(String name, Room room) {
        if (!room.playing || room.sheets.isEmpty() || !room.sheets.keySet().containsAll(room.players.keySet())) return;
        room.playing = false;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("round", room.round);
        out.put("letter", room.letter);
        out.put("sheets", new ArrayList<>(room.sheets.values()));
        server.getRoomOperations(name).sendEvent("sheets", out);
    }

    private void participants(String name, Room room) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room", name);
        out.put("count", room.players.size());
        out.put("round", room.round);
        out.put("letter", room.letter);
        out.put("playing", room.playing);
        server.getRoomOperations(name).sendEvent("participants", out);
    }

    private static String str(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : value.toString();
    }

    private static int num(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
