package unnamed;

/**
 * The continuation type of the Java suspend bodies: a body and the copy that create makes of it.
 * The bodies in the build finish without suspending, so it declares nothing to resume.
 */
public interface Continuation2 {
}
