/*
 * Two polling loops keep a match screen in step with the server until their coroutine scope is
 * cancelled. syncMessages reads new messages, the ended flag and deleted ids every 2.5 seconds and
 * writes them into the shared message list and Compose state. pollStatus fetches match status
 * every 5 seconds while the call manager is idle, adding a heartbeat at most every five minutes.
 * Both loops swallow every error and keep polling.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class MatchChatSync {
    suspend fun syncMessages(
        scope: CoroutineScope,
        messages: MutableList<ChatMessage>,
        matchId: Long,
        isMatchEnded: MutableState<Boolean>
    ) {
        while (scope.isActive) {
            try {
                // The cursor is the id of the last element, so an empty list asks for everything
                // after 0.
                val after = messages.lastOrNull()?.id ?: 0L
                val response = ServiceLocator.get().httpClient.getJson(
                    path = "/api/match/$matchId/messages?after=$after"
                )

                isMatchEnded.value = response.optBoolean("ended")

                val deletedArray = response.optJSONArray("deletedIds")
                val deletedIds = if (deletedArray != null) {
                    List(deletedArray.length()) { deletedArray.getLong(it) }.toSet()
                } else setOf<Long>()

                messages.removeAll { it.id in deletedIds }

                val messageArray = response.optJSONArray("messages")
                val received = if (messageArray == null) listOf() else buildList(messageArray.length()) {
                    for (i in 0 until messageArray.length()) {
                        // Entries that are not objects are skipped, but a missing id or created_at
                        // makes getLong throw, dropping the whole batch until the next poll.
                        val item = messageArray.optJSONObject(i) ?: continue
                        val file = item.optJSONObject("file")
                        // A file counts only when present and not expired. For example, an
                        // unexpired "image/png" file puts its url in both localImagePath and
                        // fileUrl, while an expired one leaves both null but still keeps ext and
                        // mime.
                        val fileAvailable = file != null && !file.optBoolean("expired")
                        val id = item.getLong("id")
                        val mine = item.optBoolean("mine")
                        val content = item.optString("content")
                        val createdAt = item.getLong("created_at")
                        val imagePath = if (!fileAvailable ||
                            !file.optString("mime").startsWith("image/")) null
                            else file.optString("url")
                        val fileExt = file?.optString("ext")
                        val fileUrl = if (fileAvailable)
                            file.optString("url") else null
                        val fileMime = file?.optString("mime") ?: ""
                        add(ChatMessage(
                            id = id,
                            isSelf = mine,
                            text = content,
                            localImagePath = imagePath,
                            fileExt = fileExt,
                            fileUrl = fileUrl,
                            fileMime = fileMime
                        ))
                    }
                }

                // Received messages are checked against the current list, so ids delivered again
                // are not added twice.
                messages.addAll(received.filter { message ->
                    messages.none { it.id == message.id }
                })
            } catch (ignored: Throwable) { }
            // The delay also runs after a failure, so errors retry at the same pace.
            delay(2500L)
        }
    }

    suspend fun pollStatus(
        scope: CoroutineScope,
        matchInfo: MatchStatus,
        webrtcState: MutableState<String?>,
        statusFlow: MutableState<MatchStatus>
    ) {
        var lastHeartbeatAt = 0L
        // The loop stops for good once webrtcState holds any value.
        while (scope.isActive && webrtcState.value == null) {
            if (CallManager2.currentState() == CallState.Idle) {
                // lastHeartbeatAt starts at 0, so the first idle pass sends a heartbeat at once.
                // The timestamp is set before the call, so a failed heartbeat still waits the full
                // 300000 ms before the next try.
                if (System.currentTimeMillis() - lastHeartbeatAt > 300_000L) {
                    lastHeartbeatAt = System.currentTimeMillis()
                    try {
                        ServiceLocator.get().matchRepository().heartbeat(matchInfo.match?.id)
                    } catch (ignored: Throwable) { }
                }
                try {
                    statusFlow.value = ServiceLocator.get().matchRepository().fetchStatus()
                } catch (ignored: Throwable) { }
            }
            delay(5000L)
        }
    }
}
