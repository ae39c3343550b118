/*
 * Drives one bounded run on a BoundStateHolder. It converts the input into the holder's vector and
 * sets the target and running flags. It then snapshots the state into a BoundState and hands it to
 * BoundRunner, along with a callback that writes into a shared BoundResult. endRun is called after
 * normal completion and whenever a CancellationException escapes, which is then rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException

suspend fun runToBound(
    boundStateHolder: BoundStateHolder,
    input: Any?,
    boundSource: BoundSource,
    duration: Long
): BoundOutcome {
    var boundResult = BoundResult()
    val boundState: BoundState
    try {
        boundStateHolder.state.vector = boundStateHolder.conversion.toVector(input)
        boundStateHolder.targetHolder.setValue(boundSource.target)
        boundStateHolder.runningHolder.setValue(true)
        val current = boundStateHolder.state
        boundState = BoundState(
            current.converter,
            current.valueHolder.getValue(),
            copyVector(current.vector),
            current.frameTime,
            Long.MIN_VALUE,
            current.active
        )
        val boundCallback = BoundCallback(boundStateHolder, boundState, boundResult, 1.toByte())
        BoundRunner.runBound(boundState, boundSource, duration, boundCallback)
    } catch (e: CancellationException) {
        boundStateHolder.endRun()
        throw e
    }
    return try {
        // This is read after runBound returns, so whatever the callback set during the run decides
        // BoundReached versus Finished.
        val status = if (boundResult.reached) BoundStatus.BoundReached else BoundStatus.Finished
        boundStateHolder.endRun()
        BoundOutcome(boundState, status)
    } catch (e: CancellationException) {
        boundStateHolder.endRun()
        throw e
    }
}
