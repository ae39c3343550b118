/*
 * Waits five seconds, then sends a new offer only when the peer is still disconnected.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The reconnect of a group-call peer whose connection dropped: after a grace period, a peer that
 * is still not connected is offered a new connection.
 */
class RoomStateSender(
    private val peer: PeerState,
    continuation: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5_000)
        // The identity check skips a peer that was replaced or removed during the wait, so an
        // outdated object never triggers an offer.
        if (!peer.connected && CallManager.peers[peer.username] === peer) CallManager.sendOffer(peer)
    }
}
