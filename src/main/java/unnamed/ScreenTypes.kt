package unnamed

import kotlinx.coroutines.CancellableContinuation

// What the screens (the UI layer, not in these sources) hand to the handlers, with only the
// members that the handlers call.

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

/** A screen's state, as some handlers name it. */
typealias StateSource<T> = androidx.compose.runtime.MutableState<T>

/** A key and a value, as the handlers name the pairs they send. */
typealias StringArg<A, B> = Pair<A, B>

/** The screen's navigation controller. */
interface NavigationController {
    fun navigate(route: String)

    fun popBackStack()

    /** Pops back to route, and pops it too when inclusive. */
    fun popBackStack(route: String, inclusive: Boolean)
}

/** The focus of a text input, which the handler releases. */
fun interface InputFocus {
    fun clear()
}

/** A dialog or sheet that the handler closes. */
fun interface Dismissable {
    fun dismiss()
}

fun interface ActionCallback {
    fun invoke()
}

/** A callback that takes one value, such as an error message. */
fun interface ComposeLambda {
    fun invoke(value: Any?)
}

/** A screen's state cell, read and written through its accessors. */
interface MutableValue<T> {
    fun getValue(): T

    fun setValue(value: T)
}

/** The sign-up form's acceptance of the terms. */
interface RegisterParams {
    val value: String
}

/** A language the user picked, by its language tag. */
interface LocaleOption {
    val code: String
}

/** The match screen's search state. */
interface MatchSearchState {
    fun reset()
}

/** A question waiting for the user's answer: its dialog and the continuation that the answer resumes. */
interface PendingConfirmation {
    val dialog: ConfirmDialog
    var continuation: CancellableContinuation<Boolean>?
}

interface ConfirmDialog {
    val visible: MutableState<Boolean>
}
