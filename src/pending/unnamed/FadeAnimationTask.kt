/*
 * Animates the value to 0, using a spring built from 0.7f when kind is 0 and the animator's
 * default spec for any other kind.
 */
package unnamed

public class FadeAnimationTask(private val kind: Byte, private val animator: FloatAnimatable) {

    public suspend fun run() {
        when (this.kind) {
            (0).toByte() -> {
                val p1 = AnimationSpecs.spring(0.7f);
                this.animator.animateTo(0f, p1)
            }

            else -> {
                this.animator.animateTo(0f)
            }
        }
    }
}
