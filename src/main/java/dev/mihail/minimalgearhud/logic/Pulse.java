package dev.mihail.minimalgearhud.logic;

/**
 * Warning feedback as a pulse, i.e. the opacity of the warning elements
 * (bar tint, text tint, screen-edge glow).
 *
 * <p>A value between 0 and 1 is always returned, never a binary switch.
 * CRITICAL pulses faster and reaches a higher peak than LOW.
 *
 * <p>The pulse is computed from the absolute time {@code nowMillis}, so it
 * needs no state of its own.
 */
public final class Pulse {
    /** Time for a full pulse at normal speed in the LOW state. */
    public static final double LOW_PERIOD_MS = 2000.0;
    /** Time for a full pulse at normal speed in the CRITICAL state. */
    public static final double CRITICAL_PERIOD_MS = 900.0;

    /** Peak pulse brightness in the LOW state, relative to critical = 1. */
    public static final double LOW_PEAK = 0.55;
    /** Peak pulse brightness in the CRITICAL state. */
    public static final double CRITICAL_PEAK = 1.0;

    /** Steady brightness for reduced-motion, LOW. */
    public static final double STEADY_LOW = 0.30;
    /** Steady brightness for reduced-motion, CRITICAL. */
    public static final double STEADY_CRITICAL = 0.55;

    private Pulse() {}

    /**
     * @param severity the current warning state
     * @param nowMillis the current time in ms
     * @param speed pulse speed multiplier, clamped to [0.25, 4]
     * @param reducedMotion true = steady glow instead of a pulse
     * @return visibility in [0, 1]
     */
    public static double intensity(Severity severity, long nowMillis, double speed, boolean reducedMotion) {
        // OK yields 0 even with reduced motion, so nothing is drawn.
        if (severity == Severity.OK) {
            return 0.0;
        }
        boolean critical = severity == Severity.CRITICAL;
        if (reducedMotion) {
            return critical ? STEADY_CRITICAL : STEADY_LOW;
        }
        // Speed is clamped here independently of the config range.
        double clampedSpeed = Math.max(0.25, Math.min(speed, 4.0));
        // For example, critical at speed 2 gives 450 ms. The modulus uses the period rounded up to
        // whole milliseconds, so for 666.67 ms the phase can reach about 0.9995 before wrapping to
        // 0.
        double period = (critical ? CRITICAL_PERIOD_MS : LOW_PERIOD_MS) / clampedSpeed;
        // Phase in [0, 1) from the absolute time, independent of any event.
        double phase = (nowMillis % (long) Math.ceil(period)) / period;
        // 0.5 - 0.5*cos gives a smooth 0 -> peak -> 0 over one period, so the
        // pulse starts and ends without any restart step.
        double wave = 0.5 - 0.5 * Math.cos(phase * 2.0 * Math.PI);
        // The LOW peak of 0.55 matches STEADY_CRITICAL.
        double peak = critical ? CRITICAL_PEAK : LOW_PEAK;
        // wave * peak already lies in [0, 1]; the clamp only guards against rounding.
        return clamp01(wave * peak);
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : Math.min(v, 1.0);
    }
}
