/*
 * Part of the backend stand-in (see KeyServer), not the real server: the accounts, the named
 * actions of the account and match forms (POST /api/actions/<name>, multipart/form-data, answered
 * with {ok, redirect, params, error, message}) and the signed-in user (GET /api/v1/me), with
 * in-memory state. A device is signed in as the account created with the server unless a password
 * reset signed it in as another.
 */
package stubs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountRoutes {
    /** Wrong codes that end a password reset. */
    static final int MAX_RESET_TRIES = 5;
    /** How long a reset code lasts. */
    static final long RESET_MILLIS = 15 * 60_000;
    /** Who may see each item of a profile, as a new account starts. */
    static final Map<String, String> DEFAULT_PRIVACY = Map.of("birthday", "friends", "country", "public", "email", "only_me",
            "phone", "only_me", "friends", "friends", "discover", "public");
    static final List<String> AUDIENCES = List.of("public", "friends", "close", "family", "only_me");

    public static final class Account {
        public final long id;
        public final String username;
        public final String email;
        public String displayName;
        public String password;
        public String phone = "";
        public String bio = "";
        public String birthdate = "";
        public String country = "";
        public boolean verified;
        public JSONObject matchPreferences;
        public Long match;
        public String photo;
        public long lastSeenAt;
        /** Who may see each item of the profile. */
        public final Map<String, String> privacy = new LinkedHashMap<>(DEFAULT_PRIVACY);

        Account(long id, String username, String email, String password) {
            this.id = id;
            this.username = username;
            this.email = email;
            this.displayName = username;
            this.password = password;
        }
    }

    /** A code sent to an account's address, and the wrong tries so far. */
    private static final class Code {
        final Account account;
        final String code;
        final long expiresAt;
        String password;
        String backup;
        int tries;

        Code(Account account, String code) {
            this.account = account;
            this.code = code;
            this.expiresAt = System.currentTimeMillis() + RESET_MILLIS;
        }
    }

    private final KeyServer keys;
    private final SecureRandom random = new SecureRandom();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Account owner;
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Account> signups = new HashMap<>();
    private final Map<String, Code> resets = new HashMap<>();
    private final Map<Account, Code> changes = new HashMap<>();
    public final List<Account> searching = new ArrayList<>();
    private long nextMatch = 1;
    /** The actions behind the buttons and the user records. */
    public final ContentRoutes content = new ContentRoutes(this);
    /** What the screens load. */
    public final FeedRoutes feed = new FeedRoutes(this, content);
    /** Calls. */
    public final CallRoutes calls;

    AccountRoutes(KeyServer keys, String password) {
        this.keys = keys;
        calls = new CallRoutes(this, keys);
        owner = add("me", "me@example.org", password);
        owner.verified = true;
    }

    public Account add(String username, String email, String password) {
        Account account = new Account(accounts.size() + 1, username, email, password);
        accounts.put(username, account);
        return account;
    }

    /** Signs device in as username, as that user's own app would. */
    public void signIn(String device, String username) {
        sessions.put(device, accounts.get(username));
    }

    /** The account that device is signed in as. */
    Account user(String device) {
        return sessions.getOrDefault(device, owner);
    }

    /** The code last mailed for a password reset to email, as its owner would read it. */
    public String resetCode(String email) {
        for (Code c : resets.values()) {
            if (c.account.email.equals(email)) {
                return c.code;
            }
        }
        return null;
    }

    /** The code last mailed to username to confirm a password change. */
    public String changeCode(String username) {
        Code c = changes.get(accounts.get(username));
        return c == null ? null : c.code;
    }

    /** Starts a match search as username, as that user's own app would. */
    public void search(String username) throws JSONException {
        find(accounts.get(username));
    }

    JSONObject route(String device, String method, String path, Map<String, String> query, Multipart form) throws Exception {
        user(device).lastSeenAt = System.currentTimeMillis();
        if (method.equals("GET") && path.equals("/api/v1/me")) {
            return describe(user(device));
        }
        if (method.equals("GET") && path.startsWith("/api/v1/users/")) {
            return content.user(path.substring("/api/v1/users/".length()));
        }
        if (method.equals("GET")) {
            return feed.get(device, user(device), path, query, keys);
        }
        if (!method.equals("POST") || !path.startsWith("/api/actions/") || form == null) {
            throw new KeyServer.Reply(404, new JSONObject().put("error", "notFound"));
        }
        Account me = user(device);
        switch (path.substring("/api/actions/".length())) {
            case "register":
                return register(device, form);
            case "cancelSignup":
                Account signup = signups.remove(device);
                if (signup != null && !signup.verified) {
                    accounts.remove(signup.username);
                }
                return KeyServer.ok();
            case "requestPasswordReset":
                return requestReset(device, form.get("identifier").trim());
            case "resetPassword":
                return resetPassword(device, form);
            case "cancelReset":
                resets.remove(device);
                return KeyServer.ok();
            case "updateProfile":
                if (form.get("displayName").isBlank()) {
                    return refuse("nameRequired", "Enter a display name.");
                }
                me.displayName = form.get("displayName").trim();
                me.bio = form.get("bio");
                me.phone = form.get("phone");
                return KeyServer.ok();
            case "changePassword":
                return changePassword(me, form);
            case "confirmChange":
                return confirmChange(me, form);
            case "updatePrivacy":
                return updatePrivacy(me, form);
            case "saveMatchPreferences":
                return saveMatchPreferences(me, form);
            case "findMatch":
                return find(me);
            case "cancelMatchSearch":
                searching.remove(me);
                return KeyServer.ok();
            default:
                return content.action(me, path.substring("/api/actions/".length()), form);
        }
    }

    private JSONObject register(String device, Multipart form) throws JSONException {
        String username = form.get("username").trim();
        String email = form.get("email").trim().toLowerCase();
        if (username.isEmpty() || !email.contains("@") || form.get("displayName").isBlank()) {
            return refuse("required", "Fill in your username, name and email address.");
        }
        if (form.get("terms").isEmpty()) {
            return refuse("terms", "Accept the terms to sign up.");
        }
        if (form.get("password").length() < 8) {
            return refuse("passwordShort", "Use a password of at least 8 characters.");
        }
        for (Account a : accounts.values()) {
            if (a.username.equalsIgnoreCase(username)) {
                return refuse("usernameTaken", "That username is taken.");
            }
            if (a.email.equals(email)) {
                return refuse("emailTaken", "An account already uses that email address.");
            }
        }
        Account account = add(username, email, form.get("password"));
        account.displayName = form.get("displayName").trim();
        account.phone = form.get("phone");
        account.birthdate = form.get("birthdate");
        account.country = form.get("country");
        signups.put(device, account);
        return KeyServer.ok();
    }

    private JSONObject requestReset(String device, String identifier) throws JSONException {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(identifier) || a.username.equalsIgnoreCase(identifier)) {
                resets.put(device, new Code(a, newCode()));
                return KeyServer.ok().put("params", new JSONObject().put("to", a.email));
            }
        }
        return refuse("noAccount", "No account has that username or email address.");
    }

    private JSONObject resetPassword(String device, Multipart form) throws JSONException {
        Code reset = resets.get(device);
        if (reset == null || System.currentTimeMillis() > reset.expiresAt) {
            resets.remove(device);
            return refuse("resetExpired", "This reset code has expired. Ask for a new one.");
        }
        if (!reset.code.equals(form.get("code").trim())) {
            if (++reset.tries >= MAX_RESET_TRIES) {
                resets.remove(device);
                return refuse("resetTooMany", "Too many wrong codes. Ask for a new one.");
            }
            return refuse("resetWrong", "That code is not right.");
        }
        JSONObject refused = checkNewPassword(form.get("password"), form.get("confirm"));
        if (refused != null) {
            return refused;
        }
        resets.remove(device);
        reset.account.password = form.get("password");
        sessions.put(device, reset.account);
        return KeyServer.ok();
    }

    /** A change is staged with a code mailed to the account; confirmChange applies it. */
    private JSONObject changePassword(Account me, Multipart form) throws JSONException {
        if (!me.password.equals(form.get("current"))) {
            return refuse("wrongPassword", "Your current password is not right.");
        }
        JSONObject refused = checkNewPassword(form.get("next"), form.get("confirm"));
        if (refused != null) {
            return refused;
        }
        String backup = form.get("newBackup");
        if (keys.keysOf(me).hasPasswordBackup() && !keys.keysOf(me).isBackupOfKey(backup)) {
            return refuse("backupRequired", "Your key backup could not be moved to the new password.");
        }
        Code change = new Code(me, newCode());
        change.password = form.get("next");
        change.backup = backup;
        changes.put(me, change);
        return KeyServer.ok();
    }

    private JSONObject confirmChange(Account me, Multipart form) throws JSONException {
        Code change = changes.get(me);
        if (!form.get("kind").equals("password") || change == null || System.currentTimeMillis() > change.expiresAt) {
            changes.remove(me);
            return refuse("codeExpired", "This code has expired. Start again.");
        }
        if (!change.code.equals(form.get("code").trim())) {
            if (++change.tries >= MAX_RESET_TRIES) {
                changes.remove(me);
            }
            return refuse("codeWrong", "That code is not right.");
        }
        changes.remove(me);
        me.password = change.password;
        if (keys.keysOf(me).hasPasswordBackup()) {
            keys.keysOf(me).replaceBackup(change.backup);
        }
        return KeyServer.ok();
    }

    private JSONObject saveMatchPreferences(Account me, Multipart form) throws JSONException {
        int min;
        int max;
        try {
            min = Integer.parseInt(form.get("ageMin").trim());
            max = Integer.parseInt(form.get("ageMax").trim());
        } catch (NumberFormatException e) {
            return refuse("ageRange", "Enter the ages as numbers.");
        }
        if (min < 18 || max < min) {
            return refuse("ageRange", "The ages must be 18 or more, the lowest first.");
        }
        me.matchPreferences = new JSONObject().put("gender", form.get("gender")).put("marital", form.get("marital"))
                .put("role", form.get("role")).put("ageMin", min).put("ageMax", max)
                .put("verifiedOnly", form.get("verifiedOnly").equals("on"))
                .put("topics", new JSONArray(form.all("topics"))).put("seekGenders", new JSONArray(form.all("seekGenders")))
                .put("seekMarital", new JSONArray(form.all("seekMarital")));
        return KeyServer.ok();
    }

    /** Joins the search: with someone else searching, both are matched and sent to the match. */
    private JSONObject find(Account me) throws JSONException {
        if (me.match == null) {
            Account other = null;
            for (Account a : searching) {
                if (a != me) {
                    other = a;
                    break;
                }
            }
            if (other == null) {
                if (!searching.contains(me)) {
                    searching.add(me);
                }
                return KeyServer.ok();
            }
            searching.remove(other);
            searching.remove(me);
            me.match = other.match = nextMatch++;
        }
        return KeyServer.ok().put("redirect", "/match/" + me.match);
    }

    private JSONObject checkNewPassword(String password, String confirm) throws JSONException {
        if (password.length() < 8) {
            return refuse("passwordShort", "Use a password of at least 8 characters.");
        }
        if (!password.equals(confirm)) {
            return refuse("passwordMismatch", "The passwords do not match.");
        }
        return null;
    }

    private String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static JSONObject describe(Account a) throws JSONException {
        return new JSONObject().put("id", a.id).put("username", a.username).put("displayName", a.displayName)
                .put("email", a.email).put("phone", a.phone).put("bio", a.bio).put("privacy", new JSONObject(a.privacy));
    }

    /** Sets each item's audience, sent as aud_<item>; nothing changes when one is unknown. */
    private static JSONObject updatePrivacy(Account me, Multipart form) throws JSONException {
        Map<String, String> next = new LinkedHashMap<>();
        for (String field : form.fields.keySet()) {
            String key = field.startsWith("aud_") ? field.substring(4) : "";
            if (!me.privacy.containsKey(key) || !AUDIENCES.contains(form.get(field))) {
                return refuse("invalidPrivacy", "Pick who can see each item.");
            }
            next.put(key, form.get(field));
        }
        me.privacy.putAll(next);
        return KeyServer.ok();
    }

    static JSONObject refuse(String error, String message) throws JSONException {
        return new JSONObject().put("ok", false).put("error", error).put("message", message);
    }
}
