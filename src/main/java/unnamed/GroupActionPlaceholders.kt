/*
 * TextClassifierRunner.classify takes a text, an id and a TextClassifier. ScrollFlingController
 * gives a height for each id, and ModifierFactory.run takes a start value, an end value, a spec
 * and an AnimationStepCallback built from a tracker, a controller, a receiver and a kind.
 */
package unnamed

import android.view.textclassifier.TextClassifier

// Placeholders for the UI-layer bodies merged into GroupActionCoroutine, whose code is not in
// these sources: a text classification (kind 2) and a scroll animation (kind 3). They only let
// that file compile, and throw when run.

class TextClassifierRunner {
    fun classify(text: String, id: Long, classifier: TextClassifier): Unit =
        throw UnsupportedOperationException("The text classification is not in these sources")
}

class ScrollFlingController {
    fun height(id: Long): Float = throw UnsupportedOperationException("The scroll animation is not in these sources")
}

class ScrollReceiver

class OffsetTracker

class AnimationStepCallback(tracker: OffsetTracker, controller: ScrollFlingController, scope: ScrollReceiver, kind: Int)

object ModifierFactory {
    fun run(from: Float, to: Float, spec: Any?, step: AnimationStepCallback): Unit =
        throw UnsupportedOperationException("The scroll animation is not in these sources")
}
