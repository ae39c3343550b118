package unnamed;

/** Something attached to a range of text, such as a link. */
public interface TextAnnotation {
}
