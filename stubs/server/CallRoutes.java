/*
 * Part of the backend stand-in (see KeyServer), not the real server: calls. It relays the
 * one-to-one call signals (kept per addressee, each handed out once by its id), tells a user's
 * other devices that a call was answered ("taken", and 409 to a second answer), serves ICE server
 * lists, a conversation's peer key, stranger-match calls and chats, and group-call rooms with
 * their members, rings and capacity. A device's poll of GET /api/calls returns its signals, its
 * match signals, its rings and its room. State is in memory.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallRoutes {
    /** Members a group-call room holds at most. */
    public static final int ROOM_CAPACITY = 4;

    /** A group call: its members, joined or still rung, and when a second member came. */
    public static final class Room {
        public final String callId = UUID.randomUUID().toString();
        public final ContentRoutes.Group group;
        public final boolean video;
        /** Members by username: true once joined, false while rung. */
        public final Map<String, Boolean> members = new LinkedHashMap<>();
        public final AccountRoutes.Account starter;
        public Long startedAt;

        Room(ContentRoutes.Group group, boolean video, AccountRoutes.Account starter) {
            this.group = group;
            this.video = video;
            this.starter = starter;
        }

        long joined() {
            return members.values().stream().filter(b -> b).count();
        }
    }

    private final AccountRoutes accounts;
    private final KeyServer keys;
    /** Signals by addressee; each has an id, and a device gets those after the id it last saw. */
    private final Map<AccountRoutes.Account, List<JSONObject>> signals = new LinkedHashMap<>();
    /** The device that answered each one-to-one call. */
    private final Map<String, String> answered = new LinkedHashMap<>();
    /** The two usernames of each one-to-one call, from its offer. */
    private final Map<String, List<String>> parties = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** Stranger-match chats by match id. */
    private final Map<Long, List<JSONObject>> matchChats = new LinkedHashMap<>();
    private final Map<Long, List<Long>> matchDeleted = new LinkedHashMap<>();
    public final Map<Long, Long> heartbeats = new LinkedHashMap<>();
    /** "all" lets match calls go direct; anything else keeps them on relays. */
    public String matchPolicy = "relay";
    /** Whether calls are on for matches. */
    public boolean callsOn = true;
    private long nextId = 1;

    CallRoutes(AccountRoutes accounts, KeyServer keys) {
        this.accounts = accounts;
        this.keys = keys;
    }

    static boolean serves(String path) {
        return path.startsWith("/api/calls") || path.startsWith("/api/dm/") || path.startsWith("/api/match/")
                || path.matches("/api/groups/\\d+/call");
    }

    /** A message that username posts in a match chat; its id. */
    public long matchMessage(long matchId, String username, String text) throws JSONException {
        long id = nextId++;
        matchChats.computeIfAbsent(matchId, k -> new ArrayList<>())
                .add(new JSONObject().put("id", id).put("from", username).put("content", text).put("created_at", System.currentTimeMillis()));
        return id;
    }

    public void deleteMatchMessage(long matchId, long id) {
        matchChats.getOrDefault(matchId, new ArrayList<>()).removeIf(m -> m.optLong("id") == id);
        matchDeleted.computeIfAbsent(matchId, k -> new ArrayList<>()).add(id);
    }

    /** Ends a match for both sides. */
    public void endMatch(long matchId) {
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            if (Long.valueOf(matchId).equals(a.match)) {
                a.match = null;
            }
        }
    }

    JSONObject route(String device, AccountRoutes.Account me, String method, String path, Map<String, String> query, JSONObject body)
            throws Exception {
        String[] parts = path.split("/");
        switch (method + " " + path) {
            case "GET /api/calls":
                return poll(device, me, Long.parseLong(query.getOrDefault("after", "0")));
            case "POST /api/calls":
                return signal(device, me, body);
            case "GET /api/calls/ice":
                return new JSONObject().put("iceServers", iceServers());
            case "POST /api/calls/join/group":
                return new JSONObject().put("callId", join(me, group(body.getLong("groupId")), body.optBoolean("video")).callId);
            case "POST /api/calls/leave":
                leave(me, rooms.get(body.getString("callId")));
                return KeyServer.ok();
            case "POST /api/calls/reject": {
                Room room = rooms.get(body.getString("callId"));
                if (room != null && Boolean.FALSE.equals(room.members.get(me.username))) {
                    room.members.remove(me.username);
                }
                return KeyServer.ok();
            }
            case "POST /api/calls/add":
                return add(me, body.getString("callId"), body.getString("username"));
            default:
                break;
        }
        if (path.startsWith("/api/dm/") && method.equals("GET")) {
            AccountRoutes.Account peer = accounts.accounts.get(java.net.URLDecoder.decode(parts[3], "UTF-8"));
            if (peer == null) {
                throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
            }
            String pub = keys.publicKeyOf(peer);
            return new JSONObject().put("reason", JSONObject.NULL).put("messages", new JSONArray())
                    .put("peer", new JSONObject().put("username", peer.username).put("display_name", peer.displayName)
                            .put("avatar_name", peer.photo == null ? JSONObject.NULL : peer.photo)
                            .put("public_key", pub == null ? JSONObject.NULL : pub));
        }
        if (path.matches("/api/groups/\\d+/call") && method.equals("POST")) {
            ContentRoutes.Group group = group(Long.parseLong(parts[3]));
            if (body.getString("action").equals("invite")) {
                Room room = rooms.get(body.getString("callId"));
                if (room == null || !room.members.containsKey(me.username)) {
                    throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
                }
                if (!accounts.accounts.containsKey(body.getString("username"))) {
                    throw new KeyServer.Reply(404, new JSONObject().put("error", "noUser"));
                }
                if (room.members.size() >= ROOM_CAPACITY) {
                    throw new KeyServer.Reply(409, new JSONObject().put("error", "full"));
                }
                room.members.putIfAbsent(body.getString("username"), false);
                return KeyServer.ok();
            }
            Room room = join(me, group, body.optBoolean("video"));
            return new JSONObject().put("room", room(room, me));
        }
        if (path.startsWith("/api/match/") && parts.length == 5 && parts[4].equals("messages") && method.equals("GET")) {
            long matchId = Long.parseLong(parts[3]);
            long after = Long.parseLong(query.getOrDefault("after", "0"));
            JSONArray list = new JSONArray();
            for (JSONObject m : matchChats.getOrDefault(matchId, new ArrayList<>())) {
                if (m.getLong("id") > after) {
                    list.put(new JSONObject(m.toString()).put("mine", m.getString("from").equals(me.username)));
                }
            }
            return new JSONObject().put("messages", list).put("deletedIds", new JSONArray(matchDeleted.getOrDefault(matchId, new ArrayList<>())))
                    .put("ended", me.match == null || partner(me) == null);
        }
        if (path.startsWith("/api/match/") && parts.length == 5) {
            long matchId = Long.parseLong(parts[3]);
            if (!Long.valueOf(matchId).equals(me.match)) {
                throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
            }
            switch (method + " " + parts[4]) {
                case "GET ice":
                    if (!callsOn) {
                        throw new KeyServer.Reply(503, new JSONObject().put("error", "callsOff"));
                    }
                    return new JSONObject().put("iceServers", iceServers()).put("policy", matchPolicy);
                case "POST call": {
                    AccountRoutes.Account partner = partner(me);
                    JSONObject signal = new JSONObject().put("match_id", matchId).put("call_id", body.getString("callId"))
                            .put("type", body.getString("type")).put("payload", body.optJSONObject("payload"))
                            .put("created_at", System.currentTimeMillis()).put("match", true);
                    deliver(partner, signal);
                    return KeyServer.ok();
                }
                case "POST heartbeat":
                    heartbeats.put(matchId, System.currentTimeMillis());
                    return KeyServer.ok();
                default:
                    break;
            }
        }
        throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
    }

    /** A one-to-one signal to a user; a second device's answer to an answered call is refused. */
    private JSONObject signal(String device, AccountRoutes.Account me, JSONObject body) throws Exception {
        AccountRoutes.Account to = accounts.accounts.get(body.getString("to"));
        if (to == null) {
            throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
        }
        String callId = body.getString("callId");
        String type = body.getString("type");
        if (type.equals("offer")) {
            parties.put(callId, List.of(me.username, to.username));
        }
        if (type.equals("answer")) {
            String first = answered.putIfAbsent(callId, device);
            if (first != null && !first.equals(device)) {
                throw new KeyServer.Reply(409, new JSONObject().put("error", "answered"));
            }
            deliver(me, new JSONObject().put("type", "taken").put("call_id", callId).put("ciphertext", "answered")
                    .put("except_device", device));
        }
        deliver(to, new JSONObject().put("call_id", callId).put("type", type).put("from_username", me.username)
                .put("from_name", me.displayName).put("from_avatar", me.photo == null ? JSONObject.NULL : me.photo)
                .put("sender_pub", body.getString("senderPub")).put("ciphertext", body.getString("ciphertext"))
                .put("iv", body.getString("iv")).put("created_at", System.currentTimeMillis())
                .put("reason", body.has("reason") ? body.get("reason") : JSONObject.NULL));
        return KeyServer.ok();
    }

    private void deliver(AccountRoutes.Account to, JSONObject signal) throws JSONException {
        signals.computeIfAbsent(to, k -> new ArrayList<>()).add(signal.put("id", nextId++));
    }

    private JSONObject poll(String device, AccountRoutes.Account me, long after) throws JSONException {
        JSONArray mine = new JSONArray();
        JSONArray match = new JSONArray();
        for (JSONObject s : signals.getOrDefault(me, new ArrayList<>())) {
            if (s.getLong("id") > after && !device.equals(s.optString("except_device"))) {
                (s.optBoolean("match") ? match : mine).put(s);
            }
        }
        JSONArray rings = new JSONArray();
        JSONObject out = new JSONObject().put("signals", mine).put("match", match).put("rings", rings);
        for (Room room : rooms.values()) {
            Boolean joined = room.members.get(me.username);
            if (Boolean.FALSE.equals(joined)) {
                rings.put(new JSONObject().put("id", room.callId).put("groupId", room.group.id).put("groupName", room.group.name)
                        .put("name", room.starter.displayName).put("video", room.video));
            } else if (Boolean.TRUE.equals(joined)) {
                out.put("callId", room.callId).put("room", room(room, me));
            }
        }
        return out;
    }

    /** Joins group's call, or starts it; a member or someone rung in the call may. */
    private Room join(AccountRoutes.Account me, ContentRoutes.Group group, boolean video) throws Exception {
        Room room = null;
        for (Room r : rooms.values()) {
            if (r.group == group) {
                room = r;
            }
        }
        if (!group.members.contains(me) && (room == null || !room.members.containsKey(me.username))) {
            throw new KeyServer.Reply(403, new JSONObject().put("error", "notMember"));
        }
        if (room == null) {
            room = new Room(group, video, me);
            rooms.put(room.callId, room);
            for (AccountRoutes.Account a : group.members) {
                if (a != me) {
                    room.members.put(a.username, false);
                }
            }
        } else if (!Boolean.TRUE.equals(room.members.get(me.username)) && room.joined() >= ROOM_CAPACITY) {
            throw new KeyServer.Reply(409, new JSONObject().put("error", "full"));
        }
        room.members.put(me.username, true);
        if (room.joined() > 1 && room.startedAt == null) {
            room.startedAt = System.currentTimeMillis();
        }
        return room;
    }

    private void leave(AccountRoutes.Account me, Room room) {
        if (room != null) {
            room.members.remove(me.username);
            if (room.joined() == 0) {
                rooms.remove(room.callId);
            }
        }
    }

    /** Turns a one-to-one call into a group of its two parties and username. */
    private JSONObject add(AccountRoutes.Account me, String callId, String username) throws Exception {
        List<String> names = parties.get(callId);
        AccountRoutes.Account added = accounts.accounts.get(username);
        if (names == null || !names.contains(me.username) || added == null) {
            throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
        }
        ContentRoutes.Group group = accounts.content.addGroup(String.join(", ", names) + ", " + username, me.username);
        for (String name : names) {
            group.members.add(accounts.accounts.get(name));
        }
        group.members.add(added);
        return new JSONObject().put("groupId", group.id);
    }

    private JSONObject room(Room room, AccountRoutes.Account me) throws JSONException {
        JSONArray members = new JSONArray();
        for (Map.Entry<String, Boolean> e : room.members.entrySet()) {
            AccountRoutes.Account a = accounts.accounts.get(e.getKey());
            if (a != me) {
                String pub = keys.publicKeyOf(a);
                members.put(FeedRoutes.user(a).put("pending", !e.getValue()).put("allowDirect", true)
                        .put("publicKey", pub == null ? JSONObject.NULL : pub));
            }
        }
        return new JSONObject().put("id", room.callId).put("video", room.video).put("voiceForced", false)
                .put("canAdd", room.members.size() < ROOM_CAPACITY).put("groupName", room.group.name)
                .put("startedAt", room.startedAt == null ? JSONObject.NULL : room.startedAt).put("members", members);
    }

    private AccountRoutes.Account partner(AccountRoutes.Account me) {
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            if (a != me && me.match != null && me.match.equals(a.match)) {
                return a;
            }
        }
        return null;
    }

    private ContentRoutes.Group group(long id) throws Exception {
        ContentRoutes.Group group = accounts.content.groups.get(id);
        if (group == null) {
            throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
        }
        return group;
    }

    private static JSONArray iceServers() throws JSONException {
        return new JSONArray().put(new JSONObject().put("urls", new JSONArray().put("stun:127.0.0.1:3478")))
                .put(new JSONObject().put("urls", new JSONArray().put("turn:127.0.0.1:3478")).put("username", "why").put("credential", "relay"));
    }
}
