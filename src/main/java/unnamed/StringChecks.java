/*
 * Throws UnsupportedOperationException from its one static launch method on every call, whatever
 * scope, context, cancel action or flags it gets.
 */
package unnamed;

public final class StringChecks {
    private StringChecks() {
    }

    /** Placeholder for DocumentImporter's body 0: the job swap's launched body is not in these sources. */
    public static JobHandle launch(kotlinx.coroutines.CoroutineScope scope, Object context, JobCancelAction block, int flags) {
        throw new UnsupportedOperationException("The job swap's body is not in these sources");
    }
}
