/*
 * One coroutine class whose mode byte picks among four jobs: launching two tasks in a scope,
 * sealing an exported EC private key with an AES-GCM key derived using a fresh ephemeral key pair,
 * opening such a sealed reply with a local private key, and downloading a URL into a file. invoke
 * builds a fresh instance through create and runs invokeSuspend on it. create copies the captured
 * fields, and for modes 0 and 3 it also stores the coroutine scope in result.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class SecureKeyCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the job in invoke, create and invokeSuspend: 0 launch, 1 seal, 2 open, any other
     * value download.
     */
    public final byte mode;
    public final Object third;
    public final Object second;
    public final Object first;
    /**
     * In modes 0 and 3 holds the coroutine scope set by create; in mode 1 the ApiService, and in
     * mode 2 the string used for key derivation.
     */
    public Object result;

    /**
     * Used for modes 0 and 3, where result is filled in afterwards by create.
     */
    public SecureKeyCoroutine(Object first, Object second, Object third, Continuation2 continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Used for modes 1 and 2, which carry a fourth captured value in result.
     */
    public SecureKeyCoroutine(Object result, Object first, Object second, Object third, Continuation2 continuation, byte mode) {
        super(2, continuation);
        this.mode = mode;
        this.result = result;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation2 continuation = (Continuation2) completion;
        // Mode 0 discards what invokeSuspend returns and yields Unit; the other modes pass its
        // value on.
        switch (this.mode) {
            case 0:
                ((SecureKeyCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((SecureKeyCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
            case 2:
                return ((SecureKeyCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
            default:
                return ((SecureKeyCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation2 create(Continuation2 continuation, Object receiver) {
        // Each copy gets the new continuation; the receiver is kept in result only for modes 0 and
        // 3, while modes 1 and 2 copy this instance's result instead.
        switch (this.mode) {
            case 0:
                SecureKeyCoroutine coroutine = new SecureKeyCoroutine((LaunchOwner) this.first, (PrimarySource) this.second, (SecondarySource) this.third, continuation, (byte)0);
                coroutine.result = receiver;
                return coroutine;
            case 1:
                return new SecureKeyCoroutine((ApiService) this.result, (String) this.first, (LinkRequest) this.second, (DeviceKey) this.third, continuation, (byte)1);
            case 2:
                return new SecureKeyCoroutine((String) this.result, (LinkRequestKey) this.first, (JSONObject) this.second, (JSONObject) this.third, continuation, (byte)2);
            default:
                // Any mode other than 0, 1 and 2 is rebuilt as mode 3.
                SecureKeyCoroutine downloadCoroutine = new SecureKeyCoroutine((String) this.first, (Context) this.second, (String) this.third, continuation, (byte)3);
                downloadCoroutine.result = receiver;
                return downloadCoroutine;
        }
    }

    @Override
    public final Object invokeSuspend(Object resumed) {
        try {
            switch (this.mode) {
                case 0: {
                    ResultChecks.throwOnFailure(resumed);
                    CoroutineScope coroutineScope = (CoroutineScope) this.result;
                    LaunchOwner launchOwner = (LaunchOwner) this.first;
                    // Starts a PrimaryTask and a SecondaryTask in the stored scope, both sharing
                    // one launch owner, then returns Unit.
                    CoroutineLaunch.launch(coroutineScope, null, new PrimaryTask(launchOwner, (PrimarySource) this.second, null, (byte)0), 1);
                    CoroutineLaunch.launch(coroutineScope, null, new SecondaryTask(launchOwner, (SecondarySource) this.third, null, (byte)15), 1);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultChecks.throwOnFailure(resumed);
                    // A fresh ephemeral pair per call: its private half goes into the key
                    // derivation with the peer's public key, and its public half is returned in
                    // the Pair's second slot.
                    Pair ephemeralKeyPair = ApiService.generateEcKeyPair();
                    PrivateKey privateKey = (PrivateKey) ephemeralKeyPair.getFirst();
                    String publicKey = (String) ephemeralKeyPair.getSecond();
                    LinkRequest peerInfo = (LinkRequest) this.second;
                    SecretKeySpec keySpec = CryptoUtils.deriveAesKey((String) this.first, peerInfo.publicKey, privateKey);
                    // A new random 12-byte IV is drawn for every encryption, since GCM must not
                    // reuse an IV under the same key.
                    byte[] iv = new byte[12];
                    ApiService.secureRandom.nextBytes(iv);
                    DeviceKey keyMaterial = (DeviceKey) this.third;
                    JSONObject publicJwk = new JSONObject(keyMaterial.pub);
                    // private key exported as a JWK, encrypted below with the derived AES key
                    JSONObject jwk = new JSONObject().put("kty", "EC").put("crv", "P-256");
                    // x and y are copied from the stored public JWK, and d is encoded from the raw
                    // private key bytes.
                    jwk.put("x", publicJwk.getString("x")).put("y", publicJwk.getString("y")).put("d", CryptoUtils.encodePrivateKey(keyMaterial.bytes));
                    JSONArray keyOps = new JSONArray().put("deriveBits");
                    // ext marks the key as extractable and key_ops limits it to bit derivation
                    // once imported.
                    jwk.put("ext", true).put("key_ops", keyOps);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // 128-bit authentication tag.
                    GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmSpec);
                    byte[] ciphertext = cipher.doFinal(jwk.toString().getBytes(Charsets.UTF_8));
                    JSONObject sealed = new JSONObject().put("iv", CryptoUtils.toBase64(iv));
                    // Returns a Pair of the sealed JSON text, with base64 fields iv and ct, and
                    // the ephemeral public key.
                    return new Pair(sealed.put("ct", CryptoUtils.toBase64(ciphertext)).toString(), publicKey);
                }
                case 2: {
                    ResultChecks.throwOnFailure(resumed);
                    LinkRequestKey localKeyPair = (LinkRequestKey) this.first;
                    JSONObject reply = (JSONObject) this.second;
                    // getString throws a JSONException when the reply lacks responderPub, which
                    // ends the coroutine through the outer catch.
                    String responderPub = reply.getString("responderPub");
                    // Mirrors mode 1: the key comes from the peer's "responderPub" and the local
                    // private key.
                    SecretKeySpec keySpec = CryptoUtils.deriveAesKey((String) this.result, responderPub, localKeyPair.privateKey);
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    JSONObject sealed = (JSONObject) this.third;
                    byte[] iv = Base64.getDecoder().decode(sealed.getString("iv"));
                    GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmSpec);
                    byte[] ciphertext = Base64.getDecoder().decode(sealed.getString("ct"));
                    // doFinal verifies the GCM tag and throws when the key, IV or ciphertext does
                    // not match, so altered or misaddressed payloads never reach the JSON parser.
                    byte[] plain = cipher.doFinal(ciphertext);
                    // The decrypted bytes are read as UTF-8 JSON, matching how mode 1 encodes its
                    // plaintext.
                    return new JSONObject(new String(plain, Charsets.UTF_8));
                }
                default: {
                    ResultChecks.throwOnFailure(resumed);
                    String url = (String) this.first;
                    Context context = (Context) this.second;
                    String fileName = (String) this.third;
                    Object outcome;
                    // downloads the URL into the target file; the file on success, null otherwise
                    try {
                        HttpClient httpClient = ServiceLocator.get().getApi().httpClient;
                        RequestBuilder requestBuilder = new RequestBuilder((byte)9);
                        requestBuilder.url(url);
                        HttpRequest request = new HttpRequest(requestBuilder);
                        // requireNonNull fails fast when the locator gives no HTTP client; that
                        // failure is caught below and turns into a null result.
                        Objects.requireNonNull(httpClient);
                        HttpResponse response = new HttpCall(httpClient, request).execute();
                        try {
                            // A non-success status leaves the file untouched and yields null, but
                            // the response is still closed.
                            if (response.isSuccessful) {
                                File targetFile = FileUtils.getTargetFile(context, fileName);
                                FileOutputStream stream = new FileOutputStream(targetFile);
                                try {
                                    ByteStreamsKt.copyTo(response.body.source().inputStream(), stream, ConstantsKt.DEFAULT_BUFFER_SIZE);
                                } catch (Throwable copyError) {
                                    // closeFinally closes the stream while keeping the copy error
                                    // as the one rethrown; the outer catch then turns it into a
                                    // failure.
                                    CloseableKt.closeFinally(stream, copyError);
                                    throw copyError;
                                }
                                stream.close();
                                outcome = targetFile;
                            } else {
                                outcome = null;
                            }
                        } catch (Throwable responseError) {
                            // The response is closed on any error in this block, including a
                            // failure to open or write the file.
                            CloseableKt.closeFinally(response, responseError);
                            throw responseError;
                        }
                        response.close();
                    } catch (Throwable th) {
                        outcome = new ResultFailure(th);
                    }
                    // Any caught exception becomes null here, the same result as a non-success
                    // status, so this mode never throws for download errors.
                    return !(outcome instanceof ResultFailure) ? outcome : null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the declared return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
