package dev.mihail.minimalgearhud.logic;

/**
 * Decides when the warning sound should play: when the severity gets worse
 * than the last seen one (e.g. OK to LOW, LOW to CRITICAL), but not again
 * before a cooldown since the last fired sound expires. Staying the same or
 * improving never fires.
 *
 * <p>Time is passed in explicitly (milliseconds) so the behavior is testable
 * without a clock.
 */
public final class WarningTrigger {

    /**
     * Starts at OK, so the first LOW or CRITICAL seen counts as a worsening.
     */
    private Severity last = Severity.OK;
    private long lastFiredAt = Long.MIN_VALUE;
    private boolean hasFired = false;

    /**
     * @param current the current severity
     * @param nowMillis current time in ms
     * @param cooldownMillis minimum gap between two fired sounds
     * @return true if the sound should be played now
     */
    public boolean update(Severity current, long nowMillis, long cooldownMillis) {
        // Relies on Severity declaration order: a later constant counts as worse.
        boolean worsened = current.ordinal() > last.ordinal();
        // Updated before the cooldown check. A worsening swallowed by the cooldown is therefore
        // not replayed once the cooldown ends.
        last = current;
        if (!worsened) {
            return false;
        }
        // hasFired guards the first sound. Otherwise nowMillis - Long.MIN_VALUE would overflow to
        // a negative value and always block it.
        if (hasFired && nowMillis - lastFiredAt < cooldownMillis) {
            return false;
        }
        hasFired = true;
        lastFiredAt = nowMillis;
        return true;
    }

    /** Clears the state, including the cooldown. */
    public void reset() {
        // After a reset the next worsening fires immediately, without any cooldown.
        last = Severity.OK;
        hasFired = false;
        lastFiredAt = Long.MIN_VALUE;
    }
}
