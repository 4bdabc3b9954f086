package dev.mihail.minimalgearhud.client;

import dev.mihail.minimalgearhud.logic.Severity;

import java.util.List;

/** The tracker's current output, read by the HUD layers. */
public record GearSnapshot(List<GearEntry> entries, Severity worst) {
    /**
     * A shared value with no rows and OK severity, so neither layer draws anything.
     */
    public static final GearSnapshot EMPTY = new GearSnapshot(List.of(), Severity.OK);
}
