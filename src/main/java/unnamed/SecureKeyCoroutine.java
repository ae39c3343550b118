package unnamed;

import android.content.Context;

import com.whyoke.WhyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The mode byte selects one of four bodies: 0 launches two tasks, 1 encrypts a private-key JWK for
 * a peer, 2 decrypts a peer's reply, 3 downloads a URL into a file. first, second, third and
 * result carry each mode's captured values.
 */
public final class SecureKeyCoroutine extends SuspendLambda implements Function2 {
    public final byte mode;
    public final Object third;
    public final Object second;
    public final Object first;
    public Object result;

    /**
     * Leaves result unset; create fills it with the receiver scope for modes 0 and 3.
     */
    public SecureKeyCoroutine(Object first, Object second, Object third, Continuation2 continuation2, byte b) {
        super(2, continuation2);
        this.mode = b;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Used by modes 1 and 2, where result holds a captured value rather than the scope.
     */
    public SecureKeyCoroutine(Object result, Object first, Object second, Object third, Continuation2 continuation2, byte b) {
        super(2, continuation2);
        this.mode = b;
        this.result = result;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        switch (b) {
            case 0:
                ((SecureKeyCoroutine) create(continuation2, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((SecureKeyCoroutine) create(continuation2, coroutineScope)).invokeSuspend(unit);
            case 2:
                return ((SecureKeyCoroutine) create(continuation2, coroutineScope)).invokeSuspend(unit);
            default:
                return ((SecureKeyCoroutine) create(continuation2, coroutineScope)).invokeSuspend(unit);
        }
    }

    @Override // unnamed.SuspendLambda
    public final Continuation2 create(Continuation2 continuation2, Object obj) {
        byte b = this.mode;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (b) {
            case 0:
                SecureKeyCoroutine coroutine = new SecureKeyCoroutine((LaunchOwner) obj4, (PrimarySource) obj3, (SecondarySource) obj2, continuation2, (byte)0);
                coroutine.result = obj;
                return coroutine;
            case 1:
                return new SecureKeyCoroutine((ApiService) this.result, (String) obj4, (LinkRequest) obj3, (DeviceKey) obj2, continuation2, (byte)1);
            case 2:
                return new SecureKeyCoroutine((String) this.result, (LinkRequestKey) obj4, (JSONObject) obj3, (JSONObject) obj2, continuation2, (byte)2);
            default:
                SecureKeyCoroutine downloadCoroutine = new SecureKeyCoroutine((String) obj4, (Context) obj3, (String) obj2, continuation2, (byte)3);
                downloadCoroutine.result = obj;
                return downloadCoroutine;
        }
    }

    @Override // unnamed.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        try {
            byte b = this.mode;
            Object obj2 = null;
            Object obj3 = this.third;
            Object obj4 = this.second;
            Object obj5 = this.first;
            switch (b) {
                case 0: {
                    // Rethrows if the value this resumed with is a failure.
                    ResultChecks.throwOnFailure(obj);
                    CoroutineScope coroutineScope = (CoroutineScope) this.result;
                    LaunchOwner launchOwner = (LaunchOwner) obj5;
                    PrimarySource primarySource = (PrimarySource) obj4;
                    // Both tasks run concurrently in the received scope and neither is awaited, so
                    // this returns before they finish.
                    CoroutineLaunch.launch(coroutineScope, null, new PrimaryTask(launchOwner, primarySource, null, (byte)0), 1);
                    SecondarySource secondarySource = (SecondarySource) obj3;
                    CoroutineLaunch.launch(coroutineScope, null, new SecondaryTask(launchOwner, secondarySource, null, (byte)15), 1);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultChecks.throwOnFailure(obj);
                    // A new key pair per call. Its public key is returned with the ciphertext so
                    // the peer can derive the same AES key.
                    Pair generateEcKeyPair = ApiService.generateEcKeyPair();
                    PrivateKey privateKey = (PrivateKey)generateEcKeyPair.getFirst();
                    String publicKey = (String)generateEcKeyPair.getSecond();
                    String str = (String)obj5;
                    LinkRequest peerInfo = (LinkRequest)obj4;
                    SecretKeySpec keySpec = CryptoUtils.deriveAesKey(str, peerInfo.publicKey, privateKey);
                    // 12 random bytes, the standard GCM nonce length. A nonce must never repeat
                    // under one key.
                    byte[] bArray12 = new byte[12];
                    SecureRandom secureRandom = ApiService.secureRandom;
                    secureRandom.nextBytes(bArray12);
                    DeviceKey keyMaterial = (DeviceKey)obj3;
                    JSONObject publicJwk = new JSONObject(keyMaterial.pub);
                    // private key exported as a JWK, encrypted below with the derived AES key
                    JSONObject jwkHeader = new JSONObject().put("kty", "EC").put("crv", "P-256");
                    JSONObject put = jwkHeader.put("x", publicJwk.getString("x")).put("y", publicJwk.getString("y")).put("d", CryptoUtils.encodePrivateKey(keyMaterial.bytes));
                    JSONArray keyOps = new JSONArray().put("deriveBits");
                    JSONObject put2 = put.put("ext", true).put("key_ops", keyOps);
                    Cipher instance2 = Cipher.getInstance("AES/GCM/NoPadding");
                    // 128-bit authentication tag. Cipher mode 1 is ENCRYPT_MODE.
                    GCMParameterSpec gcmSpec = new GCMParameterSpec(128, bArray12);
                    instance2.init(1, keySpec, gcmSpec);
                    String jSONObject = put2.toString();
                    jSONObject.getClass();
                    Charset charset = Charsets.UTF_8;
                    byte[] doFinal = instance2.doFinal(jSONObject.getBytes(charset));
                    JSONObject put3 = new JSONObject().put("iv", CryptoUtils.toBase64(bArray12));
                    doFinal.getClass();
                    // Returns a JSON string {"iv","ct"} (both Base64) paired with the fresh public
                    // key.
                    return new Pair(put3.put("ct", CryptoUtils.toBase64(doFinal)).toString(), publicKey);
                }
                case 2: {
                    ResultChecks.throwOnFailure(obj);
                    SecureRandom secureRandom2 = ApiService.secureRandom;
                    String str2 = (String)this.result;
                    LinkRequestKey localKeyPair = (LinkRequestKey)obj5;
                    PrivateKey privateKey2 = localKeyPair.privateKey;
                    JSONObject jSONObject2 = (JSONObject)obj4;
                    String string = jSONObject2.getString("responderPub");
                    string.getClass();
                    // Mirrors mode 1: the key comes from the peer's "responderPub" and the local
                    // private key. Cipher mode 2 is DECRYPT_MODE.
                    SecretKeySpec keySpec2 = CryptoUtils.deriveAesKey(str2, string, privateKey2);
                    Cipher instance3 = Cipher.getInstance("AES/GCM/NoPadding");
                    JSONObject jSONObject3 = (JSONObject)obj3;
                    String string2 = jSONObject3.getString("iv");
                    string2.getClass();
                    byte[] ivBytes = Base64.getDecoder().decode(string2);
                    ivBytes.getClass();
                    GCMParameterSpec gcmSpec2 = new GCMParameterSpec(128, ivBytes);
                    instance3.init(2, keySpec2, gcmSpec2);
                    String string3 = jSONObject3.getString("ct");
                    string3.getClass();
                    byte[] decode2 = Base64.getDecoder().decode(string3);
                    decode2.getClass();
                    // GCM checks the tag here. A changed iv or ct, or a mismatched key, throws
                    // instead of returning bytes.
                    byte[] plain = instance3.doFinal(decode2);
                    plain.getClass();
                    Charset charset2 = Charsets.UTF_8;
                    // The decrypted text must be a JSON object or JSONObject throws.
                    return new JSONObject(new String(plain, charset2));
                }
                default: {
                    CoroutineScope coroutineScope2 = (CoroutineScope)this.result;
                    ResultChecks.throwOnFailure(obj);
                    String str3 = (String)obj5;
                    Context context = (Context)obj4;
                    String str4 = (String)obj3;
                    Object obj7;
                    // downloads the URL into the target file; the file on success, null otherwise
                    try {
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        WhyApp instance4 = WhyApp.instance;
                        HttpClient httpClient = ServiceLocator.get().getApi().httpClient;
                        RequestBuilder requestBuilder = new RequestBuilder((byte)9);
                        requestBuilder.url(str3);
                        HttpRequest request = new HttpRequest(requestBuilder);
                        httpClient.getClass();
                        // The request executes synchronously on the running thread.
                        HttpResponse response = new HttpCall(httpClient, request).execute();
                        try {
                            // An unsuccessful response gives null without creating the file.
                            if (response.isSuccessful) {
                                File targetFile = FileUtils.getTargetFile(context, str4);
                                FileOutputStream stream = new FileOutputStream(targetFile);
                                try {
                                    CommonUtils.copyTo(response.body.source().inputStream(), stream);
                                } catch (Throwable copyError) {
                                    // Closes the stream while keeping the copy error as the one
                                    // rethrown.
                                    CloseableUtils.closeFinally(stream, copyError);
                                    throw copyError;
                                }
                                stream.close();
                                obj7 = targetFile;
                            } else {
                                obj7 = null;
                            }
                        } catch (Throwable responseError) {
                            CloseableUtils.closeFinally(response, responseError);
                            throw responseError;
                        }
                        response.close();
                    } catch (Throwable th) {
                        // Any failure, whether network, I/O or HTTP, is captured here, so the
                        // result below is null rather than an exception.
                        obj7 = new ResultFailure(th);
                    }
                    return !(obj7 instanceof ResultFailure) ? obj7 : obj2;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
