/*
 * Polls the server on a 2 s loop in CallManager2.scope and keeps a cursor of the highest signal id
 * seen. start and stop may be called in any order and any number of times, and stop clears the job
 * so that a later start launches a new loop.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The calls' receiver: while a user is signed in it fetches, every 2 s, what the server holds for
 * this device (GET /api/calls?after=<last signal>) and hands it on: one-to-one signals and
 * stranger-match signals to CallManager2, the rings and room of the user's group call to
 * CallManager.
 */
class CallSignalReceiver(private val http: HttpClient) {
    private var job: Job? = null
    private var last = 0L

    val isRunning get() = job?.isActive == true

    fun start() {
        // A second start while the loop is running is ignored, so only one loop polls at a time.
        if (isRunning) return
        job = CallManager2.scope.launch {
            while (isActive) {
                // A failed poll, such as a GroupException when the server is unreachable, is
                // caught, and the loop tries again after the delay.
                runCatching { poll() }
                delay(2_000)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /** One fetch, each signal handed on once. */
    suspend fun poll() {
        val update = http.getJson("/api/calls?after=$last")
        val signals = update.optJSONArray("signals")
        for (i in 0 until (signals?.length() ?: 0)) {
            val signal = signals!!.getJSONObject(i)
            // last moves to the highest id seen, and it moves before the signal is handled: ids 5,
            // 9, 7 leave last at 9, and a signal whose handling throws is not fetched again.
            last = maxOf(last, signal.getLong("id"))
            runCatching { CallManager2.handleIncomingSignal(signal) }
        }
        val match = update.optJSONArray("match")
        for (i in 0 until (match?.length() ?: 0)) {
            val signal = match!!.getJSONObject(i)
            last = maxOf(last, signal.getLong("id"))
            runCatching { CallManager2.handleMatchSignal(signal.getLong("match_id"), signal) }
        }
        CallManager.handleCallsUpdate(update, update.optStringOrNull("callId"))
    }
}
