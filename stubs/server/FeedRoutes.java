/*
 * Part of the backend stand-in (see KeyServer), not the real server: the GET routes that fill the
 * screens (groups, conversations, friends, notifications, device sessions, the match, reels, a
 * post with its comments, a group's members, share targets and group chats), read from the same
 * in-memory state that the actions change. Messages from other users and friendships they accept
 * come in through the methods that tests call on this object, as those users' own apps would.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedRoutes {
    private static final class Line {
        final long id;
        final String from;
        final String to;
        final String content;
        final long createdAt = System.currentTimeMillis();

        Line(long id, String from, String to, String content) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.content = content;
        }
    }

    /** A group's chat: its messages, the ids deleted from it, its call log and its call in progress. */
    private static final class Chat {
        final List<Line> messages = new ArrayList<>();
        final Set<Long> deleted = new LinkedHashSet<>();
        final List<JSONObject> calls = new ArrayList<>();
        JSONObject active;
    }

    private final AccountRoutes accounts;
    private final ContentRoutes content;
    /** Accepted friendships, each the two usernames. */
    private final Set<Set<String>> friends = new LinkedHashSet<>();
    private final List<Line> direct = new ArrayList<>();
    private final Map<Long, Chat> chats = new LinkedHashMap<>();
    private long nextId = 1;

    FeedRoutes(AccountRoutes accounts, ContentRoutes content) {
        this.accounts = accounts;
        this.content = content;
    }

    /** to accepts from's friend request, or they become friends outright. */
    public void befriend(String from, String to) {
        content.friendRequests.remove(List.of(from, to));
        friends.add(Set.of(from, to));
    }

    public void directMessage(String from, String to, String text) {
        direct.add(new Line(nextId++, from, to, text));
    }

    /** A message that username posts in a group's chat; its id. */
    public long groupMessage(long groupId, String username, String text) {
        Line line = new Line(nextId++, username, null, text);
        chat(groupId).messages.add(line);
        return line.id;
    }

    public void deleteGroupMessage(long groupId, long id) {
        Chat chat = chat(groupId);
        chat.messages.removeIf(m -> m.id == id);
        chat.deleted.add(id);
    }

    /** Starts a call in the group, by username, or ends the one in progress when username is null. */
    public void groupCall(long groupId, String username, boolean video) throws JSONException {
        Chat chat = chat(groupId);
        long now = System.currentTimeMillis();
        if (username == null) {
            chat.active.put("endedAt", now);
            chat.active = null;
            return;
        }
        chat.active = new JSONObject().put("id", nextId++).put("startedBy", username).put("video", video)
                .put("startedAt", now).put("endedAt", 0);
        chat.calls.add(chat.active);
    }

    /** from sends to a friend request. */
    public void requestFriend(String from, String to) {
        content.friendRequests.put(List.of(from, to), content.stamp());
    }

    /** A user asks to join a private group. */
    public void requestToJoin(long groupId, String username) {
        content.groups.get(groupId).requests.put(accounts.accounts.get(username), content.stamp());
    }

    private Chat chat(long groupId) {
        return chats.computeIfAbsent(groupId, k -> new Chat());
    }

    boolean areFriends(String a, String b) {
        return !a.equals(b) && friends.contains(Set.of(a, b));
    }

    JSONObject get(String device, AccountRoutes.Account me, String path, Map<String, String> query, KeyServer keys) throws Exception {
        String[] parts = path.split("/");
        switch (path) {
            case "/api/v1/groups": {
                JSONArray list = new JSONArray();
                for (ContentRoutes.Group g : content.groups.values()) {
                    list.put(group(g).put("memberCount", g.members.size()).put("role", role(g, me))
                            .put("hasPendingRequest", g.requests.containsKey(me)));
                }
                return new JSONObject().put("groups", list);
            }
            case "/api/v1/conversations":
                return conversations(me);
            case "/api/v1/friends": {
                JSONArray mine = new JSONArray();
                JSONArray incoming = new JSONArray();
                JSONArray outgoing = new JSONArray();
                JSONArray suggested = new JSONArray();
                for (AccountRoutes.Account a : accounts.accounts.values()) {
                    if (a == me) {
                        continue;
                    }
                    JSONArray list = areFriends(me.username, a.username) ? mine
                            : content.friendRequests.containsKey(List.of(a.username, me.username)) ? incoming
                            : content.friendRequests.containsKey(List.of(me.username, a.username)) ? outgoing : suggested;
                    list.put(user(a));
                }
                return new JSONObject().put("friends", mine).put("incoming", incoming).put("outgoing", outgoing).put("suggested", suggested);
            }
            case "/api/v1/notifications":
                return notifications(me);
            case "/api/v1/sessions":
                return new JSONObject().put("sessions", keys.sessions(device));
            case "/api/v1/match":
                return new JSONObject().put("match", me.match == null ? JSONObject.NULL : match(me))
                        .put("searching", accounts.searching.contains(me));
            case "/api/v1/reels": {
                JSONArray list = new JSONArray();
                for (ContentRoutes.Post p : content.posts.values()) {
                    if (p.media.stream().anyMatch(m -> m.mime.startsWith("video/"))) {
                        list.put(post(p));
                    }
                }
                return new JSONObject().put("reels", list);
            }
            case "/api/share-targets": {
                JSONArray list = new JSONArray();
                for (AccountRoutes.Account a : accounts.accounts.values()) {
                    if (a != me && areFriends(me.username, a.username)) {
                        list.put(user(a));
                    }
                }
                return new JSONObject().put("friends", list);
            }
            default:
                break;
        }
        if (parts.length == 5 && path.startsWith("/api/v1/match/")) {
            if (me.match == null || !parts[4].equals(String.valueOf(me.match))) {
                throw notFound();
            }
            return new JSONObject().put("match", match(me));
        }
        if (parts.length == 5 && path.startsWith("/api/v1/posts/")) {
            ContentRoutes.Post p = content.posts.get(ContentRoutes.id(parts[4]));
            if (p == null) {
                throw notFound();
            }
            JSONArray comments = new JSONArray();
            for (ContentRoutes.Comment c : p.comments) {
                comments.put(new JSONObject().put("id", c.id).put("content", c.content).put("createdAt", c.createdAt)
                        .put("parentId", c.parentId == null ? JSONObject.NULL : c.parentId).put("mine", c.author == me)
                        .put("author", user(c.author)));
            }
            return new JSONObject().put("post", post(p)).put("comments", comments);
        }
        if (parts.length == 6 && path.startsWith("/api/v1/groups/") && parts[5].equals("members")) {
            return members(group(parts[4]), me);
        }
        if (parts.length == 5 && path.startsWith("/api/groups/") && parts[4].equals("messages")) {
            return messages(group(parts[3]), me, query);
        }
        throw notFound();
    }

    private JSONObject conversations(AccountRoutes.Account me) throws JSONException {
        Map<String, long[]> byFriend = new LinkedHashMap<>();
        for (Line line : direct) {
            String other = line.from.equals(me.username) ? line.to : line.to.equals(me.username) ? line.from : null;
            if (other != null) {
                long[] seen = byFriend.computeIfAbsent(other, k -> new long[2]);
                seen[0] = line.createdAt;
                seen[1] += line.to.equals(me.username) ? 1 : 0;
            }
        }
        JSONArray list = new JSONArray();
        JSONArray friendList = new JSONArray();
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            long[] seen = byFriend.get(a.username);
            if (seen != null) {
                list.put(new JSONObject().put("username", a.username).put("displayName", a.displayName)
                        .put("avatar", a.photo == null ? JSONObject.NULL : a.photo).put("lastAt", seen[0]).put("unread", seen[1]));
            }
            if (a != me && areFriends(me.username, a.username)) {
                friendList.put(user(a));
            }
        }
        return new JSONObject().put("conversations", list).put("friends", friendList);
    }

    private JSONObject notifications(AccountRoutes.Account me) throws JSONException {
        JSONArray items = new JSONArray();
        int requests = 0;
        for (ContentRoutes.Post p : content.posts.values()) {
            for (ContentRoutes.Comment c : p.comments) {
                if (p.author == me && c.author != me) {
                    items.put(item(c.id, "comment", c.author, c.createdAt).put("text", c.content).put("postId", p.id));
                }
            }
        }
        for (Map.Entry<List<String>, long[]> request : content.friendRequests.entrySet()) {
            if (request.getKey().get(1).equals(me.username)) {
                requests++;
                long[] stamp = request.getValue();
                items.put(item(stamp[0], "friendRequest", accounts.accounts.get(request.getKey().get(0)), stamp[1]));
            }
        }
        for (ContentRoutes.Group g : content.groups.values()) {
            for (Map.Entry<AccountRoutes.Account, long[]> request : g.requests.entrySet()) {
                if (g.owner == me) {
                    long[] stamp = request.getValue();
                    items.put(item(stamp[0], "groupRequest", request.getKey(), stamp[1]).put("groupId", g.id));
                }
            }
        }
        int messages = 0;
        for (Line line : direct) {
            messages += line.to.equals(me.username) ? 1 : 0;
        }
        return new JSONObject().put("items", items)
                .put("counts", new JSONObject().put("messages", messages).put("requests", requests).put("notifications", items.length()));
    }

    private JSONObject members(ContentRoutes.Group g, AccountRoutes.Account me) throws JSONException {
        JSONArray members = new JSONArray();
        for (AccountRoutes.Account a : g.members) {
            members.put(user(a).put("role", a == g.owner ? "owner" : "member"));
        }
        JSONArray requests = new JSONArray();
        for (AccountRoutes.Account a : g.requests.keySet()) {
            requests.put(user(a));
        }
        JSONArray addable = new JSONArray();
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            if (!g.members.contains(a) && areFriends(me.username, a.username)) {
                addable.put(user(a));
            }
        }
        String role = role(g, me);
        JSONArray perms = new JSONArray();
        if ("owner".equals(role)) {
            perms.put("add").put("remove").put("approve").put("edit").put("messages");
        } else if (role != null) {
            perms.put("messages");
        }
        return new JSONObject().put("group", group(g)).put("role", role == null ? JSONObject.NULL : role).put("perms", perms)
                .put("members", members).put("requests", "owner".equals(role) ? requests : new JSONArray()).put("addable", addable);
    }

    private JSONObject messages(ContentRoutes.Group g, AccountRoutes.Account me, Map<String, String> query) throws Exception {
        if (!g.members.contains(me)) {
            throw new KeyServer.Reply(403, new JSONObject().put("error", "notMember"));
        }
        Chat chat = chat(g.id);
        if (query.containsKey("id")) {
            Long wanted = ContentRoutes.id(query.get("id"));
            for (Line line : chat.messages) {
                if (wanted != null && line.id == wanted) {
                    return new JSONObject().put("message", message(line, me));
                }
            }
            throw notFound();
        }
        long after = query.containsKey("after") ? ContentRoutes.id(query.get("after")) : 0;
        long callsAt = query.containsKey("calls") ? ContentRoutes.id(query.get("calls")) : 0;
        JSONArray messages = new JSONArray();
        for (Line line : chat.messages) {
            if (line.id > after) {
                messages.put(message(line, me));
            }
        }
        JSONArray calls = new JSONArray();
        long latest = callsAt;
        for (JSONObject call : chat.calls) {
            long at = Math.max(call.getLong("startedAt"), call.getLong("endedAt"));
            if (at > callsAt) {
                calls.put(call);
                latest = Math.max(latest, at);
            }
        }
        return new JSONObject().put("messages", messages).put("deletedIds", new JSONArray(chat.deleted)).put("calls", calls)
                .put("callsAt", latest).put("call", chat.active == null ? JSONObject.NULL : chat.active);
    }

    private JSONObject match(AccountRoutes.Account me) throws JSONException {
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            if (a != me && me.match.equals(a.match)) {
                return new JSONObject().put("id", me.match).put("partner", user(a));
            }
        }
        return new JSONObject().put("id", me.match);
    }

    private JSONObject post(ContentRoutes.Post p) throws JSONException {
        JSONArray media = new JSONArray();
        for (Multipart.FilePart part : p.media) {
            media.put(new JSONObject().put("field", part.field).put("type", part.mime).put("name", part.fileName));
        }
        return new JSONObject().put("id", p.id).put("author", user(p.author)).put("content", p.content)
                .put("visibility", p.visibility).put("commentCount", p.comments.size()).put("createdAt", p.createdAt)
                .put("page", p.pageId == null ? JSONObject.NULL : new JSONObject().put("id", p.pageId).put("name", p.pageId))
                .put("media", media);
    }

    private static JSONObject message(Line line, AccountRoutes.Account me) throws JSONException {
        return new JSONObject().put("id", line.id).put("username", line.from).put("content", line.content)
                .put("createdAt", line.createdAt).put("mine", line.from.equals(me.username));
    }

    private static JSONObject item(long id, String type, AccountRoutes.Account from, long at) throws JSONException {
        return new JSONObject().put("id", id).put("type", type).put("name", from.displayName).put("username", from.username)
                .put("avatar", from.photo == null ? JSONObject.NULL : from.photo).put("createdAt", at).put("read", false);
    }

    static JSONObject user(AccountRoutes.Account a) throws JSONException {
        return new JSONObject().put("id", a.id).put("username", a.username).put("displayName", a.displayName)
                .put("avatar", a.photo == null ? JSONObject.NULL : a.photo).put("bio", a.bio);
    }

    private static JSONObject group(ContentRoutes.Group g) throws JSONException {
        return new JSONObject().put("id", g.id).put("name", g.name).put("description", g.description)
                .put("visibility", g.isPrivate ? "private" : "public");
    }

    private ContentRoutes.Group group(String id) throws Exception {
        ContentRoutes.Group g = content.groups.get(ContentRoutes.id(id));
        if (g == null) {
            throw notFound();
        }
        return g;
    }

    private static String role(ContentRoutes.Group g, AccountRoutes.Account me) {
        return g.owner == me ? "owner" : g.members.contains(me) ? "member" : null;
    }

    private static KeyServer.Reply notFound() throws JSONException {
        return new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
    }
}
