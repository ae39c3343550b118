/*
 * Sends a peer state to a sink, wrapped or unwrapped.
 */
package unnamed

private suspend fun forwardWrapped(sink: OutgoingSink, state: PeerState) {
    sink.send(PeerStateUpdate(state))
}

private suspend fun forward(sink: OutgoingSink, state: PeerState) {
    sink.send(state)
}
