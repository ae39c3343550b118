/*
 * Lists three sharing commands; the third also resets the replay cache when stopping.
 */
package unnamed;

public enum SharingCommand {
    START,
    STOP,
    STOP_AND_RESET_REPLAY_CACHE
}
