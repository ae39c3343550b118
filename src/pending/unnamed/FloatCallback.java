package unnamed;

// Suspending callback that receives a state and a velocity.
public interface FloatCallback {
    Object invoke(AnchoredState anchoredDraggableState, float velocity, ResumeHandle continuation);
}
