package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountUpdateTask(
    private val state: MutableState<String?>,
    private val state0: MutableState<String?>,
    private val state1: MutableState<String?>,
    private val state2: MutableState<String?>,
    private val navigator: NavigationController
) {
    suspend fun resetPassword() {
        val api = ServiceLocator.get().api
        
        val r = api.call("resetPassword", mapOf(
            "code" to state0.value,
            "password" to state1.value,
            "confirm" to state2.value
        ))
        if (r.ok) {
            // On success the screen stays open until the current user is available.
            SessionManager.awaitCurrentUser()
        } else {
            val w = r.error
            // Expired or over-limit reset codes show the message and also leave the screen; other
            // errors only show the message.
            if (w == "resetExpired" || w == "resetTooMany") {
                state.value = r.message
                navigator.popBackStack()
            } else state.value = r.message
        }
    }

    suspend fun updateProfile() {
        val api = ServiceLocator.get().api
        
        val r = api.call("updateProfile", mapOf(
            "displayName" to state0.value,
            "bio" to state1.value,
            "phone" to state2.value
        ))
        if (r.ok) {
            // The user is reloaded before going back, so the previous screen sees the new profile.
            SessionManager.loadCurrentUser()
            navigator.popBackStack()
        } else state.value = r.message
    }

    suspend fun changePassword(
        errorState: MutableState<Boolean>
    ): Unit {
        // A failed key computation stops the change, so the backup is never replaced by an empty
        // value; a backup that does not open with the current password is a wrong password. An
        // account without a backup sends an empty value.
        val wrapKey = runCatching {
            val e2e = ServiceLocator.get().keyManager()
            val current = state0.value
            val next = state1.value
            withContext(Dispatchers.Default) {
                e2e.backupKey(current, next)
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            state.value = if (it is GroupException) Strings.errorMessage(it) else Strings.text("e2e.wrongPassword")
            return
        } ?: ""
        val api = ServiceLocator.get().api
        
        val r = api.call(
            "changePassword",
            mapOf(
                "current" to state0.value,
                "next" to state1.value,
                "confirm" to state2.value,
                "newBackup" to wrapKey
            )
        )
        // On success the flag is raised and any old error message is cleared.
        if (r.ok) {
            errorState.value = true
            state.value = null
        } else state.value = r.message
    }
}
