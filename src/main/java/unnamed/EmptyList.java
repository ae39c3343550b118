package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyList {
    /** The shared immutable empty list. */
    public static final List INSTANCE = Collections.emptyList();

    private EmptyList() {
    }
}
