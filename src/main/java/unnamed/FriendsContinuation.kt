/*
 * Runs one of three coroutine bodies: kind 0 loads share targets into a state, kind 1 runs a
 * loader's block while tracking its loading and error states, and kind 2 ends a pending press on
 * an interaction source. Each start goes through invoke, which has create build a fresh instance
 * from the constructor values, then calls invokeSuspend with Unit. Before suspending,
 * invokeSuspend stores what it needs in stash and sets a resume marker. When resumed, it reads
 * those back and treats the incoming result as the awaited value. The fields label, flag and
 * argument mean different things per kind.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

// Coroutine body with three kinds: 0 loads the share targets into a state, 1 runs a loader's block
// while tracking its loading and error states, 2 ends a pending press on an interaction source.
class FriendsContinuation : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * Resume marker for kinds 0 and 2, set to true just before suspending so the next
     * invokeSuspend call takes its state from stash instead of starting again. For kind 1 it holds
     * the silent setting across the suspension.
     */
    @JvmField
    var label = false

    /**
     * Holds the state or loader across a suspension; invokeSuspend reads it back only on the
     * resumed path.
     */
    @JvmField
    var stash: Any? = null

    /**
     * Fixed by the constructor (0, 1 or 2) and used to choose the branch in invoke, create and
     * invokeSuspend.
     */
    @JvmField
    val kind: Byte

    /**
     * A MutableStateRef for kinds 0 and 2, and an AsyncLoader for kind 1.
     */
    @JvmField
    val target: Any?

    @JvmField
    var argument: Any? = null

    /**
     * Kind 0 uses this to choose which usernames to filter out. Kind 2 uses it to choose a release
     * (true) or a cancel (false). Kind 1 uses it as the resume marker.
     */
    @JvmField
    var flag = false

    constructor(loader: AsyncLoader, block: SuspendCall, completion: Continuation<*>?) : super(2, completion) {
        kind = 1
        target = loader
        argument = block
    }

    /**
     * Leaves argument null; create later stores the value it receives there, and invokeSuspend
     * clears it before the request.
     */
    constructor(flag: Boolean, state: MutableStateRef, completion: Continuation<*>?) : super(2, completion) {
        kind = 0
        this.flag = flag
        target = state
    }

    constructor(
        state: MutableStateRef,
        flag: Boolean,
        source: InteractionSource?,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        kind = 2
        target = state
        this.flag = flag
        argument = source
    }

    /**
     * Every call runs a new instance from create rather than this one, so the same lambda can be
     * started more than once without sharing label or stash.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val scope = p1 as CoroutineScope?
        val completion = p2 as Continuation<*>?
        return when (kind.toInt()) {
            0 -> (create(completion, scope) as FriendsContinuation).invokeSuspend(Unit)
            1 -> (create(completion, scope) as FriendsContinuation).invokeSuspend(Unit)
            else -> (create(completion, scope) as FriendsContinuation).invokeSuspend(Unit)
        }
    }

    /**
     * Copies the constructor inputs into a new instance. Only kind 0 keeps the passed value, in
     * argument.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        val kind = this.kind
        val target = this.target
        return when (kind.toInt()) {
            0 -> {
                val continuation = FriendsContinuation(flag, target as MutableStateRef, completion)
                continuation.argument = value
                continuation
            }

            1 -> FriendsContinuation(target as AsyncLoader, this.argument as SuspendCall, completion)
            else -> FriendsContinuation(target as MutableStateRef, flag, this.argument as InteractionSource?, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        when (kind.toInt()) {
            0 -> {
                val label = this.label
                val state: MutableStateRef
                if (label) {
                    if (!label) {
                        CoroutineUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = this.stash as MutableStateRef
                } else {
                    // Rethrows if the first result already holds a failure; this happens outside
                    // the try, so it is not turned into an empty list.
                    ResultChecks.throwOnFailure(result)
                    state = this.target as MutableStateRef
                }
                val outcome: Any? = try {
                    val response: Any?
                    if (label) {
                        ResultChecks.throwOnFailure(result)
                        response = result
                    } else {
                        val api = ServiceLocator.get().httpClient
                        this.argument = null
                        // Stash and label are set before starting the request, because a suspended
                        // request resumes straight into invokeSuspend and needs them there.
                        this.stash = state
                        this.label = true
                        // Runs the request with this as its continuation. It returns the JSON
                        // directly, or returns COROUTINE_SUSPENDED and later calls invokeSuspend
                        // again with the response.
                        response = (suspend { api.getJson("/api/share-targets") }).startCoroutineUninterceptedOrReturn(this)
                        if (response === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // This is inside the try, so a response that is not a JSONObject also ends as
                    // an empty list; a missing "friends" key gives an empty list too.
                    val array: JSONArray? = (response as JSONObject).optJSONArray("friends")
                    if (array == null) {
                        emptyList<JSONObject>()
                    } else {
                        buildList(array.length()) {
                            for (i in 0 until array.length()) {
                                // optJSONObject returns null for entries that are not objects, so
                                // those entries are dropped.
                                val friend = array.optJSONObject(i)
                                if (friend != null) {
                                    add(friend)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    ResultFailure(e)
                }
                // Any failure, such as a request error or a failed resume result, still writes a
                // list (an empty one) instead of throwing.
                val friends = (if (outcome !is ResultFailure) outcome else emptyList<JSONObject>()) as Iterable<*>
                // flag set: leave out members of the current session; otherwise leave out the signed-in user.
                val skipSessionMembers = this.flag
                val list = ArrayList<Any?>()
                for (item in friends) {
                    val friend = item as JSONObject
                    if (skipSessionMembers) {
                        val username = friend.optString("username")
                        // Example: for friends alice and bob, with bob among the peers keys, only
                        // alice is kept.
                        if (CallManager.peers.containsKey(username)) {
                            continue
                        }
                    } else {
                        val username = friend.optString("username")
                        // optString yields "" for a missing username. With no current user, the
                        // comparison is against null and that friend is kept.
                        if (username == SessionManager.getCurrentUser()?.username) {
                            continue
                        }
                    }
                    list.add(item)
                }
                // The whole list replaces the state value each run.
                state.value = list
                return Unit
            }

            1 -> {
                // The error and loading states always come from the constructor's loader; the
                // resumed loader is read from stash.
                var loader = this.target as AsyncLoader
                val error = loader.error
                val loading = loader.loading
                // In this kind, flag is the resume label and label keeps whether the load is silent.
                val resumed = this.flag
                val silent: Boolean
                if (resumed) {
                    if (!resumed) {
                        CoroutineUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    silent = this.label
                    loader = this.stash as AsyncLoader
                } else {
                    ResultChecks.throwOnFailure(result)
                    // silent is read and then reset, so it affects only this one load.
                    silent = loader.silent
                    loader.silent = false
                    // A silent load neither turns on the loading state nor reports an error
                    // message.
                    if (!silent) {
                        loading.value = true
                    }
                }
                try {
                    val loaded: Any?
                    if (resumed) {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    } else {
                        val block = this.argument as SuspendCall
                        this.stash = loader
                        this.label = silent
                        // All three values are saved before invoking the block, because a
                        // suspended block resumes directly into invokeSuspend.
                        this.flag = true
                        val blockResult = block.invoke(this)
                        if (blockResult === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        loaded = blockResult
                    }
                    // On success, data is written and any earlier error is cleared, even for a
                    // silent load.
                    loader.data.value = loaded
                    error.value = null
                } catch (e: Exception) {
                    // Only Exception is caught; the error text comes from Strings.errorMessage.
                    if (!silent) {
                        error.value = Strings.errorMessage(e)
                    }
                }
                // Reached after success or a caught exception, so the loading state ends false
                // either way.
                loading.value = false
                return Unit
            }

            else -> {
                var state = this.target as MutableStateRef
                val label = this.label
                if (label) {
                    if (!label) {
                        CoroutineUtils.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    state = this.stash as MutableStateRef
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Does nothing when no press is pending, so state stays null.
                    val press = state.value as PressStart? ?: return Unit
                    val released = this.flag
                    val source = this.argument as InteractionSource?
                    val interaction: InteractionEvent = if (released) PressRelease(press) else PressCancel(press)
                    // Without a source nothing is emitted, but the pending press is still cleared
                    // below.
                    if (source != null) {
                        this.stash = state
                        this.label = true
                        if (source.emit(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Cleared only after the emit has finished, including when it resumed after
                // suspending.
                state.value = null
                return Unit
            }
        }
    }
}
