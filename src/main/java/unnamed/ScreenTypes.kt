/*
 * Declares the interfaces, aliases and small state holders through which handlers read and change
 * screen state: navigation, focus, dialogs, callbacks, pending confirmations, loaders and press
 * interactions.
 */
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

    // Pops only the top destination.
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

/**
 * A callback with no argument; as a fun interface it can be built from a Kotlin lambda.
 */
fun interface ActionCallback {
    fun invoke()
}

/** A callback that takes one value, such as an error message. */
fun interface ComposeLambda {
    /**
     * Takes Any?, so the receiver decides how to read the value, and null is allowed.
     */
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
    /**
     * Null when no answer is awaited; a CancellableContinuation can be resumed only once, so a
     * stored value serves a single answer.
     */
    var continuation: CancellableContinuation<Boolean>?
}

interface ConfirmDialog {
    /**
     * Compose state, so writing true or false shows or hides the dialog on screens that observe
     * it.
     */
    val visible: MutableState<Boolean>
}

/**
 * A screen's loaded data with its loading and error states. A silent load shows neither; the
 * screen loads again whenever reload changes.
 */
class AsyncLoader {
    /**
     * data, loading and error are Compose state, so screens that read them recompose when a load
     * writes them.
     */
    val data = androidx.compose.runtime.mutableStateOf<Any?>(null)
    val loading = androidx.compose.runtime.mutableStateOf(false)
    val error = androidx.compose.runtime.mutableStateOf<String?>(null)
    /**
     * A plain field, not state, so changing it causes no recomposition.
     */
    var silent = false
    val reload = androidx.compose.runtime.mutableIntStateOf(0)
}

/** A loader's block, called with the continuation it resumes when it suspends. */
typealias SuspendCall = (kotlin.coroutines.Continuation<Any?>) -> Any?

typealias MutableStateRef = MutableState<Any?>

/** Where a pressed control's interactions go, called with the continuation it resumes when it suspends. */
interface InteractionSource {
    // The continuation-passing form of a suspend call: it returns a value or COROUTINE_SUSPENDED,
    // and in the second case it resumes the continuation later.
    fun emit(interaction: InteractionEvent, continuation: kotlin.coroutines.Continuation<Unit>): Any?
}

/**
 * A marker with no members that press start, release and cancel implement.
 */
interface InteractionEvent

/** A press that is going on. */
class PressStart : InteractionEvent

/**
 * A release carries the PressStart it ends; PressStart has no equals, so they are paired by
 * identity.
 */
class PressRelease(val press: PressStart) : InteractionEvent

/**
 * A cancel also names its press, ending it without a release.
 */
class PressCancel(val press: PressStart) : InteractionEvent
