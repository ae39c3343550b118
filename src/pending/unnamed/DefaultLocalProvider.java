/*
 * Returns a default value chosen by id each time a() is called. Most ids pass a local's name to
 * LocalProviderError.b and then throw; the rest return null, a fixed Float or Boolean, a
 * q93.w-wrapped value, a new main-looper Handler, or the EC parameters of the secp256r1 curve.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.security.AlgorithmParameters;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

public final class DefaultLocalProvider implements ActionCallback {

    /**
     * Ids 0 to 28 have their own case; any other value, negative ones included, takes the EC
     * branch.
     */
    public final byte id;

    public DefaultLocalProvider(byte id) {
        super();
        this.id = id;
    }

    @Override
    public final Object a() {
        // The try spans every case so that checked exceptions from AlgorithmParameters can leave
        // a(), which declares none.
        try {
            switch (this.id) {
                case 0:
                    LocalProviderError.b("LocalViewConfiguration");
                    // Should LocalProviderError.b return, throw null still ends the call with a
                    // NullPointerException; every named case repeats this pattern.
                    throw null;
                case 1:
                    LocalProviderError.b("LocalWindowInfo");
                    throw null;
                case 2:
                    return new LocalDefault();
                case 3:
                    // Ids 3, 17 and 18 default to null.
                    return null;
                case 4:
                    LocalProviderError.b("LocalAutofillTree");
                    throw null;
                case 5:
                    LocalProviderError.b("LocalAutofillManager");
                    throw null;
                case 6:
                    LocalProviderError.b("LocalClipboardManager");
                    throw null;
                case 7:
                    LocalProviderError.b("LocalClipboard");
                    throw null;
                case 8:
                    LocalProviderError.b("LocalGraphicsContext");
                    throw null;
                case 9:
                    LocalProviderError.b("LocalFontFamilyResolver");
                    throw null;
                case 10:
                    LocalProviderError.b("LocalDensity");
                    throw null;
                case 11:
                    LocalProviderError.b("LocalFocusManager");
                    throw null;
                case 12:
                    LocalProviderError.b("LocalFontLoader");
                    throw null;
                case 13:
                    LocalProviderError.b("LocalHapticFeedback");
                    throw null;
                case 14:
                    LocalProviderError.b("LocalInputManager");
                    throw null;
                case 15:
                    LocalProviderError.b("LocalLayoutDirection");
                    throw null;
                case 16:
                    LocalProviderError.b("LocalProvidableLocaleList");
                    throw null;
                case 17:
                    return null;
                case 18:
                    return null;
                case 19:
                    LocalProviderError.b("LocalTextToolbar");
                    throw null;
                case 20:
                    LocalProviderError.b("LocalUriHandler");
                    throw null;
                case 21:
                    // Id 21 alone reports through Diagnostics.b and ends with UnsupportedDefault
                    // instead.
                    Diagnostics.b("Unexpected call to default provider");
                    throw new UnsupportedDefault();
                case 22:
                    // Ids 22 and 23 wrap their initial value with q93.w: an Entry built from 0L,
                    // null and 7, and Boolean.FALSE.
                    return q93.w(new Entry(0L, null, 7));
                case 23:
                    return q93.w(Boolean.FALSE);
                case 24:
                    // Ids 24 and 25 both give 0.0F, id 26 gives 1.0F and id 27 gives Boolean.TRUE.
                    return Float.valueOf(0.0F);
                case 25:
                    return Float.valueOf(0.0F);
                case 26:
                    return Float.valueOf(1.0F);
                case 27:
                    return Boolean.TRUE;
                case 28: {
                    // Each call for id 28 builds a new Handler on the main thread's Looper, so
                    // callers never share one.
                    Looper mainLooper = Looper.getMainLooper();
                    return new Handler(mainLooper);
                }
                default: {
                    // getInstance throws NoSuchAlgorithmException and init throws
                    // InvalidParameterSpecException when EC or the curve is unavailable; either
                    // leaves a() unwrapped.
                    AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
                    parameters.init(new ECGenParameterSpec("secp256r1"));
                    return (ECParameterSpec) parameters.getParameterSpec(ECParameterSpec.class);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
