package unnamed

import androidx.compose.foundation.MutatePriority

/** Coroutine bodies acting on the captured [owner]. */
class ScopeOwnerCoroutine(private val owner: ComposeLambda2) {

    suspend fun stopDefault() {
        owner.stop(MutatePriority.Default)
    }

    /** Releases [owner] when [keepAlive] is false. */
    suspend fun run(keepAlive: Boolean) {
        // The owner is released only when keepAlive is false.
        if (!keepAlive) {
            owner.release()
        }
    }

    /**
     * Same as stopDefault but at UserInput priority.
     */
    suspend fun stopUserInput() {
        owner.stop(MutatePriority.UserInput)
    }
}
