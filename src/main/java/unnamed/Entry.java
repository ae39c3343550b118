/*
 * Holds a text and a long selection. equals and hashCode compare the wrapped text and the
 * selection, so two entries built from equal values match although each has its own Payload.
 */
package unnamed;

/** One state of edited text: the text and the selection. */
public final class Entry {
    public final Payload payload;
    public final long selection;

    public Entry(String text, long selection) {
        this.payload = new Payload(text);
        this.selection = selection;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Entry && payload.text.equals(((Entry) other).payload.text)
                && selection == ((Entry) other).selection;
    }

    @Override
    public int hashCode() {
        // Equal entries share their text and selection, so they hash alike.
        return payload.text.hashCode() * 31 + Long.hashCode(selection);
    }

    /** The text of an entry. */
    public static final class Payload {
        public final String text;

        public Payload(String text) {
            this.text = text;
        }
    }
}
