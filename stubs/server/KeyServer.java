/*
 * Stand-in for the app's backend: the key server that ApiService talks to, with the routes of
 * AccountRoutes on the same port. It is not the real server. It holds, in memory, the keys of one
 * account and its devices, and serves only the /api/keys paths that ApiService calls. It checks
 * what it is sent: the account password, the PIN registration against the published key, the
 * unlock proof (locking after repeated wrong ones), the certification proof, and who may answer or
 * end a link request. Devices are told apart by the X-Device-Id header.
 *
 * Start: mvn -q test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java
 *          -Dexec.classpathScope=test -Dexec.mainClass=stubs.KeyServer -Dexec.args="8080 password"
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.KeyAgreement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KeyServer {
    /** Wrong unlock proofs in a row that lock the PIN backup. */
    public static final int MAX_ATTEMPTS = 5;
    /** How long a lock lasts, in seconds. */
    public static final long LOCK_SECONDS = 900;

    private static final class Device {
        final long id;
        String name;
        String ip;
        long lastSeenAt;
        final long createdAt = System.currentTimeMillis();

        Device(long id) {
            this.id = id;
        }
    }

    private static final class Link {
        final String id;
        final String requester;
        final String requesterPub;
        final String device;
        String responderPub;
        String sealed;

        Link(String id, String requester, String requesterPub, String device) {
            this.id = id;
            this.requester = requester;
            this.requesterPub = requesterPub;
            this.device = device;
        }
    }

    static final class Reply extends Exception {
        final int status;
        final JSONObject body;

        Reply(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The accounts, the account and match actions and the signed-in user. */
    public final AccountRoutes accounts;
    private final HttpServer server;
    private final KeyPair certifyKeys;
    private final String certifyPub;

    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Map<AccountRoutes.Account, Keys> keyring = new HashMap<>();
    /** The keys of the account that the request being served comes from. */
    private Keys current;

    /** Serves on 127.0.0.1 at port (0 picks a free one) for an account whose password is password. */
    public KeyServer(int port, String password) throws Exception {
        accounts = new AccountRoutes(this, password);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        certifyKeys = generator.generateKeyPair();
        ECPoint w = ((ECPublicKey) certifyKeys.getPublic()).getW();
        certifyPub = jwk(w.getAffineX(), w.getAffineY());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        KeyServer keyServer = new KeyServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Key server at " + keyServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        long retryAfter = -1;
        try {
            try {
                synchronized (this) {
                    reply = route(exchange).toString();
                }
            } catch (Reply r) {
                status = r.status;
                reply = r.body.toString();
                retryAfter = r.body.optLong("retryAfter", -1);
            } catch (JSONException | IllegalArgumentException e) {
                status = 400;
                reply = error("invalid").toString();
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"error\":\"server\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (retryAfter >= 0) {
            exchange.getResponseHeaders().set("Retry-After", String.valueOf(retryAfter));
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(HttpExchange exchange) throws Exception {
        String device = exchange.getRequestHeaders().getFirst("X-Device-Id");
        if (device == null) {
            throw new Reply(401, error("noDevice"));
        }
        Device record = devices.computeIfAbsent(device, k -> new Device(devices.size() + 1));
        String name = exchange.getRequestHeaders().getFirst("X-Device-Name");
        record.name = name != null ? name : "";
        record.lastSeenAt = System.currentTimeMillis();
        record.ip = exchange.getRemoteAddress().getAddress().getHostAddress();

        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Keys k = current = keysOf(accounts.user(device));
        if (CallRoutes.serves(path)) {
            return accounts.calls.route(device, accounts.user(device), method, path, query, method.equals("POST")
                    ? new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : null);
        }
        if (!path.startsWith("/api/keys")) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            return accounts.route(device, method, path, query, method.equals("POST")
                    ? new Multipart(type, exchange.getRequestBody().readAllBytes()) : null);
        }
        JSONObject body = method.equals("POST") || method.equals("PUT")
                ? new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                : null;
        switch (method + " " + path) {
            case "GET /api/keys":
                return k.state();
            case "POST /api/keys":
                return k.setKeys(device, body);
            case "GET /api/keys/certify":
                return new JSONObject().put("pub", certifyPub);
            case "POST /api/keys/certify":
                return k.certify(device, body);
            case "POST /api/keys/pin":
                return k.registerPin(device, body);
            case "POST /api/keys/unlock":
                return k.unlock(device, body);
            case "POST /api/keys/device-only":
                return k.deviceOnly(device, body);
            case "GET /api/keys/link":
                return getLink(device, query);
            case "POST /api/keys/link":
                return requestLink(device, record, body);
            case "PUT /api/keys/link":
                return answerLink(device, body);
            case "DELETE /api/keys/link":
                return endLink(device, query);
            default:
                throw new Reply(404, error("notFound"));
        }
    }

    /** One account's keys: its published key, backups, PIN, lock and the devices that hold the key. */
    final class Keys {
        private final Set<String> holders = new HashSet<>();
        private final Set<String> certified = new HashSet<>();
        private String publicKey;
        private String backup;
        private boolean hasBackup;
        private boolean pin;
        private boolean deviceOnly;
        private String pinSalt;
        private int pinRounds;
        private byte[] pinProofHash;
        private String pinBackup;
        private int failures;
        private long lockedUntil;

        private JSONObject state() throws JSONException {
            return new JSONObject().put("publicKey", publicKey == null ? JSONObject.NULL : publicKey)
                    .put("hasBackup", hasBackup).put("pin", pin).put("deviceOnly", deviceOnly)
                    .put("backup", backup == null ? JSONObject.NULL : backup)
                    .put("pinSalt", pinSalt == null ? JSONObject.NULL : pinSalt).put("pinRounds", pinRounds);
        }

        /** New keys: the sealed backup must be of the published key. The old PIN and proofs lapse. */
        private JSONObject setKeys(String device, JSONObject body) throws Exception {
            String pub = body.getString("publicKey");
            String sealed = body.getString("backup");
            JSONObject backupFields = new JSONObject(sealed);
            parseKey(pub);
            if (!pub.equals(backupFields.getString("pub")) || backupFields.getString("ct").isEmpty()
                    || backupFields.getString("salt").isEmpty() || backupFields.getInt("rounds") <= 0) {
                throw new Reply(400, error("invalid"));
            }
            publicKey = pub;
            backup = sealed;
            hasBackup = true;
            pin = false;
            deviceOnly = false;
            pinSalt = null;
            pinProofHash = null;
            pinBackup = null;
            failures = 0;
            lockedUntil = 0;
            holders.clear();
            certified.clear();
            holders.add(device);
            return ok();
        }

        /** The proof is SHA-256 over "why-certify-v1" and the ECDH secret of this server's key and the published key. */
        private JSONObject certify(String device, JSONObject body) throws Exception {
            if (publicKey == null) {
                throw new Reply(409, error("noKeys"));
            }
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(certifyKeys.getPrivate());
            agreement.doPhase(parseKey(publicKey), true);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update("why-certify-v1".getBytes(StandardCharsets.UTF_8));
            byte[] expected = digest.digest(agreement.generateSecret());
            if (!MessageDigest.isEqual(expected, Base64.getDecoder().decode(body.getString("proof")))) {
                throw new Reply(403, error("badProof"));
            }
            certified.add(device);
            holders.add(device);
            return ok();
        }

        private JSONObject registerPin(String device, JSONObject body) throws Exception {
            checkPassword(device, body);
            if (publicKey == null || !publicKey.equals(body.getString("pub"))) {
                throw new Reply(409, error("noDevice"));
            }
            JSONObject sealed = new JSONObject(body.getString("backup"));
            byte[] proof = Base64.getDecoder().decode(body.getString("proof"));
            int rounds = body.getInt("rounds");
            String salt = body.getString("salt");
            if (proof.length < 16 || rounds <= 0 || Base64.getDecoder().decode(salt).length < 8
                    || !publicKey.equals(sealed.getString("pub")) || sealed.getString("ct").isEmpty()) {
                throw new Reply(400, error("invalid"));
            }
            pinProofHash = MessageDigest.getInstance("SHA-256").digest(proof);
            pinSalt = salt;
            pinRounds = rounds;
            pinBackup = body.getString("backup");
            pin = true;
            failures = 0;
            lockedUntil = 0;
            holders.add(device);
            return ok();
        }

        /** Releases the PIN backup for the right proof; MAX_ATTEMPTS wrong ones lock it for LOCK_SECONDS. */
        private JSONObject unlock(String device, JSONObject body) throws Exception {
            if (pinBackup == null) {
                throw new Reply(409, error(deviceOnly ? "deviceOnly" : "noPin"));
            }
            long now = System.currentTimeMillis();
            if (now < lockedUntil) {
                throw new Reply(429, error("locked").put("retryAfter", (lockedUntil - now + 999) / 1000));
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(Base64.getDecoder().decode(body.getString("proof")));
            if (!MessageDigest.isEqual(hash, pinProofHash)) {
                failures++;
                if (failures >= MAX_ATTEMPTS) {
                    failures = 0;
                    lockedUntil = now + LOCK_SECONDS * 1000;
                    throw new Reply(429, error("locked").put("retryAfter", LOCK_SECONDS));
                }
                throw new Reply(403, error("wrongPin").put("retryAfter", failures));
            }
            failures = 0;
            holders.add(device);
            return new JSONObject().put("backup", pinBackup);
        }

        /** Only a device that has proved it holds the key may drop the server's copies of it. */
        private JSONObject deviceOnly(String device, JSONObject body) throws Exception {
            checkPassword(device, body);
            if (!certified.contains(device)) {
                throw new Reply(409, error("noDevice"));
            }
            deviceOnly = true;
            backup = null;
            pinBackup = null;
            return ok();
        }


        /** Whether the server holds the key's backup sealed under the account password. */
        boolean hasPasswordBackup() {
            return backup != null;
        }

        /** Whether sealed is a backup of the published key. */
        boolean isBackupOfKey(String sealed) {
            try {
                JSONObject fields = new JSONObject(sealed);
                return publicKey != null && publicKey.equals(fields.getString("pub")) && !fields.getString("ct").isEmpty();
            } catch (JSONException e) {
                return false;
            }
        }

        /** The password backup, resealed for a new account password. */
        void replaceBackup(String sealed) {
            backup = sealed;
        }
    }


    private JSONObject getLink(String device, Map<String, String> query) throws Exception {
        if (query.containsKey("devices")) {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, Device> entry : devices.entrySet()) {
                if (current.holders.contains(entry.getKey())) {
                    Device d = entry.getValue();
                    list.put(new JSONObject().put("id", d.id).put("device", d.name).put("lastSeenAt", d.lastSeenAt));
                }
            }
            return new JSONObject().put("devices", list);
        }
        if (query.containsKey("id")) {
            Link link = links.get(query.get("id"));
            if (link == null) {
                throw new Reply(404, error("gone"));
            }
            JSONObject o = describe(link);
            if (link.sealed != null) {
                o.put("responderPub", link.responderPub).put("sealed", link.sealed);
            }
            return o;
        }
        for (Link link : links.values()) {
            if (link.sealed == null && !link.requester.equals(device)) {
                return new JSONObject().put("request", describe(link));
            }
        }
        return new JSONObject();
    }

    private JSONObject requestLink(String device, Device record, JSONObject body) throws Exception {
        String pub = body.getString("pub");
        parseKey(pub);
        Link link = new Link(UUID.randomUUID().toString(), device, pub, record.name);
        links.put(link.id, link);
        return new JSONObject().put("id", link.id);
    }

    /** The answer carries the key sealed for the requester; only a device holding the key may give it, once. */
    private JSONObject answerLink(String device, JSONObject body) throws Exception {
        Link link = links.get(body.getString("id"));
        if (link == null) {
            throw new Reply(404, error("gone"));
        }
        if (!current.holders.contains(device) || link.requester.equals(device)) {
            throw new Reply(403, error("noDevice"));
        }
        if (link.sealed != null) {
            throw new Reply(409, error("answered"));
        }
        String responderPub = body.getString("responderPub");
        parseKey(responderPub);
        JSONObject sealed = new JSONObject(body.getString("sealed"));
        if (sealed.getString("iv").isEmpty() || sealed.getString("ct").isEmpty()) {
            throw new Reply(400, error("invalid"));
        }
        link.responderPub = responderPub;
        link.sealed = body.getString("sealed");
        return ok();
    }

    /** Rejects a request, or, from its requester once answered, completes the link. */
    private JSONObject endLink(String device, Map<String, String> query) throws Exception {
        Link link = links.remove(query.get("id"));
        if (link == null) {
            throw new Reply(404, error("gone"));
        }
        if (link.sealed != null && link.requester.equals(device)) {
            current.holders.add(device);
        }
        return ok();
    }

    /** The keys of account, made empty on first use. */
    Keys keysOf(AccountRoutes.Account account) {
        return keyring.computeIfAbsent(account, a -> new Keys());
    }

    /** The key that account publishes, or null. */
    String publicKeyOf(AccountRoutes.Account account) {
        return keysOf(account).publicKey;
    }

    /** The devices signed in to device's account, as the sessions list shows them; current is device. */
    JSONArray sessions(String device) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Device> entry : devices.entrySet()) {
            Device d = entry.getValue();
            if (accounts.user(entry.getKey()) != accounts.user(device)) {
                continue;
            }
            list.put(new JSONObject().put("id", d.id).put("device", d.name).put("ip", d.ip)
                    .put("createdAt", d.createdAt).put("lastSeenAt", d.lastSeenAt).put("current", entry.getKey().equals(device)));
        }
        return list;
    }

    private void checkPassword(String device, JSONObject body) throws Reply, JSONException {
        if (!accounts.user(device).password.equals(body.optString("password"))) {
            throw new Reply(403, error("wrongPassword"));
        }
    }

    private static JSONObject describe(Link link) throws JSONException {
        return new JSONObject().put("id", link.id).put("requesterPub", link.requesterPub).put("device", link.device);
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("ok", true);
    }

    private static JSONObject error(String code) throws JSONException {
        return new JSONObject().put("error", code);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return out;
    }

    /** The app's public key form: a P-256 JWK whose x and y are hex. */
    private static String jwk(BigInteger x, BigInteger y) throws JSONException {
        return new JSONObject().put("kty", "EC").put("crv", "P-256").put("x", x.toString(16)).put("y", y.toString(16)).toString();
    }

    private static PublicKey parseKey(String jwk) throws Exception {
        JSONObject o = new JSONObject(jwk);
        ECPoint point = new ECPoint(new BigInteger(o.getString("x"), 16), new BigInteger(o.getString("y"), 16));
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        try {
            return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, parameters.getParameterSpec(ECParameterSpec.class)));
        } catch (java.security.spec.InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
