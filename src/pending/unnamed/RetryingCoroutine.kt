/*
 * Runs one refreshConversation call and passes every argument through unchanged and in the same
 * order.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

private suspend fun retryingCoroutine(
    intValues: IntArray,
    text: String, firstList: SnapshotStateList<*>,
    secondList: SnapshotStateList<*>, conversationState: ConversationState,
    thirdList: SnapshotStateList<*>, flags: BooleanArray, firstState: MutableState<*>, secondState: MutableState<*>, thirdState: MutableState<*>,
    fourthState: MutableState<*>, fifthState: MutableState<*>, sixthState: MutableState<*>, seventhState: MutableState<*>,
    eighthState: MutableState<*>, ninthState: MutableState<*>, tenthState: MutableState<*>,
    eleventhState: MutableState<*>, twelfthState: MutableState<*>, thirteenthState: MutableState<*>
) {
    // Because the catch takes Throwable, any exception from the refresh ends here, and the caller
    // goes on as if the refresh had returned normally, with no sign that it failed.
    try {
        refreshConversation(
            intValues, text, firstList, secondList, conversationState, thirdList, flags,
            firstState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState,
            eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState
        )
    } catch (e: Throwable) {
        // Failures are ignored
    }
}
