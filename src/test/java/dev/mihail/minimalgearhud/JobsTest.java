/*
 * Drives the mod end to end, as the host would. Each test builds it over a temp config folder,
 * equips the shared player, posts ticks on one bus, and then checks the tracker's snapshot, the
 * overlay message, the sounds played or pixels of the drawn HUD. Minecraft.getInstance and the
 * tracker are shared by all tests, so newWorld resets them before each one. It clears the screen,
 * the F1 flag and the sound list, and runs a world-less tick that empties the tracker.
 */
package dev.mihail.minimalgearhud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mihail.minimalgearhud.client.ClientKeys;
import dev.mihail.minimalgearhud.client.GearEntry;
import dev.mihail.minimalgearhud.client.GearSlot;
import dev.mihail.minimalgearhud.client.GearTracker;
import dev.mihail.minimalgearhud.client.GearHudLayer;
import dev.mihail.minimalgearhud.client.WarningVignetteLayer;
import dev.mihail.minimalgearhud.example.ExampleClient;
import dev.mihail.minimalgearhud.logic.Severity;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's jobs, run as the host runs them: built with a container, events posted on a real bus. */
class JobsTest {
    /**
     * A fresh folder per test, so no config file carries over between tests.
     */
    @TempDir
    Path configDir;

    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Each test instance gets its own bus, but GearTracker state is static and survives between
     * tests unless newWorld clears it.
     */
    private final IEventBus bus = ExampleClient.bus();
    private LocalPlayer player;

    @BeforeEach
    void newWorld() {
        // A tick without a world clears the tracker's output and its warning trigger.
        mc.player = null;
        mc.level = null;
        tick();
        mc.screen = null;
        mc.options.hideGui = false;
        // The sound manager belongs to the shared client, so earlier tests' sounds must be
        // dropped.
        mc.getSoundManager().played().clear();
        mc.level = new ClientLevel();
        // The new player points at the new level, whose registry equip reads enchantments from.
        mc.player = player = new LocalPlayer(mc.level);
    }

    private ModContainer start(final String toml) throws IOException {
        // Written before the mod is built, so it is read at construction. An empty string leaves
        // every setting at its default.
        Files.writeString(configDir.resolve("minimalgearhud-client.toml"), toml);
        return ExampleClient.start(configDir);
    }

    private void tick() {
        bus.post(new ClientTickEvent.Post());
    }

    private List<GearEntry> rows() {
        return GearTracker.snapshot().entries();
    }

    private BufferedImage draw() {
        return ExampleClient.draw(bus.post(new RegisterGuiLayersEvent()));
    }

    /**
     * The image starts fully transparent. A nonzero alpha byte, taken by the unsigned shift, means
     * some layer drew at that pixel.
     */
    private static boolean painted(final BufferedImage image, final int x, final int y) {
        return image.getRGB(x, y) >>> 24 != 0;
    }

    @Test
    void configIsLoadedAndReadOnEveryTick() throws IOException {
        ExampleClient.start(configDir);
        assertTrue(Files.readString(configDir.resolve("minimalgearhud-client.toml")).contains("displayMode = \"PERCENT\""));
        ExampleClient.equip(player, "mainhand=iron_sword:250:230");
        tick();
        assertEquals("8%  ~20", rows().get(0).text());
        assertEquals(Severity.LOW, rows().get(0).severity());

        start("[style]\ndisplayMode = \"REMAINING_OF_MAX\"\n[warning]\nlowPercent = 10\ncriticalPercent = 50\n");
        tick();
        assertEquals("20/250  ~20", rows().get(0).text());
        assertEquals(Severity.CRITICAL, rows().get(0).severity());
    }

    @Test
    void registersTheToggleKeyAndBothLayers() {
        RegisterKeyMappingsEvent keys = bus.post(new RegisterKeyMappingsEvent());
        assertEquals(List.of(ClientKeys.CATEGORY), keys.categories());
        assertEquals(List.of(ClientKeys.TOGGLE), keys.mappings());

        List<RegisterGuiLayersEvent.Layer> layers = bus.post(new RegisterGuiLayersEvent()).layers();
        // The two mod layers sit between the vanilla camera-decorations and chat layers, with the
        // vignette first so it is drawn under the widget.
        assertEquals(List.of(VanillaGuiLayers.AFTER_CAMERA_DECORATIONS,
                        Identifier.fromNamespaceAndPath(MinimalGearHud.MOD_ID, "warning_vignette"),
                        Identifier.fromNamespaceAndPath(MinimalGearHud.MOD_ID, "gear_widget"), VanillaGuiLayers.CHAT),
                layers.stream().map(RegisterGuiLayersEvent.Layer::id).toList());
        assertInstanceOf(WarningVignetteLayer.class, layers.get(1).layer());
        assertInstanceOf(GearHudLayer.class, layers.get(2).layer());
    }

    @Test
    void tracksHeldAndWornGearInSlotOrder() throws IOException {
        start("");
        ExampleClient.equip(player, "feet=iron_boots:195:0");
        ExampleClient.equip(player, "offhand=torch:0:0");
        ExampleClient.equip(player, "head=iron_helmet:165:160");
        ExampleClient.equip(player, "mainhand=diamond_pickaxe:1561:1500:unbreaking=3:mending=1");
        tick();
        assertEquals(List.of(GearSlot.MAIN_HAND, GearSlot.HEAD, GearSlot.FEET), rows().stream().map(GearEntry::slot).toList());
        assertEquals(List.of("4%  ~244", "3%", "100%"), rows().stream().map(GearEntry::text).toList());
        assertEquals(List.of(true, false, false), rows().stream().map(GearEntry::mending).toList());
        assertEquals(Severity.CRITICAL, GearTracker.snapshot().worst());
    }

    @Test
    void keyHidesAndShowsTheHud() throws IOException {
        start("");
        ExampleClient.equip(player, "mainhand=iron_sword:250:0");
        RegisterKeyMappingsEvent keys = bus.post(new RegisterKeyMappingsEvent());
        // The press is queued until the next tick takes it. The toggle empties the rows and sets
        // the hidden message, and a second press brings the row back.
        keys.mappings().get(0).click();
        tick();
        assertTrue(rows().isEmpty());
        assertEquals(Component.translatable("minimalgearhud.message.hidden"), mc.gui.overlayMessage());
        keys.mappings().get(0).click();
        tick();
        assertEquals(1, rows().size());
        assertEquals(Component.translatable("minimalgearhud.message.shown"), mc.gui.overlayMessage());
    }

    @Test
    void warningSoundPlaysOnceWithinTheCooldownAndNeverInCreative() throws IOException {
        // Damage 249 of 250 leaves one use, which is CRITICAL. The second tick plays nothing
        // because the severity did not worsen. Repairing and breaking again straight away stays
        // inside the trigger's cooldown, so the count stays at 1.
        start("[warning]\nsound = true\nsoundVolume = 0.8\n");
        ExampleClient.equip(player, "mainhand=iron_sword:250:249");
        tick();
        tick();
        assertEquals(List.of(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_PLING.value(), 0.7f, 0.8f)),
                mc.getSoundManager().played());
        ExampleClient.equip(player, "mainhand=iron_sword:250:0");
        tick();
        ExampleClient.equip(player, "mainhand=iron_sword:250:249");
        tick();
        assertEquals(1, mc.getSoundManager().played().size());

        // Called directly to reset mid-test, so the creative run starts with no trigger state and
        // no sounds.
        newWorld();
        player.setGameMode(GameType.CREATIVE);
        ExampleClient.equip(player, "mainhand=iron_sword:250:249");
        tick();
        assertFalse(rows().get(0).warning());
        assertTrue(mc.getSoundManager().played().isEmpty());
    }

    @Test
    void widgetIsDrawnAtItsAnchorUnlessHiddenOrBehindAScreen() throws IOException {
        // Warnings are off so the vignette cannot paint the edge pixels the test reads. (474, 5)
        // lies inside the top-right corner of the 480-wide GUI, and (5, 5) is the opposite corner.
        start("[layout]\nanchor = \"TOP_RIGHT\"\n[warning]\nwarningEnabled = false\n");
        ExampleClient.equip(player, "mainhand=iron_sword:250:0");
        tick();
        BufferedImage image = draw();
        assertTrue(painted(image, 474, 5));
        assertFalse(painted(image, 5, 5));

        // F1 and a plain screen both hide the widget, but the chat screen does not.
        mc.options.hideGui = true;
        assertFalse(painted(draw(), 474, 5));
        mc.options.hideGui = false;
        mc.screen = new Screen();
        assertFalse(painted(draw(), 474, 5));
        mc.screen = new ChatScreen();
        assertTrue(painted(draw(), 474, 5));
    }

    @Test
    void vignetteGlowsAlongTheEdgesWhileAWarningIsActive() throws IOException {
        // Reduced motion gives a steady glow, so the pixels do not depend on the time of the draw.
        // The helmet has 10/165 ≈ 6% left, which is LOW. (240, 0) is mid top edge and (479, 135)
        // mid right edge.
        start("[warning]\nreducedMotion = true\n");
        ExampleClient.equip(player, "head=iron_helmet:165:155");
        tick();
        assertEquals(Severity.LOW, GearTracker.snapshot().worst());
        assertTrue(painted(draw(), 240, 0));
        assertTrue(painted(draw(), 479, 135));
        // Unlike the widget, the vignette is hidden behind the chat screen.
        mc.screen = new ChatScreen();
        assertFalse(painted(draw(), 240, 0));

        mc.screen = null;
        ExampleClient.equip(player, "head=iron_helmet:165:0");
        tick();
        assertFalse(painted(draw(), 240, 0));
    }

    @Test
    void configScreenFactoryMakesTheConfigurationScreen() {
        // The mod registers a config screen factory on its container at construction, and it
        // builds NeoForge's ConfigurationScreen.
        ModContainer container = ExampleClient.start(configDir);
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, new Screen());
        assertInstanceOf(ConfigurationScreen.class, screen);
    }
}
