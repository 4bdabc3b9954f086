package dev.mihail.minimalgearhud.client;

import net.minecraft.world.entity.EquipmentSlot;

/** Gear slots the HUD tracks, in render order. */
public enum GearSlot {
    /**
     * Declaration order is render order, because GearTracker walks values() and appends rows in
     * this sequence.
     */
    MAIN_HAND(EquipmentSlot.MAINHAND, true),
    OFF_HAND(EquipmentSlot.OFFHAND, true),
    HEAD(EquipmentSlot.HEAD, false),
    CHEST(EquipmentSlot.CHEST, false),
    LEGS(EquipmentSlot.LEGS, false),
    FEET(EquipmentSlot.FEET, false);

    private final EquipmentSlot equipmentSlot;
    private final boolean hand;

    GearSlot(final EquipmentSlot equipmentSlot, final boolean hand) {
        this.equipmentSlot = equipmentSlot;
        this.hand = hand;
    }

    public EquipmentSlot equipmentSlot() {
        return this.equipmentSlot;
    }

    /** Hands get the uses estimate; armour does not. */
    public boolean isHand() {
        return this.hand;
    }
}
