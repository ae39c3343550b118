package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject

class MatchChatSync {
    suspend fun syncMessages(
        scope: CoroutineScope,
        messages: MutableList<ChatMessage>,
        matchId: Long,
        isMatchEnded: MutableState<Boolean>
    ) {
        while (scope.isActive) {
            try {
                // The cursor is the id of the last message, so the list must stay in ascending id
                // order; an empty list sends 0 and fetches everything.
                val useR8 = messages.lastOrNull()?.id ?: 0L
                val r8Response = ServiceLocator.get().httpClient.getJson(
                    path = "/api/match/$matchId/messages?after=$useR8"
                )

                val errorHandler = r8Response as JSONObject
                isMatchEnded.value = errorHandler.optBoolean("ended")

                val closeErrorHandler = errorHandler.optJSONArray("deletedIds")
                val deletedIds = if (closeErrorHandler != null) {
                    List(closeErrorHandler.length()) { closeErrorHandler.getLong(it) }.toSet()
                } else setOf<Long>()

                // Deletions run before new messages are added; unknown ids are ignored.
                messages.removeAll { it.id in deletedIds }

                val fileHandler = errorHandler.optJSONArray("messages")
                val fileStreamHandler = if (fileHandler == null) listOf() else buildList(fileHandler.length()) {
                    for (i in 0 until fileHandler.length()) {
                        val itemHandler = fileHandler.optJSONObject(i) ?: continue
                        val codeProvider = itemHandler.optJSONObject("file")
                        val fileStorage = codeProvider != null && !codeProvider.optBoolean("expired")
                        // A missing id or created_at throws and drops this whole batch, but the
                        // ended flag and deletions above are already applied.
                        val errorEventHandler = itemHandler.getLong("id")
                        val deletedEventHandler = itemHandler.optBoolean("mine")
                        val newStorageEventHandler = itemHandler.optString("content")
                        val appEventHandler = itemHandler.getLong("created_at")
                        // Only non-expired files with an image MIME type get an image path, while
                        // any non-expired file keeps its URL.
                        val newLRUEventHandler = if (!fileStorage || codeProvider == null || 
                            !codeProvider.optString("mime").startsWith("image/")) null 
                            else codeProvider.optString("url")
                        val codeExpiry = codeProvider?.optString("ext")
                        val fileName = if (fileStorage && codeProvider != null) 
                            codeProvider.optString("url") else null
                        val fileMime = codeProvider?.optString("mime") ?: ""
                        add(ChatMessage(
                            id = errorEventHandler,
                            isSelf = deletedEventHandler,
                            text = newStorageEventHandler,
                            localImagePath = newLRUEventHandler,
                            fileExt = codeExpiry,
                            fileUrl = fileName,
                            fileMime = fileMime
                        ))
                    }
                }

                // Ids already present are skipped, so overlapping polls don't duplicate messages.
                messages.addAll(fileStreamHandler.filter { codeFile ->
                    messages.none { it.id == codeFile.id }
                })
            } catch (overrideError: Throwable) { }
            delay(2500L)
        }
    }

    suspend fun pollStatus(
        scope: CoroutineScope,
        matchInfo: MatchStatus,
        webrtcState: MutableState<String?>,
        statusFlow: MutableState<MatchStatus>
    ) {
        var statusDurationMs = 0L
        // Polling ends once webrtcState becomes non-null.
        while (scope.isActive && webrtcState.value == null) {
            if (CallManager2.currentState() == CallState.Idle) {
                // Starting from 0 sends a heartbeat on the first idle pass, then at most every
                // five minutes; the time is stamped before the call, so a failure waits the full
                // interval.
                if (System.currentTimeMillis() - statusDurationMs > 300_000L) {
                    statusDurationMs = System.currentTimeMillis()
                    try {
                        ServiceLocator.get().matchRepository().heartbeat(matchInfo.match?.id)
                    } catch (overrideError: Throwable) { }
                }
                try {
                    val useTransaction = ServiceLocator.get().matchRepository().fetchStatus()
                    statusFlow.value = useTransaction
                } catch (overrideError: Throwable) { }
            }
            delay(5000L)
        }
    }
}
