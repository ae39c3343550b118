package unnamed

import androidx.navigation.NavController

private suspend fun cancelReset(navController: NavController) {
    appContainer().api().post("cancelReset")
    // Pops to "login" and keeps it, because inclusive is false.
    navController.popBackStack("login", false)
}

private suspend fun cancelSignup(navController: NavController) {
    appContainer().api().post("cancelSignup")
    navController.popBackStack()
}
