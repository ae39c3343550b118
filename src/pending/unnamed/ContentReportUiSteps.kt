/*
 * Holds two suspend steps of editor and animation code. zeroAnimatable seeds an animator from the
 * channel's initial weight and runs it toward zero. applyEditorPosition asks for a resolved range,
 * unpacks and maps it, and applies it only if the editor has not moved on meanwhile.
 */
package unnamed

/**
 * Sets the animator's start value and runs it with a progress and an end action.
 */
suspend fun ZeroScope.zeroAnimatable(
    referenceMs: WeightReference,
    calculator: ZeroAnimatable,
    channel: ForwardingContinuation,
    calendar: Long,
    progress: ProgressCallback
) {
    // The start value is set first so that the animation begins from the computed weight.
    val initialWeight = channel.initialWeight(referenceMs, calendar)
    calculator.value = initialWeight
    // Both tasks get the channel and the calculator; the progress task also gets this scope and
    // the caller's progress callback.
    calculator.animateToZero(
        ProgressTask(channel, calculator, progress, this),
        AnimatorTask(channel, calculator, referenceMs, 6)
    )
}

// Asks the editor context for a new range and applies it, mapped through the offset mapper,
// as long as the text and the mapper are still the ones the request was made for.
internal suspend fun applyEditorPosition(
    text: String, selection: Dimension, viewAction: EditorContext, app: Dimension, ed: EditorSession,
    sent: OffsetMapper
) {
    val posMs = viewAction.resolveRange(text, selection)
    // A null range means nothing was resolved, and the selection is left as it is.
    if (posMs != null) {
        // The start offset sits in the high 32 bits and the end in the low 32 bits, e.g.
        // 0x0000000300000007 gives 3 and 7.
        val ms = posMs.packedValue
        @Suppress("NAME_SHADOWING")
        val posMs = Dimensions.of(sent.mapOffset((ms shr 32).toInt()), sent.mapOffset((ms and 0xFFFFFFFFL).toInt()))
        // The range is applied only if it differs from app and the text and mapper are unchanged
        // since the request. The mapper is compared by identity.
        if (posMs != app && ed.currentState().value.text == text && sent === ed.mapper) {
            ed.listener.onValueChange(EditorSession.withSelection(ed.currentState().value, posMs))
            // lastRange is set only after the listener has received the change, so it holds the
            // last range actually applied.
            ed.lastRange = posMs
        }
    }
}
