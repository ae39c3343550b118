/*
 * Packs thirty small suspending bodies into one continuation class, and caseIndex picks which body
 * create and invokeSuspend run. invoke builds a fresh copy through create, which keeps caseIndex
 * and the captured values and puts the per-call argument into a capture slot, then starts that
 * copy with invokeSuspend. Each body is a two-step state machine. On first entry started is false:
 * the body does its work and may return the suspension marker. When resumed, started is true and
 * the body checks the resume value with ResultUtils.throwOnFailure before it finishes.
 * firstCapture and secondCapture serve both as captured inputs and as saved locals, so they must
 * be written before any suspension for the resumed step to read them.
 */
package unnamed

import android.content.ClipData
import android.media.AudioManager
import android.media.ToneGenerator
import android.view.textclassifier.TextClassifier
import com.whyoke.WhyApp
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import java.util.ArrayList
import java.util.Collections

/**
 * Each instance runs one body, fixed at construction; all state a body needs across a suspension
 * lives in the three mutable fields below.
 */
class SuspendedActionContinuation : SuspendLambdaBase, AsyncBiFunction {
    /**
     * Selects the body in invoke, create and invokeSuspend. Values above 28 reach the toggleLike
     * body in invokeSuspend, and create builds index 29 for them.
     */
    @JvmField
    val caseIndex: Byte

    /**
     * False until a body has passed its first entry, and invokeSuspend uses it as the resume
     * label. It must be set to true before any call that may suspend, or resuming would run the
     * first step again.
     */
    @JvmField
    var started: Boolean = false
    /**
     * Holds the first captured value or the argument create received. Several bodies overwrite it
     * with a value they need after resuming, such as the ToneGenerator in body 9 or the launched
     * job in body 27, or clear it to null before suspending.
     */
    @JvmField
    var firstCapture: Any? = null
    /**
     * Holds the second captured value; for index 9 it holds the scope passed to create instead.
     */
    @JvmField
    var secondCapture: Any? = null

    /**
     * Single-capture form: the value goes to secondCapture, which leaves firstCapture free for the
     * argument create receives.
     */
    constructor(o1: Any?, pa: TaskContinuation?, b: Byte) : super(2, pa) {
        caseIndex = b
        secondCapture = o1
    }

    /**
     * Fixes caseIndex at 9 whatever i1 is; create passes 2 and then sets the scope into
     * secondCapture.
     */
    constructor(i1: Int, pa: TaskContinuation?) : super(i1, pa) {
        caseIndex = 9
    }

    /**
     * Two-capture form for bodies whose inputs are both known up front; create's argument is not
     * stored for these indices.
     */
    constructor(o1: Any?, o2: Any?, pa: TaskContinuation?, b: Byte) : super(2, pa) {
        caseIndex = b
        firstCapture = o1
        secondCapture = o2
    }

    /**
     * Called with the receiver first and the completion second. create makes a fresh instance
     * bound to that completion and receiver, and invokeSuspend starts it with Unit as the resume
     * value. Every call therefore runs on its own copy, and this instance's started flag is left
     * as it was.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val bc = CoroutineState.COROUTINE_SUSPENDED
        val a = UnitValue.INSTANCE
        // The cast of o only picks the receiver type for each index. Indices not listed take
        // TaskScope?, so a non-null receiver of any other type throws ClassCastException here.
        return when (caseIndex.toInt()) {
            // For 2, 21 and 24 the body's own return value is dropped and the suspension marker is
            // returned in its place; the other indices return whatever their body returns.
            2 -> {
                (create(o1 as TaskContinuation?, o as ChannelProducer?) as SuspendedActionContinuation).invokeSuspend(a)
                bc
            }
            10 -> {
                (create(o1 as TaskContinuation?, o as EventScope?) as SuspendedActionContinuation).invokeSuspend(a)
            }
            11 -> {
                (create(o1 as TaskContinuation?, o as ChannelEvent?) as SuspendedActionContinuation).invokeSuspend(a)
            }
            21, 24 -> {
                (create(o1 as TaskContinuation?, o as TaskScope?) as SuspendedActionContinuation).invokeSuspend(a)
                bc
            }
            25 -> {
                (create(o1 as TaskContinuation?, o as NetworkResponse?) as SuspendedActionContinuation).invokeSuspend(a)
            }
            else -> {
                (create(o1 as TaskContinuation?, o as TaskScope?) as SuspendedActionContinuation).invokeSuspend(a)
            }
        }
    }

    /**
     * Copies caseIndex and the captures into a new instance tied to the completion pa. Two-capture
     * indices ignore s, while single-capture indices store it in a slot.
     */
    override fun create(pa: TaskContinuation?, s: Any?): TaskContinuation {
        return when (caseIndex.toInt()) {
            0 -> SuspendedActionContinuation(
                firstCapture as InteractionEvents?,
                secondCapture as EnterInteraction?,
                pa,
                0.toByte()
            )
            1 -> SuspendedActionContinuation(
                firstCapture as InteractionEvents?,
                secondCapture as ExitInteraction?,
                pa,
                1.toByte()
            )
            // Single-capture bodies 2, 3, 7, 8, 10, 11, 17, 18, 25, 27 and 29 take s as
            // firstCapture, which is the first value their body reads.
            2 -> SuspendedActionContinuation(
                secondCapture as ObservedSource?,
                pa,
                2.toByte()
            ).also { it.firstCapture = s }
            3 -> SuspendedActionContinuation(
                secondCapture as AnchoredPopupView?,
                pa,
                3.toByte()
            ).also { it.firstCapture = s }
            4 -> SuspendedActionContinuation(
                firstCapture as InputBlocker?,
                secondCapture as MutationLock?,
                pa,
                4.toByte()
            )
            5 -> SuspendedActionContinuation(
                firstCapture as SourceFlow?,
                secondCapture as LayoutRect?,
                pa,
                5.toByte()
            )
            6 -> SuspendedActionContinuation(
                firstCapture as ChangeFlow?,
                secondCapture as ChangeCollector?,
                pa,
                6.toByte()
            )
            7 -> SuspendedActionContinuation(
                secondCapture as CallInvite?,
                pa,
                7.toByte()
            ).also { it.firstCapture = s }
            8 -> SuspendedActionContinuation(
                secondCapture as IceCandidate?,
                pa,
                8.toByte()
            ).also { it.firstCapture = s }
            // Body 9 is the only case that puts s into secondCapture, because its firstCapture
            // slot is reserved for the ToneGenerator created on first entry.
            9 -> SuspendedActionContinuation(
                2,
                pa
            ).also { it.secondCapture = s }
            // The cast here and the EventScope? cast in invokeSuspend both apply to this same
            // argument, so it must satisfy both or be null.
            10 -> SuspendedActionContinuation(
                secondCapture as EventChannel?,
                pa,
                10.toByte()
            ).also { it.firstCapture = s as TaskContinuation? }
            11 -> SuspendedActionContinuation(
                secondCapture as EventChannel?,
                pa,
                11.toByte()
            ).also { it.firstCapture = s }
            12 -> SuspendedActionContinuation(
                firstCapture as LifecycleHost?,
                secondCapture as LifecycleCallback?,
                pa,
                12.toByte()
            )
            13 -> SuspendedActionContinuation(
                firstCapture as RefreshController?,
                secondCapture as Runnable?,
                pa,
                13.toByte()
            )
            14 -> SuspendedActionContinuation(
                firstCapture as TextFieldController?,
                secondCapture as BringIntoViewHandler?,
                pa,
                14.toByte()
            )
            15 -> SuspendedActionContinuation(
                firstCapture as PointerScope?,
                secondCapture as TextFieldController?,
                pa,
                15.toByte()
            )
            16 -> SuspendedActionContinuation(
                firstCapture as InteractionEvents?,
                secondCapture as InteractionTarget?,
                pa,
                16.toByte()
            )
            17 -> SuspendedActionContinuation(
                secondCapture as PeerConnection?,
                pa,
                17.toByte()
            ).also { it.firstCapture = s }
            18 -> SuspendedActionContinuation(
                secondCapture as GroupCall?,
                pa,
                18.toByte()
            ).also { it.firstCapture = s }
            19 -> SuspendedActionContinuation(
                firstCapture as ArrayList<*>?,
                secondCapture as LazyListController?,
                pa,
                19.toByte()
            )
            20 -> SuspendedActionContinuation(
                firstCapture as PointerScope?,
                secondCapture as DragState?,
                pa,
                20.toByte()
            )
            21 -> SuspendedActionContinuation(
                firstCapture as GestureNode?,
                secondCapture as GestureCallbacks?,
                pa,
                21.toByte()
            )
            22 -> SuspendedActionContinuation(
                firstCapture as ObservableList?,
                secondCapture as LazyListController?,
                pa,
                22.toByte()
            )
            23 -> SuspendedActionContinuation(
                firstCapture as ClipboardAccess?,
                secondCapture as SelectedText?,
                pa,
                23.toByte()
            )
            24 -> SuspendedActionContinuation(
                firstCapture as SharedState?,
                secondCapture as StateReceiver?,
                pa,
                24.toByte()
            )
            25 -> SuspendedActionContinuation(
                secondCapture as NetworkImageFetcher?,
                pa,
                25.toByte()
            ).also { it.firstCapture = s }
            26 -> SuspendedActionContinuation(
                firstCapture as MutationHost?,
                secondCapture as AsyncBiFunction?,
                pa,
                26.toByte()
            )
            27 -> SuspendedActionContinuation(
                secondCapture as AwaitableTask?,
                pa,
                27.toByte()
            ).also { it.firstCapture = s }
            28 -> SuspendedActionContinuation(
                firstCapture as TextClassifier?,
                secondCapture as AsyncBiFunction?,
                pa,
                28.toByte()
            )
            else -> SuspendedActionContinuation(
                secondCapture as PostItem?,
                pa,
                29.toByte()
            ).also { it.firstCapture = s }
        }
    }

    /**
     * Runs the body chosen by caseIndex; o is the resume result, and it is Unit on the first call
     * from invoke. A body returns the suspension marker when a nested call suspended, and
     * otherwise Unit, null or a value of its own once it is done.
     */
    override fun invokeSuspend(o: Any?): Any? {
        // Default result; bodies swap it for the suspension marker or null, and some return their
        // own value instead.
        var a: Any? = UnitValue.INSTANCE
        val bc = CoroutineState.COROUTINE_SUSPENDED
        // Every branch has the same layout: a started branch for resumption and an else branch for
        // first entry.
        when (caseIndex.toInt()) {
            // Emits the enter interaction into the events sink and finishes once emit returns;
            // body 1 does the same with an exit interaction.
            0 -> {
                // Resumed after emit suspended: only a failed resume value matters, and
                // throwOnFailure rethrows it; otherwise the body ends with Unit.
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val events = firstCapture as InteractionEvents
                    val interaction = secondCapture as EnterInteraction?
                    started = true
                    // started is set just before emit, so a suspension here resumes into the
                    // branch above.
                    if (events.emit(interaction, this) == bc) a = bc
                }
                return a
            }
            1 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val events = firstCapture as InteractionEvents
                    val interaction = secondCapture as ExitInteraction?
                    started = true
                    if (events.emit(interaction, this) == bc) a = bc
                }
                return a
            }
            // Registers a producer with the source's registry, then waits on a cancellable task
            // until it is cancelled; the cancellation handler receives what it needs to undo the
            // registration.
            2 -> {
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val producer = firstCapture as ChannelProducer?
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    val producer = firstCapture as ChannelProducer?
                    val source = secondCapture as ObservedSource
                    // The producer is kept in firstCapture for the resumed step.
                    firstCapture = producer
                    started = true
                    // The task wraps the intercepted form of this continuation, so completing the
                    // task resumes this body.
                    val cancellableTask = CancellableTask(1, ResultUtils.intercepted(this))
                    cancellableTask.initCancellability()
                    val registry = source.registry
                    val lock = registry.lock
                    // The registry lock is acquired and a RegistryEntry holding the registry and
                    // lock is set as the active entry, both before the cancellation handler is
                    // attached.
                    lock.acquire()
                    val entry = RegistryEntry(registry, lock)
                    registry.active.set(entry)
                    // UnregisterHandler receives the producer and the source, which links
                    // cancellation to the registration made above.
                    cancellableTask.invokeOnCancellation(UnregisterHandler(producer, source, 0.toByte()))
                    // Returns the marker while the task is pending; any other result, or a resume
                    // without failure, falls through to NothingValue.fail().
                    if (cancellableTask.getResult() == bc) return bc
                }
                NothingValue.fail()
                return null
            }
            // Keeps an anchored popup aligned with its anchor. Once per frame while the scope is
            // active, it compares the saved on-screen location with the anchor's current one and
            // repositions the popup when they differ.
            3 -> {
                val coroutineScope: TaskScope?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after a frame: the check below repeats the one at the end of the
                    // loop, because awaitFrame returned through suspension instead of inline.
                    coroutineScope = firstCapture as TaskScope?
                    ResultUtils.throwOnFailure(o)
                    val popup = secondCapture as AnchoredPopupView
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        // The old coordinates are read before getLocationOnScreen writes the
                        // anchor's current ones into the same array. Example: with (40, 300) saved
                        // and the anchor now at (40, 320), i2 differs and updatePosition runs.
                        val i1 = location[0]
                        val i2 = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        if (i1 != location[0] || i2 != location[1])
                            popup.updatePosition()
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    coroutineScope = firstCapture as TaskScope?
                }
                // Ends with Unit once the scope is no longer active, which is the normal exit.
                while (true) {
                    if (!CoroutineScopeFactory.isActive(coroutineScope)) return a
                    val frameAction = FrameAction(12.toByte())
                    firstCapture = coroutineScope
                    started = true
                    val n = context
                    // If the context carries an animation policy, the loop stops after
                    // AnimationErrors.unsupported() and the body returns null.
                    if (n.get(ContextKeys.animationPolicyKey) != null) {
                        AnimationErrors.unsupported()
                        break
                    }
                    // Suspends until the next frame of the context's frame clock. The scope and
                    // started are stored first so that the resumed branch can continue the loop.
                    if (CoroutineScopeFactory.frameClock(n).awaitFrame(frameAction, this) == bc) return bc
                    val popup = secondCapture as AnchoredPopupView
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        val i1 = location[0]
                        val i2 = location[1]
                        popup.anchorView.getLocationOnScreen(location)
                        // An unchanged location skips updatePosition and goes on to the next
                        // frame.
                        if (i1 == location[0] && i2 == location[1]) continue
                        popup.updatePosition()
                    }
                }
                return null
            }
            // Holds a mutation lock at PreventUserInput priority while the blocker reports
            // blocking, and releases the lock once blocking has ended.
            4 -> {
                val blocker = firstCapture as InputBlocker
                val mutationLock = secondCapture as MutationLock
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    // If the blocker is not blocking on entry, no lock is requested and started
                    // stays false, because nothing suspends.
                    if (blocker.isBlocking()) {
                        started = true
                        if (mutationLock.lock(MutationPriority.PreventUserInput, this) == bc) return bc
                    }
                }
                // Runs on both paths. If the blocker still blocks after the lock was granted, the
                // lock stays held; only when the lock is held and blocking has stopped is it
                // unlocked here.
                if (mutationLock.isLocked() && !blocker.isBlocking())
                    mutationLock.unlock()
                return a
            }
            // Collects the source flow into a RectCollector built around the layout rect; the body
            // ends when collect returns.
            5 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val source = firstCapture as SourceFlow?
                    val rect = secondCapture as LayoutRect?
                    val collector = RectCollector(rect, 7.toByte())
                    started = true
                    if (FlowUtils.collect(source, collector, this) == bc) a = bc
                }
                return a
            }
            // Collects the change flow into the captured collector, in the same two-step form as
            // body 5.
            6 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val source = firstCapture as ChangeFlow?
                    val collector = secondCapture as ChangeCollector?
                    started = true
                    if (FlowUtils.collect(source, collector, this) == bc) a = bc
                }
                return a
            }
            // Sends a reject message for the call invite through the signaling client. Any error
            // on either step is caught, and the body still ends with Unit or the marker.
            7 -> {
                val coroutineScope = firstCapture as TaskScope?
                if (started) {
                    if (started) {
                        // A failed resume of the send is swallowed here instead of being rethrown.
                        try {
                            ResultUtils.throwOnFailure(o)
                        } catch (e: Throwable) {
                        }
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val invite = secondCapture as CallInvite?
                    try {
                        val client = SignalingClient.INSTANCE
                        // A null invite throws inside the try and is caught, so nothing is sent
                        // and the body returns Unit.
                        val peerId = invite!!.peerId
                        val sessionId = invite.sessionId
                        val callId = invite.callId
                        // The scope slot is cleared before suspending, because the resumed step
                        // does not read it.
                        firstCapture = null
                        started = true
                        if (SignalingClient.send(
                                client,
                                "reject",
                                null,
                                peerId,
                                sessionId,
                                callId,
                                null,
                                this,
                                34
                            ) == bc
                        ) a = bc
                    } catch (e: Throwable) {
                    }
                }
                return a
            }
            // Sends a local ICE candidate as an ice message, with the same catch-all handling as
            // body 7.
            8 -> {
                val coroutineScope = firstCapture as TaskScope?
                if (started) {
                    if (started) {
                        try {
                            ResultUtils.throwOnFailure(o)
                        } catch (e: Throwable) {
                        }
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val iceCandidate = secondCapture as IceCandidate?
                    try {
                        val client = SignalingClient.INSTANCE
                        // Payload shape: an outer object whose candidate field holds an object
                        // with the sdp as candidate, plus sdpMid and sdpMLineIndex.
                        val ice = JSONObject()
                            .put(
                                "candidate",
                                JSONObject().put("candidate", iceCandidate!!.sdp).put("sdpMid", iceCandidate.sdpMid)
                                    .put("sdpMLineIndex", iceCandidate.sdpMLineIndex)
                            )
                        firstCapture = null
                        started = true
                        if (SignalingClient.send(
                                client,
                                "ice",
                                ice,
                                null,
                                null, null, null,
                                this,
                                60
                            ) == bc
                        ) a = bc
                    } catch (e: Throwable) {
                    }
                }
                return a
            }
            // Plays a repeating tone on the voice call stream while the scope is active, and
            // releases the generator when the loop ends or throws.
            9 -> {
                val coroutineScope = secondCapture as TaskScope?
                val toneGenerator: ToneGenerator
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    toneGenerator = firstCapture as ToneGenerator
                    try {
                        ResultUtils.throwOnFailure(o)
                    } catch (e: Throwable) {
                        // A failed resume, such as cancellation during the delay, releases the
                        // generator before the failure is rethrown.
                        toneGenerator.release()
                        throw e
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    // Volume 60 lies in ToneGenerator's 0 to 100 range. The generator is created
                    // only on first entry; later steps reuse the one saved in firstCapture.
                    toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 60)
                }

                try {
                    while (CoroutineScopeFactory.isActive(coroutineScope)) {
                        // startTone's second argument is a duration in milliseconds. Each 4000 ms
                        // cycle therefore plays about 1500 ms of tone, followed by roughly 2500 ms
                        // of silence.
                        toneGenerator.startTone((2 * 6) + 11, 1_500)
                        // Scope and generator are saved before the delay, so the resumed step can
                        // loop again and still release the same generator.
                        secondCapture = coroutineScope
                        firstCapture = toneGenerator
                        started = true
                        if (CoroutineOps.delay(4_000L, this) == bc) return bc
                    }
                } catch (e: Throwable) {
                    toneGenerator.release()
                    throw e
                }
                // Normal exit once the scope is inactive.
                toneGenerator.release()
                return a
            }
            // Sends a ScopeEvent wrapping the received scope into the channel. firstCapture is
            // cleared before the send, since the event already holds the scope.
            10 -> {
                val eventScope = (firstCapture as TaskContinuation?) as EventScope?
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val channel = secondCapture as EventChannel
                    firstCapture = null
                    started = true
                    val sent = channel.send(ScopeEvent(eventScope), this)
                    // Any send result other than the marker is mapped to Unit, so only a
                    // suspension is reported.
                    if ((if (sent != bc) a else sent) == bc) a = bc
                }
                return a
            }
            // Sends the event given to create into the captured channel.
            11 -> {
                val event = firstCapture as ChannelEvent?
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val channel = secondCapture as EventChannel
                    firstCapture = null
                    started = true
                    if (channel.send(event, this) == bc) a = bc
                }
                return a
            }
            // Runs the repeat block inside a LifecycleBlock through runScoped, unless the host's
            // lifecycle is already DESTROYED; in that case the body ends at once with Unit.
            12 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val host = firstCapture as LifecycleHost
                    val repeatBlock = RepeatBlock(secondCapture as LifecycleCallback?, null)
                    started = true
                    val lifecycle = host.lifecycle()
                    var result: Any? = a
                    if (lifecycle.currentState != LifecycleStage.DESTROYED) {
                        result = CoroutineScopeFactory.runScoped(
                            LifecycleBlock(lifecycle, repeatBlock, null, (2 * 8) + 1),
                            this
                        )
                        // Any finished result is replaced by Unit, so only the marker passes
                        // through.
                        if (result != bc) result = a
                    }
                    if ((if (result != bc) a else result) == bc) a = bc
                }
                return a
            }
            // Animates the refresh offset back to zero, then hides the indicator and runs the
            // Runnable. Example: an offset of 120 gives animateBy(-120.0f), which lands at zero.
            13 -> {
                val refreshController = firstCapture as RefreshController
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    val offsetAnimator = refreshController.animator
                    started = true
                    val animated = offsetAnimator.animateBy(0.0f - offsetAnimator.offset, this)
                    // If the animation did not suspend, the body continues below at once;
                    // otherwise the same lines run after resume.
                    if ((if (animated != bc) a else animated) == bc) return bc
                }
                // Reached only after the animation has finished, on either path.
                refreshController.indicator.visible.setValue(false)
                (secondCapture as Runnable).run()
                return a
            }
            // Brings the text field's cursor rectangle into view.
            14 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val controller = firstCapture as TextFieldController
                    val offsetMapping = controller.offsetMapping
                    val selection = controller.currentValue().selection
                    val rangeStable = TextRangeConstants.STABLE
                    // The selection is a packed Long whose upper 32 bits hold its start. Shifting
                    // right by 32 extracts that start, and offsetMapping maps it into the
                    // transformed text.
                    val offset = offsetMapping.originalToTransformed((selection shr 32).toInt())
                    val layoutHolder = controller.layoutHolder
                    var proxy: LayoutResultProxy? = null
                    // A null layoutHolder leaves proxy null, and the !! below then throws
                    // NullPointerException.
                    if (layoutHolder != null) {
                        proxy = layoutHolder.layoutResult()
                    }
                    val layout = proxy!!.value
                    // coerceIn keeps the offset between 0 and the text length; for example, offset
                    // 15 on a 10-character text becomes 10.
                    val rect = layout.cursorRect(
                        RangeUtils.coerceIn(offset, 0, layout.layoutInput.text.content.length)
                    )
                    val handler = secondCapture as BringIntoViewHandler
                    started = true
                    if (handler.bringIntoView(rect, this) == bc) a = bc
                }
                return a
            }
            // Runs tap detection in the pointer scope with a TapHandler bound to the text field
            // controller.
            15 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val pointerScope = firstCapture as PointerScope?
                    val controller = secondCapture as TextFieldController?
                    val tapHandler = TapHandler(controller, 1.toByte())
                    started = true
                    if (TapGestures.detectTaps(
                            pointerScope,
                            null,
                            tapHandler,
                            this, (2 shl 1) + 3)
                            == bc
                    ) a = bc
                }
                return a
            }
            // Collects the interaction flow into an InteractionCollector built from a new empty
            // list and the target.
            16 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val list = ArrayList<Any?>()
                    val flow = (firstCapture as InteractionEvents).flow
                    val collector = InteractionCollector(list, secondCapture as InteractionTarget?, 2.toByte())
                    started = true
                    EventFlow.collect(flow, collector, this)
                    // The suspension marker is returned without looking at collect's result.
                    a = bc
                }
                return a
            }
            // Waits 300 ms, then disposes the peer connection; any exception from dispose is
            // swallowed.
            17 -> {
                val coroutineScope = firstCapture as TaskScope?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    firstCapture = coroutineScope
                    started = true
                    if (CoroutineOps.delay(300L, this) == bc) return bc
                }
                val peerConnection = secondCapture as PeerConnection
                try {
                    peerConnection.dispose()
                } catch (e: Throwable) {
                }
                return a
            }
            // Declines a group call with a POST carrying action decline and the callId. A failure
            // on either step ends the body with Unit.
            18 -> {
                val coroutineScope = firstCapture as TaskScope?
                var result: Any? = null
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(o)
                        result = o
                    } catch (e: Throwable) {
                        return a
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val groupCall = secondCapture as GroupCall?
                    try {
                        val ioDispatch = IoDispatch.INSTANCE
                        val app = WhyApp.instance
                        val apiClient = ServiceLocator.get().apiClient()
                        // Example: a groupId of 42 gives /api/groups/42/call.
                        val path = "/api/groups/${groupCall!!.groupId}/call"
                        val jSONObject = JSONObject().put("action", "decline").put("callId", groupCall.callId)
                        firstCapture = null
                        started = true
                        val contentKind = ApiClient.DEFAULT_TYPE
                        result = apiClient.request(
                            path,
                            jSONObject,
                            "POST",
                            this
                        )
                        // A finished request result falls through to the cast below; on either
                        // path the body returns Unit.
                        if (result == bc) return bc
                    } catch (e: Throwable) {
                        return a
                    }
                }
                try {
                    val response = result as JSONObject?
                } catch (e: Throwable) {
                }
                return a
            }
            // Scrolls to index size + 1 when the captured list is non-empty; an empty list ends
            // the body at once with Unit. Example: 3 items give index 4.
            19 -> {
                val list = firstCapture as ArrayList<*>
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    if (!list.isEmpty()) {
                        val listController = secondCapture as LazyListController?
                        val index = list.size + 1
                        started = true
                        if (LazyListController.scrollToIndex(
                                listController,
                                index,
                                this
                            ) == bc
                        ) a = bc
                    }
                }
                return a
            }
            // Hands a DragBlock for the drag state to awaitPointerScope within the given pointer
            // scope.
            20 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val pointerScope = firstCapture as PointerScope?
                    val dragBlock = DragBlock(secondCapture as DragState?, null, 0.toByte())
                    started = true
                    if (CoroutineOps.awaitPointerScope(pointerScope, dragBlock, this) == bc) a = bc
                }
                return a
            }
            // Runs the pointer loop for the gesture node. result starts as the marker and is
            // returned on first entry whatever run returned, while the resumed branch either
            // rethrows a failed resume or calls NothingValue.fail().
            21 -> {
                var result: Any? = bc
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultUtils.throwOnFailure(o)
                        NothingValue.fail()
                    }
                    result = null
                } else {
                    ResultUtils.throwOnFailure(o)
                    val node = firstCapture as GestureNode?
                    val callbacks = secondCapture as GestureCallbacks?
                    started = true
                    PointerLoops.run(node, callbacks, this)
                }
                return result
            }
            // Same as body 19 for an ObservableList: scrolls to index size + 1 only when the list
            // has items.
            22 -> {
                val list = firstCapture as ObservableList
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    if (!list.isEmpty()) {
                        val listController = secondCapture as LazyListController?
                        val index = list.size + 1
                        started = true
                        if (LazyListController.scrollToIndex(
                                listController,
                                index,
                                this
                            ) == bc
                        ) a = bc
                    }
                }
                return a
            }
            // Copies the selected text to the system clipboard as plain-text ClipData; nothing
            // suspends.
            23 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val clipboardAccess = firstCapture as ClipboardAccess?
                    val clipData = ClipData.newPlainText("", (secondCapture as SelectedText).text)
                    // clipboardAccess must be an AndroidClipboard, or the cast below throws
                    // ClassCastException.
                    started = true
                    (clipboardAccess as AndroidClipboard).owner.clipboardManager().setPrimaryClip(clipData)
                    if (a == bc) a = bc
                }
                return a
            }
            // Collects the shared state into a ForwardingCollector for the receiver. Any return
            // from collect other than the marker, and any successful resume, reach
            // NothingValue.fail().
            24 -> {
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(o)
                } else {
                    ResultUtils.throwOnFailure(o)
                    val sharedState: Collectable = firstCapture as SharedState
                    val collector = ForwardingCollector(secondCapture as StateReceiver?, 1.toByte())
                    started = true
                    if (sharedState.collect(collector, this) == bc) return bc
                }
                NothingValue.fail()
                return null
            }
            // Reads the network response body into image source data, then wraps it with a MIME
            // type in a FetchedSource tagged with DataOrigin.NETWORK.
            25 -> {
                val fetcher = secondCapture as NetworkImageFetcher
                val response = firstCapture as NetworkResponse
                var result: Any? = null
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(o)
                    result = o
                } else {
                    ResultUtils.throwOnFailure(o)
                    val body = response.body
                    // A missing body raises an illegal-state error with the message body == null,
                    // and the body returns null.
                    if (body == null) {
                        Errors.illegalState("body == null")
                        return null
                    }
                    // response is stored again before suspending, so the resumed step can read its
                    // headers.
                    firstCapture = response
                    started = true
                    result = fetcher.readSource(body, this)
                    if (result == bc) return bc
                }
                val source = result as ImageSourceData?
                val mimeType = NetworkImageFetcher.mimeTypeFor(fetcher.url, response.headers.contentType())
                return FetchedSource(source, mimeType, DataOrigin.NETWORK)
            }
            // Runs the block through the host's mutation scheduler at UserInput priority.
            26 -> {
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val scheduler = (firstCapture as MutationHost).scheduler
                    val block = secondCapture as AsyncBiFunction?
                    started = true
                    if (scheduler.mutate(MutationPriority.UserInput, block, this) == bc) a = bc
                }
                return a
            }
            // Launches a helper job in the scope, awaits the task, and cancels the job once the
            // await returns or fails, then returns the awaited value.
            27 -> {
                val job: JobHandle
                var result: Any? = null
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = firstCapture as JobHandle
                    try {
                        ResultUtils.throwOnFailure(o)
                        result = o
                    } catch (th: Throwable) {
                        job.cancel(null)
                        throw th
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    // The job is launched before the await starts, and a failure while awaiting
                    // cancels it before rethrowing.
                    job = JobLauncher.launch(firstCapture as TaskScope?, null, LaunchBlock(2, null, 3.toByte()), 3)
                    try {
                        val task = secondCapture as AwaitableTask
                        // The job replaces the scope in firstCapture, so the resumed step can
                        // cancel it.
                        firstCapture = job
                        started = true
                        result = task.await(this)
                        if (result == bc) return bc
                    } catch (th: Throwable) {
                        job.cancel(null)
                        throw th
                    }
                }
                // Reached on both paths once a value is available.
                job.cancel(null)
                return result
            }
            // Invokes the block with the text classifier and returns its result; a null classifier
            // returns null without calling the block.
            28 -> {
                var result: Any? = null
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(o)
                        result = o
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val classifier = firstCapture as TextClassifier?
                    if (classifier != null) {
                        val block = secondCapture as AsyncBiFunction
                        started = true
                        result = block.invoke(classifier, this)
                        if (result == bc) result = bc
                    }
                }
                return result
            }
            else -> {
                // Toggles the like state of a post through the toggleLike API call. Every failure
                // ends the body with Unit, and the response is not passed back.
                val coroutineScope = firstCapture as TaskScope?
                var result: Any? = null
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultUtils.throwOnFailure(o)
                        result = o
                    } catch (e: Throwable) {
                        return a
                    }
                } else {
                    ResultUtils.throwOnFailure(o)
                    val post = secondCapture as PostItem?
                    try {
                        val dispatchContext = DispatchContexts.DEFAULT
                        val app = WhyApp.instance
                        val apiClient = ServiceLocator.get().apiClient()
                        val apiService = "toggleLike"
                        // singletonMap gives an immutable one-entry map; for example, post id 7
                        // maps postId to the string 7.
                        val params = Collections.singletonMap("postId", post!!.id.toString())
                        firstCapture = null
                        started = true
                        result = ApiClient.call(
                            apiClient,
                            apiService,
                            params,
                            null,
                            null,
                            this,
                            (2 shl 1) + 8
                        )
                        if (result == bc) return bc
                    } catch (e: Throwable) {
                        return a
                    }
                }
                try {
                    val response = result as ApiResponse?
                } catch (e: Throwable) {
                }
                return a
            }
        }
    }
}
