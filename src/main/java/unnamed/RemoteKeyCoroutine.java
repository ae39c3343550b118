/*
 * Resumption object for CallManager.sendEncryptedSignal: when resumed it stores the incoming
 * result, flags its state and calls back into that method with itself as the continuation.
 */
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

public final class RemoteKeyCoroutine extends SuspendLambda {
    public KeyRing keyRing;
    public String publicKey;
    public JSONObject payload;
    public String iv;
    public long timestamp;
    public Object input;
    /**
     * Step counter; invokeSuspend sets its sign bit while keeping the lower bits before handing
     * this object back to the owner.
     */
    public int state;
    public final CallManager owner;

    public RemoteKeyCoroutine(CallManager callManager, kotlin.coroutines.Continuation<?> continuation) {
        super(0, continuation);
        this.owner = callManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE;
        // The owner's return value is passed straight back to whoever resumed this object.
        return this.owner.sendEncryptedSignal(null, null, null, this);
    }
}
