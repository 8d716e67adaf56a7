// Stand-in for Minecraft's Equippable (stubs/: the game cannot be had here). Only the slot.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot) {
}
