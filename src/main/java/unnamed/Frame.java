/*
 * Base of metadata frames, each of which keeps the id it was built with.
 */
package unnamed;

/** A metadata frame, named by its id. */
public abstract class Frame {
    public final String id;

    protected Frame(String id) {
        this.id = id;
    }
}
