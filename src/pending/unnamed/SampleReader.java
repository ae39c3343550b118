/*
 * Single-method interface taking an InputBuffer, a long offset and int flags, returning an int.
 */
package unnamed;

public interface SampleReader {

    int readSample(InputBuffer buffer, long offset, int flags);
}
