/*
 * Exponential decay model for fling animations. Offset, velocity and duration all follow
 * exp(coefficient * t), where t is elapsed time truncated to whole milliseconds and divided by
 * 1000. Threshold is the magnitude at or below which getDisplacement returns the start value
 * unchanged; it also bounds the duration calculation. sampleState and logFactor give a separate
 * distance and time estimate from a log-scaled speed.
 */
package unnamed;

public final class ExponentialDecaySpring implements DecaySpec {
    public final float threshold;
    public final float coefficient;

    public ExponentialDecaySpring() {
        this.threshold = 0.1f;
        this.coefficient = -4.2f;
    }

    /**
     * The first two arguments are ignored; only threshold and coefficient are kept.
     */
    public ExponentialDecaySpring(float ignoredFirst, float ignoredSecond, float threshold, float coefficient) {
        this.threshold = threshold;
        this.coefficient = coefficient;
    }

    public ExponentialDecaySpring(float threshold, ScreenDensity density) {
        this.threshold = threshold;
        this.coefficient = density.getDensity() * 386.0878f * 160.0f * 0.84f;
    }

    public final FlingInfo sampleState(float initialVelocity) {
        float absIn = initialVelocity;
        double logFactor = logFactor(absIn);
        double result = threshold * coefficient;
        // Exponents derived from the deceleration rate of the fling curve.
        double velocity = (Math.exp(1.7362676463664735 * logFactor) * result);
        float distance = (float) velocity;
        double time = Math.exp(logFactor / 1.3582017421722412) * 1000.0;
        return new FlingInfo(initialVelocity, distance, (long) time);
    }

    public final double logFactor(float initialVelocity) {
        float[] splinePositions = SplineTables.positions;
        float absIn = initialVelocity;
        // Returns ln(0.35 * |v| / (threshold * coefficient)), so the sign of the velocity is
        // dropped before scaling.
        return Math.log((double) (0.35f * Math.abs(absIn)) / (threshold * coefficient));
    }

    @Override
    public final float getThreshold() {
        return threshold;
    }

    @Override
    public final float getDisplacement(float initialVelocity, float targetValue) {
        float absIn = targetValue;
        if (Math.abs(absIn) <= threshold) {
            return initialVelocity;
        }
        double log = Math.log(Math.abs(threshold / absIn));
        // The coefficient and 1000 factors cancel, so local equals |threshold / target|. Example:
        // threshold 0.1, coefficient -4.2, start 0 and target 1 give local 0.1 and a result of
        // about 0.214.
        double local = Math.exp((coefficient * (log / coefficient * 1000.0)) / 1000.0);
        return (absIn / coefficient) * ((float) local) + (initialVelocity - absIn / coefficient);
    }

    @Override
    public final float getOffsetAt(float initialVelocity, float targetValue, long animationNanos) {
        // Integer division truncates to whole milliseconds. At zero elapsed time exp gives 1, so
        // the result is exactly initialVelocity.
        long millis = animationNanos / 1000000L;
        float spring = targetValue / coefficient;
        double local = Math.exp((coefficient * millis) / 1000.0f);
        return (initialVelocity - targetValue / coefficient) + spring * ((float) local);
    }

    @Override
    public final long getDurationMicros(float fromLen) {
        float log = (float) Math.log(threshold / Math.abs(fromLen)) * 1000.0f;
        // The millisecond count is truncated before scaling. Example: threshold 0.1, fromLen 1,
        // coefficient -4.2 gives ln(0.1) * 1000 / -4.2, about 548.2, truncated to 548 and returned
        // as 548000000.
        return (long) (log / coefficient) * 1000000L;
    }

    @Override
    public final float getVelocityAt(float fromLen, long progress) {
        long millis = progress / 1000000L;
        // At zero progress this returns fromLen unchanged; with a negative coefficient the result
        // shrinks toward zero as time grows.
        return fromLen * ((float) Math.exp(millis / 1000.0f * coefficient));
    }
}
