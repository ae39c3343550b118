/*
 * A two-argument function object that stores an owner, a source and a mode byte. invoke always
 * throws UnsupportedOperationException naming the mode, and the continuation passed to the
 * constructor is not stored.
 */
package unnamed;

/**
 * Placeholder: the primary task that SecureKeyCoroutine's mode 0 launches. Its body is another
 * merged body that these sources do not hold, so running it throws.
 */
public final class PrimaryTask implements Function2 {
    public final LaunchOwner owner;
    public final PrimarySource source;
    public final byte mode;

    public PrimaryTask(LaunchOwner owner, PrimarySource source, Continuation2 continuation, byte mode) {
        this.owner = owner;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("PrimaryTask mode " + mode + " is not in these sources");
    }
}
