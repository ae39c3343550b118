/*
 * Wraps the held state and mode in a StateHolderItem and hands it, with context and target, to
 * ModifierFactory.launch.
 */
package unnamed

import android.content.Context

class ContextActionRunner(
    private val context: Context,
    private val launcher: LaunchTarget,
    private val stateHolder: ObservableState<*>,
    private val mode: Byte
) {
    suspend fun run() {
        val state = StateHolderItem(stateHolder, mode)
        ModifierFactory.launch(context, launcher, state)
    }
}
