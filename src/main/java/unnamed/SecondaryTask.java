/*
 * A two-argument function object that stores an owner, a source and a mode byte. invoke always
 * throws UnsupportedOperationException naming the mode, and the continuation passed to the
 * constructor is not stored.
 */
package unnamed;

/**
 * Placeholder: the secondary task that SecureKeyCoroutine's mode 0 launches. Its body is another
 * merged body that these sources do not hold, so running it throws.
 */
public final class SecondaryTask implements Function2 {
    public final LaunchOwner owner;
    public final SecondarySource source;
    public final byte mode;

    public SecondaryTask(LaunchOwner owner, SecondarySource source, Continuation2 continuation, byte mode) {
        this.owner = owner;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("SecondaryTask mode " + mode + " is not in these sources");
    }
}
