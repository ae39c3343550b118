/*
 * Polls one group's messages every three seconds while the scope is active and merges each
 * response into shared Compose state: the current call, the latest calls timestamp, the call list,
 * deleted messages and new messages. The last message id and callsAt act as cursors in the query,
 * so each request names what the client already holds.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject

suspend fun pollGroupMessages(
    enabled: Boolean,
    messages: SnapshotStateList<Message>, groupId: Long,
    calls: SnapshotStateList<Call>, callsAt: MutableState<Long>,
    currentCall: MutableState<JSONObject?>, scope: CoroutineScope
) {
    // When disabled, the function returns at once and never polls.
    if (!enabled) return

    while (scope.isActive) {
        try {
            val last = messages.lastOrNull()
            // An empty list sends after=0.
            val afterId = last?.id ?: 0L

            val response = ServiceLocator.get().httpClient
                .getJson("/api/groups/$groupId/messages?after=$afterId&calls=${callsAt.value}")

            currentCall.value = response.optJSONObject("call")
            // maxOf keeps the cursor from moving backwards; a stored 500 with a missing or smaller
            // callsAt (optLong gives 0 when absent) stays 500.
            callsAt.value = maxOf(callsAt.value, response.optLong("callsAt"))

            // Parse calls
            val callArray = response.optJSONArray("calls")
            val newCalls = if (callArray != null) {
                (0 until callArray.length()).mapNotNull { i -> callArray.optJSONObject(i)?.let { Call(it) } }
            } else emptyList()
            // Calls with the same id are removed before adding, so a call seen again replaces its
            // old copy instead of appearing twice.
            calls.removeAll { old -> newCalls.any { it.id == old.id } }
            calls.addAll(newCalls)

            // Handle deleted messages
            val deletedArray = response.optJSONArray("deletedIds")
            val deleted = if (deletedArray != null) {
                (0 until deletedArray.length()).map { deletedArray.getLong(it) }.toSet()
            } else emptySet()
            messages.removeAll { it.id in deleted }

            // Parse new messages
            val msgArray = response.optJSONArray("messages")
            val newMessages = if (msgArray != null) {
                (0 until msgArray.length()).mapNotNull { i -> msgArray.optJSONObject(i)?.let { parseMessage(it) } }
            } else emptyList()

            // Add unique messages
            val currentIds = messages.map { it.id }.toSet()
            // A message the server returns again is dropped here rather than shown twice.
            val filtered = newMessages.filter { it.id !in currentIds }
            if (filtered.isNotEmpty()) {
                messages.addAll(filtered)
            }
        } catch (e: Throwable) {
            // Silently handle errors
        }
        // The delay also runs after a caught error, so a failing request is retried every three
        // seconds.
        delay(3_000)
    }
}
