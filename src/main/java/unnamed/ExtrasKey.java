package unnamed;

/** The key of one creation extra. */
public interface ExtrasKey {
}
