/*
 * Comment frame tagged "COMM" that carries a language, a description and an optional text, with
 * equality and hashing over those three values.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends Frame {

    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                // Requires exactly this class rather than using instanceof, so an instance of any
                // subclass never equals a CommentFrame.
                if (CommentFrame.class == otherClass) {
                    CommentFrame commentFrame = (CommentFrame) other;
                    // Only text is compared with null tolerance. Description and language are
                    // compared with equals called on this frame's values.
                    if (this.description.equals(commentFrame.description) && this.language.equals(commentFrame.language) && Objects.equals(this.text, commentFrame.text)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds language into the seed first and then description, using HashCombiner with
        // multiplier 31. The text hash is added last, and a null text adds 0.
        int languageHash = HashCombiner.combine(this.language, 527, 31);
        int descriptionHash = HashCombiner.combine(this.description, languageHash, 31);
        String text = this.text;
        return descriptionHash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Starts with the id inherited from Frame, followed by the three fields, for example
        // "<id>: language=..., description=..., text=...".
        return new StringBuilder(this.id).append(": language=").append(this.language).append(", description=").append(this.description).append(", text=")
                .append(this.text).toString();
    }
}
