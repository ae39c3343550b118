/*
 * Base of navigation argument types: each subclass names its type and maps a text to a value,
 * while type and flags are fixed at construction.
 */
package unnamed;

/** The type of a navigation argument: it names the type and finds the value that a text names. */
public abstract class ArgType {
    public final Class type;
    public final int flags;

    public ArgType(Class type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    public abstract String typeName();

    public abstract Object findByName(String name);
}
