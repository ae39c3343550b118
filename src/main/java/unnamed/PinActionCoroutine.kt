/*
 * Drives the PIN form through one key-manager call and turns the returned status into screen
 * state. The loading flag and error message are reset before the call, and the action value picks
 * which call runs. Afterwards the status chooses between unlocking, showing a specific error,
 * locking or switching modes.
 */
package unnamed

/**
 * Submits the PIN form according to [action] ("pin", "setup" or "migrate") and shows
 * the outcome. On "noDevice" the form switches back to linking and [currentDevice] is cleared.
 */
suspend fun pinActionCoroutine(
    deviceId: Long,
    onUnlocked: () -> Unit,
    loading: MutableValue<Boolean>,
    errorMessage: MutableValue<String?>,
    action: MutableValue<String>,
    pin: MutableValue<String>,
    oldPin: MutableValue<String>,
    confirmation: MutableValue<String>,
    currentDevice: MutableValue<Any?>,
    pinLocked: MutableValue<Boolean>,
) {
    // Clearing the old error first keeps a stale message from showing beside the new outcome.
    loading.setValue(true); errorMessage.setValue(null)
    val e2e = ServiceLocator.get().keyManager()
    // An unknown action never reaches the key manager, and loading is reset so the form is not
    // left spinning.
    val result = when (action.getValue()) {
        "pin" -> e2e.restoreFromBackup(deviceId, pin.getValue()) as ServiceResult
        "migrate" -> e2e.unlockWithPin(deviceId, oldPin.getValue(), pin.getValue()) as ServiceResult
        "setup" -> e2e.uploadPublicKey(deviceId, pin.getValue()) as ServiceResult
        else -> { loading.setValue(false); errorMessage.setValue(Strings.text("app.error")); return }
    }
    // Loading is already false by the time onUnlocked runs.
    loading.setValue(false)
    // For "wrong", result.count fills the "n" placeholder; a count of 2 gives the message with n =
    // 2.
    when (result.status) {
        "ok" -> onUnlocked()
        "offline" -> errorMessage.setValue(Strings.text("app.offline"))
        "wrong" -> errorMessage.setValue(Strings.text("e2e.pinWrong", "n" to result.count))
        "wrongPassword" -> errorMessage.setValue(Strings.text("e2e.wrongPassword"))
        "locked" -> { pinLocked.setValue(true); errorMessage.setValue(Strings.text("e2e.pinLocked")) }
        "noDevice" -> { StatusLogger.switchMode(action, pin, confirmation, oldPin, errorMessage, "link"); currentDevice.setValue(null) }
        else -> errorMessage.setValue(Strings.text("app.error"))
    }
}
