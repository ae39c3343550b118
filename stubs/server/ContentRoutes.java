/*
 * Part of the backend stand-in (see KeyServer), not the real server: the named actions behind the
 * buttons (comments, posts with media, groups, match reports and friend requests, identity
 * verification, the profile photo) and GET /api/v1/users/<id>, with in-memory state that the
 * actions change. It checks what it is sent, as the real server would.
 */
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentRoutes {
    public static final class Comment {
        public final long id;
        public final Long parentId;
        public final AccountRoutes.Account author;
        public final String content;
        public final long createdAt = System.currentTimeMillis();

        Comment(long id, Long parentId, AccountRoutes.Account author, String content) {
            this.id = id;
            this.parentId = parentId;
            this.author = author;
            this.content = content;
        }
    }

    public static final class Post {
        public final long id;
        public final AccountRoutes.Account author;
        public final String content;
        public final String visibility;
        public final String pageId;
        public final List<Multipart.FilePart> media;
        public final List<Comment> comments = new ArrayList<>();
        public final long createdAt = System.currentTimeMillis();

        Post(long id, AccountRoutes.Account author, String content, String visibility, String pageId, List<Multipart.FilePart> media) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.visibility = visibility;
            this.pageId = pageId;
            this.media = media;
        }
    }

    public static final class Group {
        public final long id;
        public final String name;
        public final AccountRoutes.Account owner;
        public String description = "";
        public boolean isPrivate;
        public final Set<AccountRoutes.Account> members = new LinkedHashSet<>();
        /** Join requests: each asker with the request's id and time. */
        public final Map<AccountRoutes.Account, long[]> requests = new LinkedHashMap<>();

        Group(long id, String name, AccountRoutes.Account owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            members.add(owner);
        }
    }

    /** An identity verification as submitted: the document type, the legal name and the documents. */
    public static final class Verification {
        public final String docType;
        public final String legalName;
        public final List<Multipart.FilePart> documents;

        Verification(String docType, String legalName, List<Multipart.FilePart> documents) {
            this.docType = docType;
            this.legalName = legalName;
            this.documents = documents;
        }
    }

    private final AccountRoutes accounts;
    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Reports as "reporter target reason: details", the target a match id or a kind and an id. */
    public final List<String> reports = new ArrayList<>();
    /** Friend requests, each the sender's and the addressee's usernames, with the request's id and time. */
    public final Map<List<String>, long[]> friendRequests = new LinkedHashMap<>();
    public final Map<AccountRoutes.Account, Verification> verifications = new LinkedHashMap<>();
    /** Profile photos by their address, which the user record names. */
    public final Map<String, Multipart.FilePart> photos = new LinkedHashMap<>();
    private long nextId = 1;

    ContentRoutes(AccountRoutes accounts) {
        this.accounts = accounts;
    }

    /** A group that owner made, as that user's own app would. */
    public Group addGroup(String name, String owner) {
        Group group = new Group(nextId++, name, accounts.accounts.get(owner));
        groups.put(group.id, group);
        return group;
    }

    /** A post that author wrote, as that user's own app would. */
    public Post addPost(String author, String content) {
        Post post = new Post(nextId++, accounts.accounts.get(author), content, "public", null, new ArrayList<>());
        posts.put(post.id, post);
        return post;
    }

    JSONObject user(String id) throws Exception {
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            if (String.valueOf(a.id).equals(id)) {
                return new JSONObject().put("user", new JSONObject().put("id", String.valueOf(a.id)).put("username", a.username)
                        .put("displayName", a.displayName).put("originUrl", a.photo == null ? JSONObject.NULL : a.photo)
                        .put("online", System.currentTimeMillis() - a.lastSeenAt < 5 * 60_000));
            }
        }
        throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
    }

    JSONObject action(AccountRoutes.Account me, String name, Multipart form) throws Exception {
        switch (name) {
            case "addComment":
                return addComment(me, form);
            case "createPost":
                return createPost(me, form);
            case "deleteGroup":
            case "joinGroup":
            case "cancelGroupRequest": {
                Group group = groups.get(id(form.get("groupId")));
                if (group == null) {
                    return AccountRoutes.refuse("notFound", "This group no longer exists.");
                }
                if (name.equals("deleteGroup")) {
                    if (group.owner != me) {
                        return AccountRoutes.refuse("forbidden", "Only the group's owner can do that.");
                    }
                    groups.remove(group.id);
                } else if (name.equals("cancelGroupRequest")) {
                    group.requests.remove(me);
                } else if (group.isPrivate) {
                    group.requests.putIfAbsent(me, stamp());
                } else {
                    group.members.add(me);
                }
                return KeyServer.ok();
            }
            case "reportMatch": {
                Long match = id(form.get("matchId"));
                if (match == null || !match.equals(me.match)) {
                    return AccountRoutes.refuse("notFound", "This match has ended.");
                }
                if (form.get("reason").isBlank()) {
                    return AccountRoutes.refuse("reasonRequired", "Pick a reason.");
                }
                reports.add(me.username + " " + match + " " + form.get("reason") + ": " + form.get("details"));
                return KeyServer.ok();
            }
            case "reportContent": {
                if (!exists(form.get("kind"), id(form.get("id")))) {
                    return AccountRoutes.refuse("notFound", "This is no longer here.");
                }
                reports.add(me.username + " " + form.get("kind") + " " + form.get("id") + " " + form.get("reason") + ": " + form.get("details"));
                return KeyServer.ok();
            }
            case "createGroup": {
                if (form.get("name").isBlank()) {
                    return AccountRoutes.refuse("nameRequired", "Enter a name for the group.");
                }
                Group group = addGroup(form.get("name").trim(), me.username);
                group.description = form.get("description").trim();
                group.isPrivate = form.get("visibility").equals("private");
                return KeyServer.ok().put("redirect", "/group/" + group.id);
            }
            case "befriendFromMatch":
                return befriend(me, id(form.get("matchId")));
            case "submitIdentityVerification":
                return verify(me, form);
            case "updateProfilePhoto": {
                if (form.files.size() != 1 || !form.files.get(0).mime.startsWith("image/")) {
                    return AccountRoutes.refuse("photoRequired", "Pick a photo.");
                }
                String kind = form.get("kind").equals("avatar") ? "avatar" : "cover";
                String url = "/media/" + me.id + "/" + kind + "-" + nextId++ + ".jpg";
                photos.put(url, form.files.get(0));
                if (kind.equals("avatar")) {
                    me.photo = url;
                }
                return KeyServer.ok().put("redirect", "/" + form.get("back"));
            }
            default:
                throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
        }
    }

    private JSONObject addComment(AccountRoutes.Account me, Multipart form) throws JSONException {
        Post post = posts.get(id(form.get("postId")));
        if (post == null) {
            return AccountRoutes.refuse("notFound", "This post is gone.");
        }
        if (form.get("content").isBlank()) {
            return AccountRoutes.refuse("contentRequired", "Write a comment first.");
        }
        Long parent = form.fields.containsKey("parentId") ? id(form.get("parentId")) : null;
        if (form.fields.containsKey("parentId") && post.comments.stream().noneMatch(c -> parent != null && c.id == parent)) {
            return AccountRoutes.refuse("notFound", "That comment is gone.");
        }
        post.comments.add(new Comment(nextId++, parent, me, form.get("content").trim()));
        return KeyServer.ok();
    }

    private JSONObject createPost(AccountRoutes.Account me, Multipart form) throws JSONException {
        List<Multipart.FilePart> media = new ArrayList<>(form.files);
        if (form.get("content").isBlank() && media.isEmpty()) {
            return AccountRoutes.refuse("empty", "Write something or add a photo or video.");
        }
        for (Multipart.FilePart part : media) {
            boolean poster = part.field.equals("poster");
            if (!(part.field.equals("image") || poster) || part.bytes.length == 0
                    || !(part.mime.startsWith("image/") || !poster && part.mime.startsWith("video/"))) {
                return AccountRoutes.refuse("badMedia", "This photo or video can't be used.");
            }
        }
        String visibility = form.get("visibility").isEmpty() ? "public" : form.get("visibility");
        String pageId = form.fields.containsKey("pageId") ? form.get("pageId") : null;
        Post post = new Post(nextId++, me, form.get("content").trim(), visibility, pageId, media);
        posts.put(post.id, post);
        return KeyServer.ok().put("params", new JSONObject().put("id", String.valueOf(post.id)));
    }

    private JSONObject befriend(AccountRoutes.Account me, Long match) throws JSONException {
        AccountRoutes.Account other = null;
        for (AccountRoutes.Account a : accounts.accounts.values()) {
            if (a != me && match != null && match.equals(a.match) && match.equals(me.match)) {
                other = a;
            }
        }
        if (other == null) {
            return AccountRoutes.refuse("notFound", "This match has ended.");
        }
        List<String> request = List.of(me.username, other.username);
        if (friendRequests.containsKey(request)) {
            return AccountRoutes.refuse("alreadySent", "You already sent a friend request.");
        }
        friendRequests.put(request, stamp());
        return KeyServer.ok();
    }

    private JSONObject verify(AccountRoutes.Account me, Multipart form) throws JSONException {
        List<Multipart.FilePart> documents = new ArrayList<>();
        for (Multipart.FilePart part : form.files) {
            if (part.field.equals("documents")) {
                documents.add(part);
            }
        }
        if (documents.isEmpty() || documents.size() > 3) {
            return AccountRoutes.refuse("documents", "Attach one to three documents.");
        }
        if (form.get("legalName").isBlank() || form.get("docType").isBlank()) {
            return AccountRoutes.refuse("required", "Enter your legal name and the document type.");
        }
        if (!form.get("consent").equals("on")) {
            return AccountRoutes.refuse("consent", "Agree to the check first.");
        }
        verifications.put(me, new Verification(form.get("docType"), form.get("legalName"), documents));
        return KeyServer.ok();
    }

    /** Whether the kind of thing with that id is here to report. */
    private boolean exists(String kind, Long id) {
        if (id == null) {
            return false;
        }
        switch (kind) {
            case "post":
                return posts.containsKey(id);
            case "comment":
                return posts.values().stream().anyMatch(p -> p.comments.stream().anyMatch(c -> c.id == id));
            case "group":
                return groups.containsKey(id);
            case "user":
                return accounts.accounts.values().stream().anyMatch(a -> a.id == id);
            default:
                return false;
        }
    }

    /** A new request's id and time. */
    long[] stamp() {
        return new long[] {nextId++, System.currentTimeMillis()};
    }

    /** The number in text, or null when it is none. */
    static Long id(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
