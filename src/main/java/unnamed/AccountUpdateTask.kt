/*
 * Sends three account requests (password reset, profile update, password change) through the
 * service API. Each request reads its inputs from the shared firstField, secondField and
 * thirdField states and reports a failure by writing the server's text into message. The same
 * three states mean different things for each request, so the caller must fill them for the screen
 * in use before calling. On success, a reset waits for the current user, a profile update reloads
 * the user and leaves the screen, and a password change sets errorState to true and clears
 * message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountUpdateTask(
    private val message: MutableState<String?>,
    private val firstField: MutableState<String?>,
    private val secondField: MutableState<String?>,
    private val thirdField: MutableState<String?>,
    private val navigator: NavigationController
) {
    suspend fun resetPassword() {
        val api = ServiceLocator.get().api
        val result = api.call("resetPassword", mapOf(
            "code" to firstField.value,
            "password" to secondField.value,
            "confirm" to thirdField.value
        ))
        if (result.ok) {
            SessionManager.awaitCurrentUser()
        } else {
            val error = result.error
            // Only these two error codes also leave the screen; any other failure keeps it open so
            // the user can try again, and both paths show the server's message.
            if (error == "resetExpired" || error == "resetTooMany") {
                message.value = result.message
                navigator.popBackStack()
            } else message.value = result.message
        }
    }

    suspend fun updateProfile() {
        val api = ServiceLocator.get().api
        val result = api.call("updateProfile", mapOf(
            "displayName" to firstField.value,
            "bio" to secondField.value,
            "phone" to thirdField.value
        ))
        if (result.ok) {
            SessionManager.loadCurrentUser()
            // popBackStack runs only after loadCurrentUser has returned, so the screen is left
            // only once the reload call is done.
            navigator.popBackStack()
        } else message.value = result.message
    }

    suspend fun changePassword(
        errorState: MutableState<Boolean>
    ): Unit {
        // A failed key computation stops the change, so the backup is never replaced by an empty
        // value; a backup that does not open with the current password is a wrong password. An
        // account without a backup sends an empty value.
        val wrapKey = runCatching {
            val e2e = ServiceLocator.get().keyManager()
            val current = firstField.value
            val next = secondField.value
            withContext(Dispatchers.Default) {
                e2e.backupKey(current, next)
            }
        }.getOrElse {
            // Cancellation is rethrown so the coroutine still stops instead of showing a
            // wrong-password message.
            if (it is CancellationException) throw it
            message.value = if (it is GroupException) Strings.errorMessage(it) else Strings.text("e2e.wrongPassword")
            // getOrElse is inline, so this returns from changePassword itself and no
            // changePassword request is sent.
            return
        } ?: ""
        val api = ServiceLocator.get().api
        val result = api.call(
            "changePassword",
            mapOf(
                "current" to firstField.value,
                "next" to secondField.value,
                "confirm" to thirdField.value,
                "newBackup" to wrapKey
            )
        )
        if (result.ok) {
            errorState.value = true
            message.value = null
        } else message.value = result.message
    }
}
