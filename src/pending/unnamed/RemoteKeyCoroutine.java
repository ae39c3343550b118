package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Continuation for CallManager.sendEncryptedSignal. Its fields keep that method's locals across
 * suspension.
 */
public final class RemoteKeyCoroutine extends Continuation3 {
    public KeyHandle keyPair;
    public String publicKey;
    public JSONObject payload;
    public String iv;
    public long timestamp;
    public Object input;
    public int state;
    public final CallManager owner;

    public RemoteKeyCoroutine(CallManager callManager, Continuation3 continuation3) {
        super(continuation3);
        this.owner = callManager;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.input = obj;
        // The top bit of state marks this as a resumption of the same continuation, so
        // sendEncryptedSignal reuses these fields rather than starting over.
        this.state |= Integer.MIN_VALUE;
        return this.owner.sendEncryptedSignal(this, null, null, null);
    }
}
