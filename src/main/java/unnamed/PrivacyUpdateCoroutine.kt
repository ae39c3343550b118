/*
 * Holds the inputs for one of four suspend jobs, fixed by which secondary constructor built it:
 * forwarding channel values to launched tasks, releasing camera call objects, saving privacy
 * settings, or loading and validating them. Each constructor fills only the fields its branch
 * reads, and run dispatches on the stored kind. A lateinit field the chosen constructor did not
 * set throws if read, so each branch touches only its own fields. The two privacy jobs report
 * through shared Compose states and clear busyState on every outcome.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.webrtc.AudioSource
import org.webrtc.CameraVideoCapturer
import org.webrtc.PeerConnection
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource

/**
 * Private, so kind can only be set through the secondary constructors, which keeps kind and filled
 * fields in step.
 */
class PrivacyUpdateCoroutine private constructor(
    private val kind: Int
) {

    /**
     * Setting names; the save job sends each as "aud_" plus the name, and the load job reads each
     * from the server's privacy object.
     */
    private lateinit var keys: List<String>
    private lateinit var allowedValues: List<String>
    private lateinit var store: MutableMap<String, String>
    private lateinit var errorState: MutableState<String?>
    private lateinit var doneState: MutableState<Boolean>
    private lateinit var editingState: MutableState<Boolean>
    private lateinit var busyState: MutableState<Boolean>

    private lateinit var values: ReceiveChannel<Any?>
    private lateinit var animatable: Animatable<*, *>
    private lateinit var valueState: MutableState<*>
    private lateinit var activeState: MutableState<*>

    /**
     * Nullable and preset to null because only the camera constructor assigns them.
     */
    private var capturer: CameraVideoCapturer? = null
    private var connection: PeerConnection? = null
    private var videoSource: VideoSource? = null
    private var audioSource: AudioSource? = null
    private var textureHelper: SurfaceTextureHelper? = null

    constructor(
        values: ReceiveChannel<Any?>,
        animatable: Animatable<*, *>,
        valueState: MutableState<*>,
        activeState: MutableState<*>
    ) : this(0) {
        this.values = values
        this.animatable = animatable
        this.valueState = valueState
        this.activeState = activeState
    }

    constructor(
        capturer: CameraVideoCapturer?,
        connection: PeerConnection?,
        videoSource: VideoSource?,
        audioSource: AudioSource?,
        textureHelper: SurfaceTextureHelper?
    ) : this(1) {
        this.capturer = capturer
        this.connection = connection
        this.videoSource = videoSource
        this.audioSource = audioSource
        this.textureHelper = textureHelper
    }

    constructor(
        keys: List<String>,
        store: MutableMap<String, String>,
        errorState: MutableState<String?>,
        doneState: MutableState<Boolean>,
        editingState: MutableState<Boolean>,
        busyState: MutableState<Boolean>
    ) : this(2) {
        this.keys = keys
        this.store = store
        this.errorState = errorState
        this.doneState = doneState
        this.editingState = editingState
        this.busyState = busyState
    }

    /**
     * Same parameter count as the save constructor; overload resolution picks this one because the
     * second argument is a List, and done and error states come in swapped order here.
     */
    constructor(
        keys: List<String>,
        allowedValues: List<String>,
        store: MutableMap<String, String>,
        doneState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        busyState: MutableState<Boolean>
    ) : this(3) {
        this.keys = keys
        this.allowedValues = allowedValues
        this.store = store
        this.doneState = doneState
        this.errorState = errorState
        this.busyState = busyState
    }

    suspend fun CoroutineScope.run() {
        when (kind) {
            0 -> {
                val channel = values
                for (item in channel) {
                    // Skip ahead to the most recent queued value, if any
                    val latest = channel.tryReceive().getOrNull() ?: item
                    // Each value gets its own child coroutine, so the loop keeps draining without
                    // waiting, and run returns only when the channel closes.
                    launch(block = ValueDispatchTask(latest, animatable, valueState, activeState, null, 1))
                }
            }

            // Release the camera call resources
            1 -> {
                // Local copy lets the compiler smart-cast the mutable field to non-null.
                val capturer = capturer
                if (capturer != null) {
                    try {
                        capturer.stopCapture()
                    } catch (_: Throwable) {
                    }
                }
                // Disposal starts 300 ms after stop was requested; a failed stopCapture does not
                // skip it.
                delay(300L)
                try {
                    capturer?.dispose()
                    connection?.dispose()
                    videoSource?.dispose()
                    audioSource?.dispose()
                    textureHelper?.dispose()
                } catch (_: Throwable) {
                }
            }

            2 -> {
                try {
                    // LinkedHashMap keeps the request fields in the order of keys.
                    val body = LinkedHashMap<String, String>()
                    for (key in keys) {
                        // getValue throws if a key is missing from store; that lands in the catch
                        // below and becomes an error message.
                        body["aud_$key"] = store.getValue(key)
                    }
                    val resp = ServiceLocator.get().api.call("updatePrivacy", body)
                    if (!resp.ok) {
                        // A failed response with no error text falls back to the generic app error
                        // string.
                        errorState.value = resp.error ?: Strings.text("app.error")
                    } else {
                        doneState.value = true
                        editingState.value = false
                    }
                } catch (e: Exception) {
                    errorState.value = Strings.errorMessage(e)
                } finally {
                    // Runs after success, server error or exception alike.
                    busyState.value = false
                }
            }

            else -> {
                try {
                    val json = ServiceLocator.get().httpClient.getJson("/api/v1/me")
                    val privacy = json.optJSONObject("privacy")
                        ?: throw IllegalStateException("Privacy settings are missing from the server response.")
                    for (key in keys) {
                        val raw = privacy.optString(key)
                        // A value outside allowedValues throws here and stops the loop; keys
                        // copied before it stay in store, but doneState stays false and errorState
                        // gets the message.
                        check(allowedValues.contains(raw)) { "Invalid privacy setting for $key." }
                        store[key] = raw
                    }
                    doneState.value = true
                } catch (e: Exception) {
                    errorState.value = Strings.errorMessage(e)
                } finally {
                    busyState.value = false
                }
            }
        }
    }
}
