/*
 * Declares every user setting of the HUD as a NeoForge config spec and keeps the handles that read
 * them. One static initializer fills a single builder in five sections: general, content, layout,
 * style and warning. Each section is opened with push and closed with pop. Each value gets a
 * translation key, a comment, a default and, for numbers, an allowed range. SPEC is built only
 * after all sections are closed, and GearHudSettings.read turns the package-private handles into
 * one plain snapshot.
 */
package dev.mihail.minimalgearhud.config;

import dev.mihail.minimalgearhud.logic.Anchor;
import dev.mihail.minimalgearhud.logic.ColorScheme;
import dev.mihail.minimalgearhud.logic.DisplayMode;
import dev.mihail.minimalgearhud.logic.Visibility;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * All user-facing settings.
 */
public final class GearHudConfig {

    /**
     * Prefix for every translation key, so the key is prefix plus the setting or section name, for
     * example "minimalgearhud.configuration.offsetX"; language entries must use the same full
     * string.
     */
    private static final String KEY = "minimalgearhud.configuration.";

    /**
     * Assigned last in the static block, after every value below is defined, because build fixes
     * the set of values the spec holds.
     */
    public static final ModConfigSpec SPEC;

    // General.
    static final ModConfigSpec.BooleanValue ENABLED;
    /**
     * Read back as a Visibility constant, which Visibility.shows uses to filter the rows.
     */
    static final ModConfigSpec.EnumValue<Visibility> VISIBILITY;
    static final ModConfigSpec.BooleanValue HIDE_IN_SCREENS;

    // Content.
    static final ModConfigSpec.BooleanValue SHOW_ARMOR;
    static final ModConfigSpec.BooleanValue SHOW_MAIN_HAND;
    static final ModConfigSpec.BooleanValue SHOW_OFF_HAND;
    static final ModConfigSpec.BooleanValue SHOW_USES_ESTIMATE;
    static final ModConfigSpec.BooleanValue SHOW_MENDING_MARKER;

    // Layout.
    static final ModConfigSpec.EnumValue<Anchor> ANCHOR;
    /**
     * The offsets range over ±2000 GUI pixels, but Layout.place still clamps the panel onto the
     * screen whenever the panel fits, so large values only push it to an edge.
     */
    static final ModConfigSpec.IntValue OFFSET_X;
    static final ModConfigSpec.IntValue OFFSET_Y;
    /**
     * Stored as a double; GearHudSettings narrows it to float.
     */
    static final ModConfigSpec.DoubleValue SCALE;
    static final ModConfigSpec.DoubleValue BACKGROUND_OPACITY;

    // Style.
    static final ModConfigSpec.EnumValue<DisplayMode> DISPLAY_MODE;
    static final ModConfigSpec.BooleanValue SHOW_BAR;
    static final ModConfigSpec.EnumValue<ColorScheme> COLOR_SCHEME;

    // Warnings.
    static final ModConfigSpec.BooleanValue WARNING_ENABLED;
    /**
     * lowPercent has a minimum of 1 while criticalPercent may be 0. At 0, remaining/max < 0 is
     * never true, so only the breaks-on-next-use rule makes an item CRITICAL.
     */
    static final ModConfigSpec.IntValue LOW_PERCENT;
    /**
     * Nothing here stops criticalPercent from exceeding lowPercent. Thresholds caps critical at
     * low, so low 10 and critical 20 become 0.10 and 0.10, and LOW is never reached.
     */
    static final ModConfigSpec.IntValue CRITICAL_PERCENT;
    static final ModConfigSpec.BooleanValue WARN_ARMOR;
    static final ModConfigSpec.BooleanValue WARN_OFF_HAND;
    static final ModConfigSpec.BooleanValue VIGNETTE;
    static final ModConfigSpec.DoubleValue VIGNETTE_STRENGTH;
    /**
     * Pulse.intensity clamps speed to [0.25, 4], so this range is the binding one. At 1.0 a
     * CRITICAL pulse lasts 900 ms; at 3.0 it lasts 300 ms.
     */
    static final ModConfigSpec.DoubleValue PULSE_SPEED;
    static final ModConfigSpec.BooleanValue REDUCED_MOTION;
    static final ModConfigSpec.BooleanValue SOUND;
    static final ModConfigSpec.DoubleValue SOUND_VOLUME;
    /**
     * Whole seconds here; GearHudSettings multiplies by 1000, so the default 8 becomes 8000 ms for
     * WarningTrigger.
     */
    static final ModConfigSpec.IntValue SOUND_COOLDOWN_SECONDS;

    static {
        // Each translation call applies to the next push or define, so a translation line must
        // stay directly before the entry it names.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Every push must be matched by a pop before the next section; otherwise the following
        // values land inside this section and their config paths change.
        b.translation(KEY + "general").push("general");
        ENABLED = b
                .translation(KEY + "enabled")
                .comment("Master switch for the whole HUD widget and warnings. Can also be toggled in game with a key.")
                .define("enabled", true);
        VISIBILITY = b
                .translation(KEY + "visibility")
                .comment("Which items are listed: ALWAYS, DAMAGED_ONLY or WARNINGS_ONLY.")
                .defineEnum("visibility", Visibility.ALWAYS);
        HIDE_IN_SCREENS = b
                .translation(KEY + "hideInScreens")
                .comment("Hide the widget while a menu or inventory is open (chat keeps it visible).")
                .define("hideInScreens", true);
        b.pop();

        b.translation(KEY + "content").push("content");
        SHOW_ARMOR = b
                .translation(KEY + "showArmor")
                .comment("Show worn armor pieces that have durability.")
                .define("showArmor", true);
        SHOW_MAIN_HAND = b
                .translation(KEY + "showMainHand")
                .comment("Show the item in the main hand if it has durability.")
                .define("showMainHand", true);
        SHOW_OFF_HAND = b
                .translation(KEY + "showOffHand")
                .comment("Show the item in the off hand if it has durability (shield, tools...).")
                .define("showOffHand", true);
        SHOW_USES_ESTIMATE = b
                .translation(KEY + "showUsesEstimate")
                .comment("Show an approximate number of remaining uses (~N) for held items. Takes Unbreaking into account.")
                .define("showUsesEstimate", true);
        SHOW_MENDING_MARKER = b
                .translation(KEY + "showMendingMarker")
                .comment("Show a small green + next to items that have Mending.")
                .define("showMendingMarker", true);
        b.pop();

        b.translation(KEY + "layout").push("layout");
        ANCHOR = b
                .translation(KEY + "anchor")
                .comment("Which part of the screen the widget is attached to.")
                .defineEnum("anchor", Anchor.MIDDLE_LEFT);
        OFFSET_X = b
                .translation(KEY + "offsetX")
                .comment("Extra horizontal shift in GUI pixels (positive = right).")
                .defineInRange("offsetX", 0, -2000, 2000);
        OFFSET_Y = b
                .translation(KEY + "offsetY")
                .comment("Extra vertical shift in GUI pixels (positive = down).")
                .defineInRange("offsetY", 0, -2000, 2000);
        SCALE = b
                .translation(KEY + "scale")
                .comment("Widget size multiplier.")
                .defineInRange("scale", 1.0, 0.5, 3.0);
        // Default 0.35; 0 draws no dark panel.
        BACKGROUND_OPACITY = b
                .translation(KEY + "backgroundOpacity")
                .comment("Opacity of the dark panel behind the widget (0 = none).")
                .defineInRange("backgroundOpacity", 0.35, 0.0, 1.0);
        b.pop();

        b.translation(KEY + "style").push("style");
        DISPLAY_MODE = b
                .translation(KEY + "displayMode")
                .comment("How durability is written: PERCENT, REMAINING, REMAINING_OF_MAX or BAR_ONLY.")
                .defineEnum("displayMode", DisplayMode.PERCENT);
        SHOW_BAR = b
                .translation(KEY + "showBar")
                .comment("Draw a thin colored durability bar under the text.")
                .define("showBar", true);
        COLOR_SCHEME = b
                .translation(KEY + "colorScheme")
                .comment("CLASSIC (green to red), COLORBLIND (blue to orange) or MONOCHROME.")
                .defineEnum("colorScheme", ColorScheme.CLASSIC);
        b.pop();

        b.translation(KEY + "warning").push("warning");
        WARNING_ENABLED = b
                .translation(KEY + "warningEnabled")
                .comment("Pulse a warning when an item is about to break.")
                .define("warningEnabled", true);
        // Percent values are divided by 100 in Thresholds.ofPercent, so the default 10 means below
        // 0.10 of max durability.
        LOW_PERCENT = b
                .translation(KEY + "lowPercent")
                .comment("Below this durability percentage a soft warning starts.")
                .defineInRange("lowPercent", 10, 1, 100);
        CRITICAL_PERCENT = b
                .translation(KEY + "criticalPercent")
                .comment("Below this durability percentage the warning becomes urgent. "
                        + "An item that breaks on its next use is always urgent.")
                .defineInRange("criticalPercent", 5, 0, 100);
        WARN_ARMOR = b
                .translation(KEY + "warnArmor")
                .comment("Also warn about armor (including elytra).")
                .define("warnArmor", true);
        WARN_OFF_HAND = b
                .translation(KEY + "warnOffHand")
                .comment("Also warn about the off-hand item.")
                .define("warnOffHand", true);
        VIGNETTE = b
                .translation(KEY + "vignette")
                .comment("Pulse a soft glow along the screen edges.")
                .define("vignette", true);
        // The lower bound 0.05 keeps the glow from being switched off here; the separate vignette
        // flag does that. At strength 0.5 and full pulse, Vignette.stripAlpha gives the edge strip
        // 1·1·0.5·0.6 = 0.3.
        VIGNETTE_STRENGTH = b
                .translation(KEY + "vignetteStrength")
                .comment("Maximum brightness of the screen-edge glow.")
                .defineInRange("vignetteStrength", 0.5, 0.05, 1.0);
        PULSE_SPEED = b
                .translation(KEY + "pulseSpeed")
                .comment("Pulse speed multiplier.")
                .defineInRange("pulseSpeed", 1.0, 0.25, 3.0);
        REDUCED_MOTION = b
                .translation(KEY + "reducedMotion")
                .comment("Show a steady glow instead of a pulsing one (helps if flashing bothers you).")
                .define("reducedMotion", false);
        SOUND = b
                .translation(KEY + "sound")
                .comment("Play a short sound when an item enters the warning state.")
                .define("sound", false);
        SOUND_VOLUME = b
                .translation(KEY + "soundVolume")
                .comment("Warning sound volume.")
                .defineInRange("soundVolume", 0.5, 0.0, 1.0);
        // The minimum of 1 second keeps a gap of at least 1000 ms between two warning sounds.
        SOUND_COOLDOWN_SECONDS = b
                .translation(KEY + "soundCooldownSeconds")
                .comment("Minimum seconds between two warning sounds.")
                .defineInRange("soundCooldownSeconds", 8, 1, 120);
        b.pop();

        // Built only after the last pop, so the spec holds all five closed sections.
        SPEC = b.build();
    }

    private GearHudConfig() {}
}
