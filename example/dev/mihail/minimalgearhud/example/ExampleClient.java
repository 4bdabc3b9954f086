/*
 * Runs the mod outside the game from the command line. It builds a level and a player, equips the
 * player from the slot arguments, constructs the mod over a config folder and posts the key and
 * layer registration events on a fresh bus. It then runs twenty client ticks and prints the
 * tracker's rows, the overlay message and the sounds played. Last, it writes the drawn HUD to a
 * PNG and opens the config screen. The level and player must exist before argument parsing,
 * because equip reads the enchantment registry through the player's level. JobsTest also uses the
 * public static helpers.
 */
package dev.mihail.minimalgearhud.example;

import com.mojang.blaze3d.platform.InputConstants;

import dev.mihail.minimalgearhud.MinimalGearHud;
import dev.mihail.minimalgearhud.client.ClientModEvents;
import dev.mihail.minimalgearhud.client.GearEntry;
import dev.mihail.minimalgearhud.client.GearTracker;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** Does the game's and NeoForge's part for the mod: builds it, posts its events, ticks and draws it. */
public final class ExampleClient {
    /**
     * Printed when parsing throws any RuntimeException: a trailing --config with no value, an
     * unknown slot name from EquipmentSlot.valueOf, or a number that does not parse.
     */
    private static final String USAGE = "usage: [--config DIR] [--out FILE] [--toggle]... "
            + "SLOT=ITEM:MAX:DAMAGE[:ENCHANTMENT=LEVEL...] (SLOT: mainhand, offhand, head, chest, legs, feet; "
            + "ENCHANTMENT: unbreaking, mending)";

    private ExampleClient() {
    }

    public static void main(final String[] args) throws IOException {
        // Both defaults resolve against the working directory.
        Path config = Path.of("run/config");
        Path out = Path.of("run/hud.png");
        // Each --toggle presses H once on one of the first ticks. With two toggles the HUD is
        // hidden on tick 0 and shown again on tick 1.
        int toggles = 0;
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level);
        try {
            // A flag's value is taken by advancing i, so "--out x.png" uses two entries; any
            // argument that is not a flag is read as a gear spec.
            for (int i = 0; i < args.length; i++) {
                switch (args[i]) {
                    case "--config" -> config = Path.of(args[++i]);
                    case "--out" -> out = Path.of(args[++i]);
                    case "--toggle" -> toggles++;
                    default -> equip(mc.player, args[i]);
                }
            }
        } catch (RuntimeException e) {
            System.err.println(USAGE);
            // Exit status 2 marks bad arguments. IOException from writing the image is not caught
            // here and leaves main as thrown.
            System.exit(2);
        }

        // The mod must be built before the bus posts anything, so its config is in place for the
        // ticks.
        ModContainer container = start(config);
        IEventBus bus = bus();
        // post hands back the event it was given, so the registrations the subscriber made can be
        // read from it afterwards.
        RegisterKeyMappingsEvent keys = bus.post(new RegisterKeyMappingsEvent());
        RegisterGuiLayersEvent layers = bus.post(new RegisterGuiLayersEvent());
        keys.categories().forEach(category -> System.out.println("key category: " + category.id()));
        keys.mappings().forEach(mapping -> System.out.println("key mapping: " + mapping.getName()
                + " key " + mapping.getKey() + " in " + mapping.getCategory().id()));
        layers.layers().forEach(layer -> System.out.println("layer: " + layer.id()));

        for (int tick = 0; tick < 20; tick++) {
            // Only mappings bound to H are clicked; each click is a queued press that the tick
            // handler takes.
            if (tick < toggles) {
                keys.mappings().stream().filter(mapping -> mapping.getKey() == InputConstants.KEY_H)
                        .forEach(KeyMapping::click);
            }
            bus.post(new ClientTickEvent.Post());
        }

        // Snapshot reflects the state after the last of the twenty ticks.
        for (GearEntry entry : GearTracker.snapshot().entries()) {
            System.out.printf("row: %s %s \"%s\" %s%s%s%n", entry.slot(), entry.stack(), entry.text(), entry.severity(),
                    entry.warning() ? " warning" : "", entry.mending() ? " mending" : "");
        }
        System.out.println("worst: " + GearTracker.snapshot().worst());
        Component message = mc.gui.overlayMessage();
        // Null when the mod never set an overlay message.
        System.out.println("overlay message: " + (message == null ? "none" : message.key()));
        for (SimpleSoundInstance sound : mc.getSoundManager().played()) {
            System.out.println("sound: " + sound.sound().location() + " pitch " + sound.pitch() + " volume " + sound.volume());
        }

        // toAbsolutePath makes sure there is a parent. A bare name such as "hud.png" has none, and
        // createDirectories would be handed null.
        Path parent = out.toAbsolutePath().getParent();
        Files.createDirectories(parent);
        ImageIO.write(draw(layers), "png", out.toFile());
        System.out.println("hud: " + out);

        // orElseThrow fails with NoSuchElementException if the mod registered no config screen
        // factory.
        Screen screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, new Screen());
        System.out.println("config screen: " + screen.getClass().getName());
    }

    /** Builds the mod, as NeoForge does, with a container whose config folder is {@code configDir}. */
    public static ModContainer start(final Path configDir) {
        // The mod id comes from the @Mod annotation on MinimalGearHud, so the container's id
        // always matches the declared one.
        ModContainer container = new ModContainer(MinimalGearHud.class.getAnnotation(Mod.class).value(), configDir);
        new MinimalGearHud(container);
        return container;
    }

    /** A bus with the mod's client event subscriber registered. */
    public static IEventBus bus() {
        // Each call makes a new bus. Handlers on one bus never see events posted on another, so
        // callers must tick and register on the same bus.
        IEventBus bus = BusBuilder.builder().build();
        // Registering the class rather than an instance subscribes its static handler methods.
        bus.register(ClientModEvents.class);
        return bus;
    }

    /** Puts the item that {@code SLOT=ITEM:MAX:DAMAGE[:ENCHANTMENT=LEVEL...]} names in the player's slot. */
    public static void equip(final LocalPlayer player, final String arg) {
        // Splitting with limit 2 keeps the enchantments' "=" in the item part.
        // "mainhand=diamond_pickaxe:1561:1500:unbreaking=3" gives slot "mainhand" and parts
        // [diamond_pickaxe, 1561, 1500, unbreaking=3].
        String[] slotAndItem = arg.split("=", 2);
        String[] parts = slotAndItem[1].split(":");
        // Locale.ROOT keeps upper-casing independent of the system locale, so "mainhand" always
        // becomes MAINHAND.
        EquipmentSlot slot = EquipmentSlot.valueOf(slotAndItem[0].toUpperCase(Locale.ROOT));
        ItemStack stack = new ItemStack(parts[0], Integer.parseInt(parts[1]));
        stack.setDamageValue(Integer.parseInt(parts[2]));
        Registry<Enchantment> registry = player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
        // Entries from index 3 on are enchantments in the minecraft namespace. A repeated name
        // keeps the last level given.
        for (int i = 3; i < parts.length; i++) {
            String[] enchantment = parts[i].split("=");
            enchantments.put(registry.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT,
                    Identifier.fromNamespaceAndPath("minecraft", enchantment[0]))), Integer.parseInt(enchantment[1]));
        }
        // Set even with no enchantments, so every equipped stack carries the component.
        stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(enchantments));
        player.setItemSlot(slot, stack);
    }

    /** Draws the registered layers, in their order, into a 480x270 GUI. */
    public static BufferedImage draw(final RegisterGuiLayersEvent layers) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(480, 270);
        for (RegisterGuiLayersEvent.Layer layer : layers.layers()) {
            // Registry entries without a renderer are skipped.
            if (layer.layer() != null) {
                layer.layer().render(graphics, new DeltaTracker() { });
            }
        }
        return graphics.image();
    }
}
