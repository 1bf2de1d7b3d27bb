// Stand-in for the game's API server (a game's server, not rebuilt): plain loopback HTTP, in-memory store filled by the requests.
package klma.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Plain stand-in of the game's API server: answers every ApiService endpoint (GET with query
 * parameters, POST /save_story/ and /save_profile_photo/ with a JSON body) from an in-memory store
 * of users, friendships, stories and rooms that the requests themselves fill.
 */
public class ApiStandIn {

    /** One player, keyed by the device id the app sends as device_id / uid. */
    public static class User {
        public final String uid;
        public String name = "", score = "0", rounds = "0", winnings = "0", avatar = "", playerId = "",
                country = "", gmail = "", token = "", instagram = "", facebook = "", twitter = "";
        /** The two switches of edit_profile: accepts game invitations, accepts friend requests. */
        public boolean invitations = true, friendRequests = true;
        public boolean blocked, playing;
        public long lastSeen = System.currentTimeMillis();
        public final Set<String> friends = new LinkedHashSet<>();

        User(String uid) {
            this.uid = uid;
        }

        public int scoreValue() {
            return num(score);
        }
    }

    /** One story photo of a user; seen maps viewer uid to that viewer's reaction ("" for none). */
    public static class Story {
        public final int sid;
        public final String owner, photo;
        public String url = "";
        public final Map<String, String> seen = new LinkedHashMap<>();

        Story(int sid, String owner, String photo) {
            this.sid = sid;
            this.owner = owner;
            this.photo = photo;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int requestedPort;
    private HttpServer server;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Story> stories = new ArrayList<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final List<Map<String, String>> rooms = new ArrayList<>();
    private final List<Map<String, String>> slider = new ArrayList<>();
    private final List<Map<String, String>> invites = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Map<String, String>> referrals = new ArrayList<>();
    private final List<Map<String, String>> messages = new ArrayList<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private int nextSid = 1, nextPhoto = 1;

    // settings of the stand-in
    private String code = "1";
    private String update = "ignore";
    private boolean chat = true;
    private volatile boolean down;
    private final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> numbers = new LinkedHashMap<>();

    public ApiStandIn() {
        this(0);
    }

    public ApiStandIn(int port) {
        requestedPort = port;
        // the defaults of SplashScreenActivity.Settings2
        numbers.put("random", 50);
        numbers.put("reward", 20);
        numbers.put("invite", 50);
        numbers.put("exit", 1);
        numbers.put("round", 3);
        numbers.put("messages", 10);
        numbers.put("mes_reward", 500);
        numbers.put("strings", 100);
        numbers.put("slider_speed", 5000);
        numbers.put("ping", 5000);
        numbers.put("change_profile_photo", 5000);
        numbers.put("public_chat", 5000);
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized ApiStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- settings

    /** Required version code sent as `code` by /login/. */
    public synchronized void setCode(String code) {
        this.code = code;
    }

    /** Update policy sent as `update` by /login/: "ignore", "optional" or "force". */
    public synchronized void setUpdate(String update) {
        this.update = update;
    }

    /** Sets one of the numbers /login/ sends (random, reward, invite, exit, round, messages, mes_reward,
     * strings, slider_speed, ping, change_profile_photo, public_chat). */
    public synchronized void setNumber(String key, int value) {
        if (!numbers.containsKey(key)) throw new IllegalArgumentException("unknown setting " + key);
        numbers.put(key, value);
    }

    public synchronized int number(String key) {
        return numbers.get(key);
    }

    /** While an endpoint fails, it answers its requests (still counted) with the error status 500. */
    public void setFailing(String endpoint, boolean fails) {
        if (fails) failing.add(endpoint); else failing.remove(endpoint);
    }

    /** While down, every request is dropped unanswered, as by a server that cannot be reached. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The `chat` flag /myfriends/ sends (shows the rooms button). */
    public synchronized void setChat(boolean chat) {
        this.chat = chat;
    }

    public synchronized void addSlide(String action, String photo, String url) {
        slider.add(map("action", action, "photo", photo, "url", url));
    }

    public synchronized void clearSlides() {
        slider.clear();
    }

    public synchronized void addRoom(String name, String photo, String roomId) {
        rooms.add(map("name", name, "photo", photo, "room_id", roomId));
    }

    public synchronized void clearRooms() {
        rooms.clear();
    }

    // ---------------------------------------------------------------- store access for tests

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Adds (or updates) a user as a /login/ of that device would. */
    public synchronized User addUser(String uid, String name, int score, String country, String avatar) {
        User u = users.computeIfAbsent(uid, User::new);
        u.name = name;
        u.score = String.valueOf(score);
        u.country = country;
        u.avatar = avatar;
        return u;
    }

    /** Makes two users friends (friend requests are accepted over the game socket). */
    public synchronized void makeFriends(String a, String b) {
        users.get(a).friends.add(b);
        users.get(b).friends.add(a);
    }

    public synchronized boolean areFriends(String a, String b) {
        User u = users.get(a);
        return u != null && u.friends.contains(b);
    }

    public synchronized void setBlocked(String uid, boolean blocked) {
        users.get(uid).blocked = blocked;
    }

    public synchronized void setPlaying(String uid, boolean playing) {
        users.get(uid).playing = playing;
    }

    public synchronized List<Story> stories(String owner) {
        List<Story> out = new ArrayList<>();
        for (Story s : stories) if (s.owner.equals(owner)) out.add(s);
        return out;
    }

    /** Decoded bytes of a stored photo, by the URL the stand-in gave it. */
    public synchronized byte[] photo(String url) {
        return photos.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** How many requests of one endpoint (e.g. "login") were answered. */
    public synchronized int calls(String endpoint) {
        return calls.getOrDefault(endpoint, 0);
    }

    /** Each recorded request is the map of its query parameters. */
    public synchronized List<Map<String, String>> invites() {
        return new ArrayList<>(invites);
    }

    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized List<Map<String, String>> referrals() {
        return new ArrayList<>(referrals);
    }

    /** Reactions sent by /send_msg/ (vid = sender, uid = story owner, react). */
    public synchronized List<Map<String, String>> messages() {
        return new ArrayList<>(messages);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/photo/")) {
                out = photo(path);
                type = "image/jpeg";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                JsonObject body = null;
                if ("POST".equals(ex.getRequestMethod())) {
                    try (InputStream in = ex.getRequestBody()) {
                        body = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                    }
                }
                String endpoint = path.replaceAll("^/+|/+$", "");
                Object answer = failing.contains(endpoint) ? refuse(endpoint) : answer(endpoint, q, body);
                if (failing.contains(endpoint)) status = 500;
                if (answer == null) {
                    status = 404;
                    answer = Collections.emptyMap();
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private synchronized Object refuse(String endpoint) {
        calls.merge(endpoint, 1, Integer::sum);
        return Collections.emptyMap();
    }

    /** The answer of one endpoint, or null when the path or the asked-for user is unknown. */
    private synchronized Object answer(String endpoint, Map<String, String> q, JsonObject body) {
        calls.merge(endpoint, 1, Integer::sum);
        switch (endpoint) {
            case "login": return login(q);
            case "myfriends": return myFriends(q.get("uid"));
            case "invite": invites.add(q); return ok();
            case "delete": return unfriend(q.get("device_id"), q.get("delete"));
            case "save_story": return saveStory(body);
            case "save_profile_photo": return saveProfilePhoto(body);
            case "delete_story": return deleteStory(q.get("device_id"), q.get("delete"));
            case "mark_as_seen": return markAsSeen(q.get("vid"), q.get("uid"), q.get("story"));
            case "get_story_seen": return storySeen(q.get("uid"), q.get("story"));
            case "send_msg": return sendMsg(q);
            case "get_rooms": return map("rooms", new ArrayList<>(rooms));
            case "scores": return scores(null);
            case "scores_by_country": return scores(q.get("country"));
            case "search": return search(q.get("qry"), q.get("uid"));
            case "view_profile": return viewProfile(q.get("myuid"), q.get("targetuid"));
            case "get_profile": return getProfile(q.get("uid"));
            case "update_profile": return updateProfile(q);
            case "report": reports.add(q); return ok();
            case "referrer": referrals.add(q); return ok();
            case "update_online": return updateOnline(q.get("device_id"));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Object login(Map<String, String> q) {
        String uid = q.getOrDefault("device_id", "");
        User u = null;
        if (!uid.isEmpty()) {
            u = users.computeIfAbsent(uid, User::new);
            u.name = given(q, "name", u.name);
            u.score = given(q, "score", u.score);
            u.rounds = given(q, "rounds", u.rounds);
            u.winnings = given(q, "winnings", u.winnings);
            u.avatar = given(q, "avatar", u.avatar);
            u.playerId = given(q, "player_id", u.playerId);
            u.country = given(q, "country", u.country);
            u.gmail = given(q, "gmail", u.gmail);
            u.token = given(q, "token", u.token);
            u.lastSeen = System.currentTimeMillis();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("update", update);
        m.putAll(numbers);
        m.put("blocked", u != null && u.blocked ? "True" : "False");
        m.put("avatar", u != null ? u.avatar : q.getOrDefault("avatar", ""));
        m.put("slider", new ArrayList<>(slider));
        return m;
    }

    private Object myFriends(String uid) {
        User me = users.get(uid);
        if (me == null) return null;
        List<Object> friends = new ArrayList<>();
        List<Object> storyList = new ArrayList<>();
        addStories(storyList, me);
        for (String f : me.friends) {
            User u = users.get(f);
            if (u == null) continue;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("uid", u.uid);
            b.put("name", u.name);
            b.put("avatar", u.avatar);
            b.put("country", u.country);
            b.put("is_play", u.playing);
            b.put("play", u.playing ? "يلعب الان" : "");
            b.put("date", ago(u.lastSeen));
            friends.add(b);
            addStories(storyList, u);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chat", chat);
        m.put("friends", friends);
        m.put("stories", storyList);
        return m;
    }

    private void addStories(List<Object> out, User u) {
        List<Object> photosOf = new ArrayList<>();
        for (Story s : stories) {
            if (s.owner.equals(u.uid)) {
                photosOf.add(map("sid", s.sid, "photo", s.photo, "url", s.url));
            }
        }
        if (photosOf.isEmpty()) return;
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", u.uid);
        b.put("name", u.name);
        b.put("fname", u.name);
        b.put("avatar", u.avatar);
        b.put("photo", photosOf);
        out.add(b);
    }

    private Object unfriend(String me, String friend) {
        User a = users.get(me), b = users.get(friend);
        if (a != null) a.friends.remove(friend);
        if (b != null) b.friends.remove(me);
        return ok();
    }

    private Object saveStory(JsonObject body) {
        String uid = str(body, "uuid");
        if (!users.containsKey(uid)) return null;
        int sid = nextSid++;
        stories.add(new Story(sid, uid, storePhoto(str(body, "photo"))));
        return ok();
    }

    private Object saveProfilePhoto(JsonObject body) {
        User u = users.get(str(body, "uuid"));
        if (u == null) return null;
        u.avatar = storePhoto(str(body, "photo"));
        return ok();
    }

    /** Keeps the decoded base64 photo and answers the URL it is served under. */
    private String storePhoto(String base64) {
        String id = (nextPhoto++) + ".jpg";
        photos.put(id, Base64.getMimeDecoder().decode(base64));
        return baseUrl() + "photo/" + id;
    }

    private Object deleteStory(String uid, String sid) {
        stories.removeIf(s -> s.owner.equals(uid) && String.valueOf(s.sid).equals(sid));
        return ok();
    }

    private Story story(String sid) {
        for (Story s : stories) if (String.valueOf(s.sid).equals(sid)) return s;
        return null;
    }

    private Object markAsSeen(String viewer, String owner, String sid) {
        Story s = story(sid);
        if (s != null && s.owner.equals(owner) && users.containsKey(viewer)) s.seen.putIfAbsent(viewer, "");
        return ok();
    }

    /** A reaction is sent while viewing a story: it is kept as the sender's reaction on the owner's
     * story the sender saw last. */
    private Object sendMsg(Map<String, String> q) {
        messages.add(q);
        Story last = null;
        for (Story s : stories) {
            if (s.owner.equals(q.get("uid")) && s.seen.containsKey(q.get("vid"))) last = s;
        }
        if (last != null) last.seen.put(q.get("vid"), q.getOrDefault("react", ""));
        return ok();
    }

    private Object storySeen(String owner, String sid) {
        List<Object> list = new ArrayList<>();
        Story s = story(sid);
        if (s != null && s.owner.equals(owner)) {
            for (Map.Entry<String, String> e : s.seen.entrySet()) {
                User u = users.get(e.getKey());
                list.add(map("uid", u.uid, "name", u.name, "avatar", u.avatar, "react", e.getValue()));
            }
        }
        return map("seen_list", list);
    }

    private Object scores(String country) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (country == null || u.country.equalsIgnoreCase(country)) list.add(u);
        list.sort((a, b) -> Integer.compare(b.scoreValue(), a.scoreValue()));
        List<Object> out = new ArrayList<>();
        for (User u : list) {
            out.add(map("uid", u.uid, "name", u.name, "avatar", u.avatar, "score", String.valueOf(u.scoreValue()), "country", u.country));
        }
        return map("scores", out);
    }

    private Object search(String qry, String asker) {
        String needle = qry == null ? "" : qry.toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.uid.equals(asker) || !u.name.toLowerCase(Locale.ROOT).contains(needle)) continue;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("uid", u.uid);
            b.put("name", u.name);
            b.put("date", ago(u.lastSeen));
            b.put("is_play", u.playing);
            b.put("avatar", u.avatar);
            b.put("country", u.country);
            out.add(b);
        }
        return map("search", out);
    }

    private Object viewProfile(String me, String target) {
        User u = users.get(target);
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("country", u.country);
        m.put("name", u.name);
        m.put("show_friend", !u.uid.equals(me) && !u.friends.contains(me) && u.friendRequests);
        m.put("score", String.valueOf(u.scoreValue()));
        m.put("normal_score", u.scoreValue());
        m.put("rounds", u.rounds);
        m.put("winnings", u.winnings);
        m.put("instagram", u.instagram);
        m.put("facebook", u.facebook);
        m.put("twitter", u.twitter);
        return m;
    }

    private Object getProfile(String uid) {
        User u = users.get(uid);
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("country", u.country);
        m.put("name", u.name);
        m.put("instagram", u.instagram);
        m.put("requests", u.invitations);
        m.put("facebook", u.facebook);
        m.put("friend", u.friendRequests);
        m.put("twitter", u.twitter);
        return m;
    }

    private Object updateProfile(Map<String, String> q) {
        User u = users.get(q.get("device_id"));
        if (u == null) return null;
        u.name = given(q, "name", u.name);
        u.avatar = given(q, "avatar", u.avatar);
        u.country = given(q, "country", u.country);
        u.instagram = q.getOrDefault("instagram", u.instagram);
        u.facebook = q.getOrDefault("facebook", u.facebook);
        u.twitter = q.getOrDefault("twitter", u.twitter);
        if (q.containsKey("invitations")) u.invitations = Boolean.parseBoolean(q.get("invitations"));
        if (q.containsKey("friend")) u.friendRequests = Boolean.parseBoolean(q.get("friend"));
        return scoresOf(u);
    }

    private Object updateOnline(String uid) {
        User u = users.get(uid);
        if (u == null) return null;
        u.lastSeen = System.currentTimeMillis();
        return scoresOf(u);
    }

    /** The upadate_scores model: rounds and winnings as text, score as a number. */
    private static Object scoresOf(User u) {
        return map("rounds", u.rounds, "score", u.scoreValue(), "winnings", u.winnings);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok() {
        return Collections.emptyMap();
    }

    private static String given(Map<String, String> q, String key, String old) {
        String v = q.get(key);
        return v == null || v.isEmpty() ? old : v;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Last seen as the English relative time the screens translate ("3 hours ago"). */
    static String ago(long when) {
        long min = Math.max(1, (System.currentTimeMillis() - when) / 60000);
        long[] size = {60L * 24 * 30, 60L * 24 * 7, 60L * 24, 60, 1};
        String[] unit = {"month", "week", "day", "hour", "minute"};
        for (int i = 0; i < size.length; i++) {
            long n = min / size[i];
            if (n >= 1) return n + " " + unit[i] + (n > 1 ? "s" : "") + " ago";
        }
        return "1 minute ago";
    }

    private static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            @SuppressWarnings("unchecked") V v = (V) kv[i + 1];
            m.put((String) kv[i], v);
        }
        return m;
    }
}
