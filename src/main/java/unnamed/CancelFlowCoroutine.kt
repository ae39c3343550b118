/*
 * Tells the server a reset or signup was cancelled, then pops back to the login route or one
 * screen.
 */
package unnamed

import unnamed.NavigationController as NavController

suspend fun cancelReset(navController: NavController) {
    ServiceLocator.get().api.call("cancelReset")
    navController.popBackStack("login", false)
}

suspend fun cancelSignup(navController: NavController) {
    ServiceLocator.get().api.call("cancelSignup")
    navController.popBackStack()
}
