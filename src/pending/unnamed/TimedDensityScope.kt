/*
 * Wraps a LayoutScope as a Density that mostly forwards unit conversions to it, and also serves as
 * a continuation for a pending wait. awaitSizeMode records a mode and the caller's continuation in
 * resultContinuation. withTimeout runs a block while a countdown job launched on the outer scope's
 * coroutine scope runs beside it. When this object is resumed, it first removes itself from the
 * outer scope's pending collection under that scope's lock, then hands the result to
 * pendingContinuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class TimedDensityScope(
	val outerDensity: LayoutScope,
	val pendingContinuation: CancellableContinuation<Any?>
) : Density, Continuation<Any?> {
	val densityDelegate: LayoutScope = outerDensity
	var resultContinuation: CancellableContinuation<Any?>? = null
	var sizeMode: SizeMode = SizeMode.Main

	override fun toDp(px: Float): Float {
		// Divides by the density instead of delegating, e.g. 30 px at density 3 gives 10.
		return px / densityDelegate.getDensity()
	}

	override fun roundToPx(dp: Float): Int {
		return densityDelegate.roundToPx(dp)
	}

	override fun toPx(dp: Float): Float {
		return densityDelegate.getDensity() * dp
	}

	override fun fontScale(): Float {
		return densityDelegate.fontScale()
	}

	suspend fun awaitSizeMode(mode: SizeMode): Any? {
		return suspendCancellableCoroutine { cont ->
			sizeMode = mode
			resultContinuation = cont
		}
	}

	override fun getDensity(): Float {
		return densityDelegate.getDensity()
	}

	// Half of the amount by which the minimum touch size exceeds the bounds, per axis, packed as two floats.
	fun centerOffset(): Long {
		val size = NodeTree.requireNode(outerDensity).densityNode.minTouchSize()
		val half = outerDensity.toSize(size)
		val bounds = outerDensity.boundsSize
		// The size value holds float bits while the bounds hold integers, so each half is decoded
		// with fromBits and each bound with toInt; e.g. a touch width of 48 against a bound of 40
		// gives 4.
		val x = max(0.0f, Float.fromBits((half shr 32).toInt()) - (bounds shr 32).toInt()) / 2.0f
		val y = max(0.0f, Float.fromBits((half and 4294967295L).toInt()) - (bounds and 4294967295L).toInt()) / 2.0f
		// Puts x in the high 32 bits and the masked y in the low 32 bits, the same layout the
		// inputs use.
		return x.toRawBits().toLong() shl 32 or ((y.toRawBits().toLong() and 4294967295L))
	}

	fun getDensityNode(): DensityNode {
		return NodeTree.requireNode(outerDensity).densityNode
	}

	override fun resumeWith(result: Result<Any?>) {
		// The pending collection belongs to the outer scope, so the removal is done under its
		// lock, and the waiter is resumed only after the entry is gone.
		synchronized(outerDensity.lock) {
			outerDensity.pending.remove(this)
		}
		pendingContinuation.resumeWith(result)
	}

	override val context: CoroutineContext
		get() = EmptyCoroutineContext

	override fun roundToPx(sp: Long): Int {
		return densityDelegate.roundToPx(sp)
	}

	override fun spToPx(sp: Long): Float {
		return densityDelegate.spToPx(sp)
	}

	override fun toSize(dpSize: Long): Long {
		return densityDelegate.toSize(dpSize)
	}

	override fun spToDp(sp: Long): Float {
		return densityDelegate.spToDp(sp)
	}

	// A non-positive timeout fails the pending await at once; the countdown job is cancelled when block ends.
	suspend fun <T> withTimeout(timeMillis: Long, block: suspend TimedDensityScope.() -> T): T {
		if (timeMillis <= 0L) {
			resultContinuation?.resumeWith(Result.failure(PointerTimeoutException(timeMillis)))
		}
		// The countdown is launched before block runs, and the finally cancels it with
		// TimeoutCancellation whether block returns or throws.
		val job = outerDensity.coroutineScope.launch(block = TimeoutCountdown(timeMillis, this, null))
		try {
			return block()
		} finally {
			job.cancel(TimeoutCancellation)
		}
	}

	suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend TimedDensityScope.() -> T): T? {
		return try {
			// Only PointerTimeoutException turns into null; other exceptions, including
			// cancellation, propagate.
			withTimeout(timeMillis, block)
		} catch (e: PointerTimeoutException) {
			null
		}
	}

	override fun pxToSp(px: Float): Long {
		return densityDelegate.pxToSp(px)
	}

	override fun dpToSp(dp: Float): Long {
		return densityDelegate.dpToSp(dp)
	}

	override fun toDpSize(size: Long): Long {
		return densityDelegate.toDpSize(size)
	}

	override fun toDp(px: Int): Float {
		return densityDelegate.toDp(px)
	}
}
