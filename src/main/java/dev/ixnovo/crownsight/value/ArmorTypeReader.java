/*
 * Reads which armor slot an item's lore tags it for. It looks for any of three tag glyphs in each
 * lore line and maps each one to chest, legs or feet.
 */
package dev.ixnovo.crownsight.value;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class ArmorTypeReader {
	private static final String CHESTPLATE_TAG = "\uE202";
	private static final String LEGGINGS_TAG = "\uE212";
	private static final String BOOTS_TAG = "\uE209";

	private ArmorTypeReader() {
	}

	public static Optional<EquipmentSlot> read(final ItemStack stack) {
		final ItemLore lore = stack.get(DataComponents.LORE);
		if (lore == null) return Optional.empty();

		final EnumSet<EquipmentSlot> found = EnumSet.noneOf(EquipmentSlot.class);

		for (final Component line : lore.lines()) {
			final String text = line.getString();

			addIfPresent(found, text, CHESTPLATE_TAG, EquipmentSlot.CHEST);
			addIfPresent(found, text, LEGGINGS_TAG, EquipmentSlot.LEGS);
			addIfPresent(found, text, BOOTS_TAG, EquipmentSlot.FEET);
		}

		// Exactly one distinct slot must be found. No tag, or tags for two different slots, gives
		// no slot, while the same tag on several lines still counts once.
		return found.size() == 1
				? Optional.of(found.iterator().next())
				: Optional.empty();
	}

	private static void addIfPresent(
			final EnumSet<EquipmentSlot> found,
			final String text,
			final String tag,
			final EquipmentSlot slot
	) {
		if (text.contains(tag)) found.add(slot);
	}
}
