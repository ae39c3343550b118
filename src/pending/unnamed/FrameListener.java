/*
 * Declares one callback that takes a long and an er2 payload.
 */
package unnamed;

public interface FrameListener {
    void onFrame(long j, er2 data);
}
