/*
 * Checks the game-free rules in the logic package with fixed inputs and exact outputs: severity
 * rank, durability clamping and thresholds, use estimates, labels, layout, pulse and vignette
 * values, visibility, the warning trigger and colours. Each assertion doubles as a worked example
 * of the rule it tests.
 */
package dev.mihail.minimalgearhud.logic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class LogicTest {
    @Test
    void severityRanksAndWarns() {
        assertEquals(Severity.CRITICAL, Severity.worst(Severity.CRITICAL, Severity.LOW));
        assertEquals(Severity.LOW, Severity.worst(Severity.OK, Severity.LOW));
        assertFalse(Severity.OK.isWarning());
        assertTrue(Severity.LOW.isWarning());
        assertTrue(Severity.CRITICAL.isWarning());
    }

    @Test
    void durabilityIsClampedAndItemsWithoutItAreFull() {
        // Remaining is max minus damage, clamped to 0..max: damage -5 gives 100, damage 150 gives
        // 0. A max of 0 means no durability, and its fraction counts as full.
        assertEquals(100, DurabilityMath.remaining(-5, 100));
        assertEquals(0, DurabilityMath.remaining(150, 100));
        assertEquals(0, DurabilityMath.remaining(3, 0));
        assertEquals(0.75, DurabilityMath.fraction(75, 300));
        assertEquals(1.0, DurabilityMath.fraction(3, 0));
    }

    @Test
    void severityThresholdsAreStrictAndTheLastUseIsCritical() {
        Thresholds t = Thresholds.ofPercent(10, 5);
        // Thresholds are strict. 10/100 equals the 10% low line and stays OK, and 5/100 equals the
        // 5% critical line and stays LOW. One use left of 5 is 20% but still CRITICAL, because it
        // breaks next use.
        assertEquals(Severity.OK, DurabilityMath.severity(10, 100, t));
        assertEquals(Severity.LOW, DurabilityMath.severity(9, 100, t));
        assertEquals(Severity.LOW, DurabilityMath.severity(5, 100, t));
        assertEquals(Severity.CRITICAL, DurabilityMath.severity(4, 100, t));
        assertEquals(Severity.CRITICAL, DurabilityMath.severity(1, 5, Thresholds.ofPercent(1, 0)));
        assertEquals(Severity.OK, DurabilityMath.severity(0, 0, t));
    }

    @Test
    void usesEstimateCountsUnbreakingAndIsCapped() {
        // Unbreaking 3 multiplies by 3 + 1 = 4. A negative level counts as 0, -1 means unknown and
        // passes through, and overflow is capped at Integer.MAX_VALUE.
        assertEquals(400, DurabilityMath.estimateUses(100, 3));
        assertEquals(100, DurabilityMath.estimateUses(100, -2));
        assertEquals(-1, DurabilityMath.estimateUses(-1, 3));
        assertEquals(Integer.MAX_VALUE, DurabilityMath.estimateUses(Integer.MAX_VALUE, 3));
    }

    @Test
    void thresholdsRejectNaNClampAndKeepCriticalAtOrBelowLow() {
        // NaN is rejected, values are clamped to 0..1, and a critical line above low is lowered to
        // low.
        assertThrows(IllegalArgumentException.class, () -> new Thresholds(Double.NaN, 0.05));
        assertEquals(new Thresholds(1.0, 0.0), new Thresholds(1.5, -0.2));
        assertEquals(new Thresholds(0.10, 0.10), Thresholds.ofPercent(10, 20));
    }

    @Test
    void labelsFollowTheDisplayMode() {
        assertEquals("73%", TextFormat.label(DisplayMode.PERCENT, 219, 300));
        assertEquals("0", TextFormat.label(DisplayMode.REMAINING, -4, 300));
        assertEquals("182/300", TextFormat.label(DisplayMode.REMAINING_OF_MAX, 182, 300));
        assertEquals("", TextFormat.label(DisplayMode.BAR_ONLY, 182, 300));
    }

    @Test
    void percentReachesItsEndsOnlyAtTheEnds() {
        // 1/300 ≈ 0.33% shows "<1%" and 299/300 ≈ 99.7% shows "99%", so 0% and 100% appear only at
        // exactly empty and full.
        assertEquals("<1%", TextFormat.percent(1, 300));
        assertEquals("99%", TextFormat.percent(299, 300));
        assertEquals("0%", TextFormat.percent(0, 300));
        assertEquals("100%", TextFormat.percent(300, 300));
        assertEquals("100%", TextFormat.percent(0, 0));
    }

    @Test
    void usesAreCompactAndEmptyWhenUnknown() {
        assertEquals("~9999", TextFormat.uses(9_999));
        assertEquals("~12.4k", TextFormat.uses(12_400));
        assertEquals("~1.2M", TextFormat.uses(1_234_567));
        assertEquals("", TextFormat.uses(-1));
    }

    @Test
    void layoutPlacesByAnchorThenOffsetsAndKeepsThePanelOnScreen() {
        assertEquals(new Layout.Placement(4, 4), Layout.place(Anchor.TOP_LEFT, 320, 240, 100, 50, 4, 0, 0));
        // Centering floors: (321 - 100) / 2 = 110. Bottom-right is 320 - 100 - 4 = 216 and 240 -
        // 50 - 4 = 186. Large offsets clamp to 0..220 on x, and a panel wider than the screen goes
        // to x 0.
        assertEquals(new Layout.Placement(110, 4), Layout.place(Anchor.TOP_CENTER, 321, 240, 100, 50, 4, 0, 0));
        assertEquals(new Layout.Placement(4, 95), Layout.place(Anchor.MIDDLE_LEFT, 320, 240, 100, 50, 4, 0, 0));
        assertEquals(new Layout.Placement(216, 186), Layout.place(Anchor.BOTTOM_RIGHT, 320, 240, 100, 50, 4, 0, 0));
        assertEquals(new Layout.Placement(14, 1), Layout.place(Anchor.TOP_LEFT, 320, 240, 100, 50, 4, 10, -3));
        assertEquals(new Layout.Placement(220, 0), Layout.place(Anchor.TOP_RIGHT, 320, 240, 100, 50, 4, 500, -500));
        assertEquals(new Layout.Placement(0, 4), Layout.place(Anchor.TOP_RIGHT, 320, 240, 400, 50, 4, 0, 0));
    }

    @Test
    void pulseIsOffWhenOkSteadyWithReducedMotionAndPeaksMidPeriod() {
        assertEquals(0.0, Pulse.intensity(Severity.OK, 450, 1.0, true));
        assertEquals(Pulse.STEADY_LOW, Pulse.intensity(Severity.LOW, 123, 1.0, true));
        assertEquals(Pulse.STEADY_CRITICAL, Pulse.intensity(Severity.CRITICAL, 123, 1.0, true));
        // Unsteady CRITICAL is at full at 450 and back to zero at 900; LOW tops out at LOW_PEAK at
        // 1000.
        assertEquals(1.0, Pulse.intensity(Severity.CRITICAL, 450, 1.0, false), 1e-9);
        assertEquals(Pulse.LOW_PEAK, Pulse.intensity(Severity.LOW, 1000, 1.0, false), 1e-9);
        assertEquals(0.0, Pulse.intensity(Severity.CRITICAL, 900, 1.0, false), 1e-9);
        assertEquals(1.0, Pulse.intensity(Severity.CRITICAL, 112, 10.0, false), 1e-2);
    }

    @Test
    void vignetteStripsFadeInwardAndStepsHaveAFloor() {
        // Strips outside 0..13 get nothing. The outer strip is 0.6 at full scale, halved to 0.3,
        // and the innermost is 0.6/196, with 196 being 14 squared.
        assertEquals(0.0, Vignette.stripAlpha(-1, 14, 1.0, 1.0));
        assertEquals(0.0, Vignette.stripAlpha(14, 14, 1.0, 1.0));
        assertEquals(0.3, Vignette.stripAlpha(0, 14, 1.0, 0.5), 1e-9);
        assertEquals(0.6 / 196, Vignette.stripAlpha(13, 14, 1.0, 1.0), 1e-9);
        assertEquals(3, Vignette.stepSize(320, 240, 14));
        assertEquals(1, Vignette.stepSize(50, 40, 14));
    }

    @Test
    void visibilityFiltersRows() {
        assertTrue(Visibility.ALWAYS.shows(100, 100, Severity.OK));
        assertFalse(Visibility.DAMAGED_ONLY.shows(100, 100, Severity.OK));
        assertTrue(Visibility.DAMAGED_ONLY.shows(99, 100, Severity.OK));
        assertFalse(Visibility.WARNINGS_ONLY.shows(50, 100, Severity.OK));
        assertTrue(Visibility.WARNINGS_ONLY.shows(5, 100, Severity.LOW));
    }

    @Test
    void triggerFiresOnWorseningOutsideTheCooldown() {
        // Fires at 0. It stays quiet at 10 because the severity is not worse, and at 500 because
        // that is within the 1000 cooldown, though CRITICAL is still recorded. That is why 1500
        // stays quiet. OK at 1600 then CRITICAL at 1700 is worse and past the cooldown, so it
        // fires. After reset, 1800 fires even inside the cooldown.
        WarningTrigger trigger = new WarningTrigger();
        assertTrue(trigger.update(Severity.LOW, 0, 1000));
        assertFalse(trigger.update(Severity.LOW, 10, 1000));
        assertFalse(trigger.update(Severity.CRITICAL, 500, 1000));
        assertFalse(trigger.update(Severity.CRITICAL, 1500, 1000));
        assertFalse(trigger.update(Severity.OK, 1600, 1000));
        assertTrue(trigger.update(Severity.CRITICAL, 1700, 1000));
        trigger.reset();
        assertTrue(trigger.update(Severity.LOW, 1800, 1000));
    }

    @Test
    void colorsBlendAndCarryRoundedAlpha() {
        // t = 2.0 clamps to 1, and the blend drops the input's alpha byte. 0.5 of 255 rounds to
        // 0x80. The scheme clamps -1.0 to its red end.
        assertEquals(0x808080, Colors.lerp(0x000000, 0xFFFFFF, 0.5));
        assertEquals(0xFFFFFF, Colors.lerp(0xFF000000, 0xFFFFFF, 2.0));
        assertEquals(0x80123456, Colors.withAlpha(0xFF123456, 0.5));
        assertEquals(0xFF5555, ColorScheme.CLASSIC.colorFor(-1.0));
        assertEquals(0xFFFF55, ColorScheme.CLASSIC.colorFor(0.5));
        assertEquals(0x55FF55, ColorScheme.CLASSIC.colorFor(1.0));
    }
}
