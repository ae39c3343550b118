/*
 * Immutable holder that pairs a ByteBuffer with a long offset and length, stored as given with no
 * bounds or null checks.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferRange {
    public final ByteBuffer buffer;
    public final long offset;
    public final long length;

    public ByteBufferRange(ByteBuffer buffer, long offset, long length) {
        super();
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }
}
