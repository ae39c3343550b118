/*
 * Runs one of three actions chosen by the kind byte, casting the receiver to the type that action
 * needs: 0 applies a locale code, 1 cancels a match search through the API and then resets its
 * state, and any other value shows a confirmation dialog and suspends.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

public class CancelSearchTask(private val kind: Byte, private val receiver: Any?) {
    public suspend fun run() {
        when (this.kind) {
            (0).toByte() -> {
                SessionManager.applyLocale((receiver as LocaleOption).code);
            }

            (1).toByte() -> {
                ServiceLocator.get().api.call("cancelMatchSearch")
                (receiver as MatchSearchState).reset()
            }

            else -> {
                // A receiver of the wrong type for the kind fails here with ClassCastException.
                val confirmation = receiver as PendingConfirmation
                // Shows the dialog and suspends until the stored continuation is resumed.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    confirmation.dialog.visible.value = true
                    confirmation.continuation = continuation
                }
            }
        }
    }
}
