/*
 * Turns multi-touch pointer events into zoom and pan on an image transform state. It runs from the
 * first down until every pointer lifts or another handler has consumed a change. Each event yields
 * a zoom factor from the ratio of centroid sizes, a distance-weighted mean rotation, and a
 * centroid pan. Until touch slop is passed, these only accumulate. After that, each event with any
 * change rescales the state through updateScale, shifts its offset when zoomed in, and consumes
 * the moved changes. Rotation only counts toward slop and toward whether an event is acted on.
 */
package unnamed

import kotlin.math.abs

class TransformGestureLoop(private val transformState: ImageTransformState) {

    suspend fun run(pointerScope: GesturePointerScope) {
        var rotation = 0f
        var zoom = 1f
        var pan = ScreenOffset(0L)
        var pastTouchSlop = false
        val touchSlop = pointerScope.viewConfiguration.touchSlop
        var lockedToPanZoom = false

        pointerScope.awaitFirstDown()
        while (true) {
            val event = pointerScope.awaitPointerEvent(PointerPass.Main)
            val changes = event.changes
            val canceled = changes.any { it.isConsumed }
            if (!canceled) {
                val currentSize = event.centroidSize(true)
                val previousSize = event.centroidSize(false)
                // A zero size on either side would make the ratio undefined or infinite, so zoom
                // stays 1; sizes 150 and 100 give 1.5.
                val zoomChange = if (currentSize != 0f && previousSize != 0f) currentSize / previousSize else 1f

                val pointerCount = changes.count { it.previousPressed && it.pressed }
                // Rotation needs at least two pointers pressed on both frames, otherwise it is 0.
                var rotationChange = if (pointerCount < 2) {
                    0f
                } else {
                    val currentCentroid = event.centroid(true)
                    val previousCentroid = event.centroid(false)
                    var weightSum = 0f
                    var weightedRotation = 0f
                    for (change in changes) {
                        if (change.pressed && change.previousPressed) {
                            val previousOffset = change.previousPosition - previousCentroid
                            val currentOffset = change.position - currentCentroid
                            val previousAngle = angleDegrees(previousOffset)
                            var angleChange = angleDegrees(currentOffset) - previousAngle
                            // Each pointer's angle change is weighted by its mean distance from
                            // the centroid, so far pointers count more; offset lengths 40 and 60
                            // give weight 50.
                            val weight = (currentOffset + previousOffset).distance() / 2f
                            // Wrapping into -180..180 stops a crossing of the angle seam from
                            // reading as a near full turn: -170 minus 170 is -340, corrected to
                            // 20.
                            if (angleChange > 180f) {
                                angleChange -= 360f
                            } else if (angleChange < -180f) {
                                angleChange += 360f
                            }
                            weightedRotation = angleChange * weight + weightedRotation
                            weightSum += weight
                        }
                    }
                    if (weightSum == 0f) 0f else weightedRotation / weightSum
                }

                val currentCentroid = event.centroid(true)
                // An unspecified centroid yields no pan.
                val panChange = if (currentCentroid == ScreenOffset(9205357640488583168L)) {
                    ScreenOffset(0L)
                } else {
                    currentCentroid - event.centroid(false)
                }

                if (!pastTouchSlop) {
                    zoom *= zoomChange
                    rotation += rotationChange
                    pan += panChange
                    val centroidSize = event.centroidSize(false)
                    // Each motion becomes a pixel distance to compare with touchSlop: zoom 1.1 at
                    // size 100 gives 10, and rotation 6 degrees at size 100 gives an arc of about
                    // 10.5.
                    val zoomMotion = abs(1f - zoom) * centroidSize
                    val rotationMotion = abs(3.1415927f * rotation * centroidSize / 180f)
                    val panMotion = pan.distance()
                    if (zoomMotion > touchSlop || rotationMotion > touchSlop || panMotion > touchSlop) {
                        pastTouchSlop = true
                        lockedToPanZoom = false
                    }
                }

                if (pastTouchSlop) {
                    event.centroid(false)
                    if (lockedToPanZoom) rotationChange = 0f
                    if (rotationChange != 0f || zoomChange != 1f || panChange != ScreenOffset(0L)) {
                        val scale = transformState.scale
                        val offset = transformState.offset
                        updateScale(scale, offset, scale.floatValue * zoomChange)
                        // The scale is read after updateScale, so pan applies only when the new
                        // scale is above 1.
                        if (scale.floatValue > 1f) {
                            offset.value = offset.value + panChange
                        }
                    }
                    // Moved changes are consumed only after slop, so other handlers still see
                    // motion below it.
                    for (change in changes) {
                        if (change.positionChange(false) != ScreenOffset(0L)) {
                            change.consume()
                        }
                    }
                }
            }
            // A change already consumed by another handler ends the loop without applying
            // anything, as does lifting every pointer.
            if (canceled || changes.none { it.pressed }) break
        }
    }
}
