package unnamed;

/**
 * Placeholder: a type that SecureKeyCoroutine's mode 0 hands on. Its members belong to code that
 * these sources do not hold.
 */
public interface SecondarySource {
}
