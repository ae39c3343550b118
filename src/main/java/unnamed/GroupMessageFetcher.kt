/*
 * Fetches one message of a group over HTTP. Only when the request succeeds and the reply is a
 * JSONObject does it set callback to the message id paired with 4; any failure, including a reply
 * of another type, leaves callback unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

object GroupMessageFetcher {
    class GroupMessageFetcher(
        private val groupId: Long,
        private val messageId: Long,
        private val callback: StateSource<Pair<Long, Int>?>
    ) {
        suspend fun invoke(scope: CoroutineScope) {
            val messageResult = runCatching {
                val api = ServiceLocator.get().httpClient
                api.get("/api/groups/${groupId}/messages?id=${messageId}") as JSONObject
            }
            messageResult.onSuccess {
                callback.value = Pair(messageId, 4)
            }
        }
    }
}
