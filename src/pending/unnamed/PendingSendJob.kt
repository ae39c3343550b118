package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Pending-send worker. Awaits session readiness, hands the next pending entry to the
 * editor if one is attached, then marks the session done.
 */
class PendingSendJob(private val session: EditorSession) {
    suspend operator fun invoke(scope: CoroutineScope) {
        session.awaitReady()
        val entry = session.nextPending()
        if (entry != null) {
            val plaintext = entry.first
            val matchId = entry.second
            val host = session.editor
            // With no editor attached, the entry is not sent.
            if (host != null) {
                host.send(plaintext, matchId)
            }
        }
        // This is set on every path, including when there is no pending entry.
        session.done = true
    }
}
