/*
 * Linked segment of semaphore slots backed by an AtomicReferenceArray of
 * SemaphoreSymbols.segmentSize entries. Cancelling a slot overwrites it with the shared cancelled
 * marker, ignores the cause, and then reports the change through onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends LinkedSegment {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreSymbols.segmentSize);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreSymbols.segmentSize;
    }

    @Override
    public final void markCancelled(int index, ExecutionContext cause) {
        MarkerSymbol waitersReference = SemaphoreSymbols.cancelledMarker;
        slots.set(index, waitersReference);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }
}
