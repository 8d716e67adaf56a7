// Stand-in for Minecraft's EquipmentSlot (stubs/: the game cannot be had here). The worn armor slots.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET,
    LEGS,
    CHEST,
    HEAD
}
