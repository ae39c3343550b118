/*
 * Loads the key pair for a match and then refreshes the conversation repeatedly while the
 * coroutine scope stays active. Nothing runs if an error is already set. A failed key pair load
 * stops everything: an ApiException's message goes to errorState, and any other exception is shown
 * through statusState. Inside the loop a refresh failure does not end polling, and busyState is
 * cleared after every attempt, whether it succeeds or fails.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class StatusPollCoroutine(
    val matchInfo: MatchInfo,
    val errorState: MutableState<String?>,
    val keyPairState: MutableState<KeyPairInfo?>,
    val busyState: MutableState<Boolean>,
    val statusState: MutableState<String?>,
    val ids: IntArray,
    val statusText: String,
    val dimension1: Dimension,
    val dimension2: Dimension,
    val dimension3: Dimension,
    val flags: BooleanArray,
    val state1: MutableState<Boolean>,
    val state2: MutableState<Boolean>,
    val state3: MutableState<Boolean>,
    val state4: MutableState<Boolean>,
    val state5: MutableState<Boolean>,
    val state6: MutableState<Boolean>,
    val state7: MutableState<Boolean>,
    val state8: MutableState<Boolean>,
    val state9: MutableState<Boolean>,
    val state10: MutableState<Boolean>,
    val state11: MutableState<Boolean>,
    val state12: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An error has already been reported, nothing to poll
        if (errorState.value != null) {
            return
        }
        try {
            // The key pair is stored in keyPairState before polling starts, and
            // refreshConversation receives that same state.
            keyPairState.value = AppServices.get().chatApi().getKeyPair(matchInfo.match.id)
        } catch (e: ApiException) {
            errorState.value = e.message
            busyState.value = false
            return
        } catch (e: Exception) {
            statusState.value = errorMessage(e)
            busyState.value = false
            return
        }
        // Refresh the conversation every three seconds while the scope is active
        do {
            if (!scope.isActive) {
                return
            }
            try {
                ChatScreens.refreshConversation(
                    ids, statusText, dimension1, dimension2, matchInfo, dimension3, flags, keyPairState,
                    state1, state2, state3, state4, state5, state6, state7, state8, state9,
                    state10, state11, state12
                )
            } catch (e: Throwable) {
                if (dimension2.isEmpty()) {
                    // A refresh error is shown only while dimension2 is empty. Otherwise the
                    // failure is swallowed and the next poll tries again.
                    statusState.value = errorMessage(e)
                }
            }
            busyState.value = false
            // delay suspends in a cancellable way, so cancelling the scope during the wait ends
            // the loop.
            delay(3000L)
        } while (scope.isActive)
    }
}
