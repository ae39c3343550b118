/*
 * An immutable value holder; nothing here checks that frequency or duration is positive or that
 * startTime is non-negative.
 */
package unnamed;

/** One note of a tone: its frequency in Hz, and its start and length in seconds. */
public final class Note {
    public final double frequency;
    public final double startTime;
    public final double duration;

    public Note(double frequency, double startTime, double duration) {
        this.frequency = frequency;
        this.startTime = startTime;
        this.duration = duration;
    }
}
