/*
 * A TimedSession carries an optional TimedListener, whose one method receives a TimeoutEvent
 * wrapping an ElapsedTime in milliseconds. The other types carry values, such as a first year or a
 * month, or pass peer states to a SendChannel, either bare or wrapped in PeerStateUpdate.
 * PeerStateUpdate is a data class, but PeerState has no equals, so two updates are equal only when
 * they hold the same PeerState object.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

// Placeholders for bodies merged into the call files that are not about calls and whose code is
// not in these sources: a timed event (CallLostWatcher's fireAfter), a calendar pager
// (SignalingCoroutine kind 0) and an animation step (PrivacyUpdateCoroutine kind 0). They only let
// those files compile; the pager and the animation step throw when run.

class TimedSession(@JvmField val listener: TimedListener?)

/**
 * As a fun interface, it lets Kotlin callers pass a lambda as the listener.
 */
fun interface TimedListener {
    fun post(event: TimeoutEvent)
}

class TimeoutEvent(val elapsed: ElapsedTime)

class ElapsedTime(val millis: Long)

class SignalingRepository {
    companion object {
        fun scrollToPage(repository: SignalingRepository, page: Int): Unit =
            throw UnsupportedOperationException("The calendar pager is not in these sources")
    }
}

class YearRange(val firstYear: Int)

class CalendarMonth(val month: Int)

class ValueDispatchTask(
    value: Any?,
    animatable: Any?,
    valueState: Any?,
    activeState: Any?,
    completion: Any?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit =
        throw UnsupportedOperationException("The animation step is not in these sources")
}

/** Where peer states are sent. */
typealias OutgoingSink = SendChannel<Any?>

/** A peer state, wrapped for a sink that tells updates from bare states. */
data class PeerStateUpdate(val peer: PeerState)
