/*
 * Resets the PIN form for a new mode: the action takes the mode, the new, confirming and old PIN
 * inputs become empty and the error becomes null.
 */
package unnamed

/** The PIN form's mode changes. */
object StatusLogger {
    /** Switches the form to mode, with the PIN fields and the error cleared. */
    fun switchMode(
        action: MutableValue<String>,
        pin: MutableValue<String>,
        confirmation: MutableValue<String>,
        oldPin: MutableValue<String>,
        error: MutableValue<String?>,
        mode: String,
    ) {
        action.setValue(mode)
        pin.setValue("")
        confirmation.setValue("")
        oldPin.setValue("")
        error.setValue(null)
    }
}
