/*
 * Implements a node of a circular, doubly linked list of byte segments, where the bytes from pos
 * up to limit are unread. The no-argument constructor gives an owned segment with a fresh
 * 8192-byte array, while sharedCopy gives a view over the same array. push links a segment after
 * this one, pop unlinks this one, and writeTo moves bytes from this segment into an owned target.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class Segment {
    public final byte[] data;
    public final boolean owner;
    public boolean shared;
    public Segment next;
    public Segment prev;
    public int limit;
    public int pos;

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Marks this segment as shared too, because both now point at one array; writeTo will not
     * compact a shared target.
     */
    public final Segment sharedCopy() {
        this.shared = true;
        return new Segment(this.data, this.pos, this.limit, true);
    }

    public final void push(Segment segment) {
        segment.prev = this;
        segment.next = this.next;
        Segment following = this.next;
        following.prev = segment;
        this.next = segment;
    }

    /**
     * Returns the following segment, or null when this was the only node in its ring, and leaves
     * this node with no links.
     */
    public final Segment pop() {
        Segment next = this.next;
        if (next == this) {
            next = null;
        }
        Segment previous = this.prev;
        previous.next = this.next;
        Segment following = this.next;
        following.prev = this.prev;
        this.next = null;
        this.prev = null;
        return next;
    }

    public final void writeTo(Segment segment, int byteCount) {
        if (!segment.owner) {
            CoroutineUtils.fail("only owner can write");
            return;
        }
        int limit = segment.limit;
        int newLimit = limit + byteCount;
        byte[] target = segment.data;
        if (newLimit > 8192) {
            if (segment.shared) {
                Failures.fail();
                return;
            }
            int start = segment.pos;
            // Compaction only helps if the unread bytes plus the new ones fit in 8192. For
            // example, pos 3000, limit 8000 and 500 more bytes give 5500, so the unread bytes
            // shift to index 0 and limit becomes 5000 before the copy.
            if (newLimit - start > 8192) {
                Failures.fail();
                return;
            }
            // Move the unread bytes to the front to make room.
            ArraysKt.copyInto(target, target, 0, start, limit);
            limit = segment.limit - segment.pos;
            segment.limit = limit;
            segment.pos = 0;
        }
        int pos = this.pos;
        // Copies byteCount bytes from this segment's read position to the target's limit, then
        // advances the target's limit and this segment's pos by the same count.
        ArraysKt.copyInto(this.data, target, limit, pos, pos + byteCount);
        segment.limit += byteCount;
        this.pos += byteCount;
    }
}
