package dev.ixnovo.crownsight.value;

import java.util.OptionalLong;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class ItemValueReader {
	private ItemValueReader() {
	}

	/**
	 * A stack without lore has no value, so it gets no label and stays out of totals and highlights.
	 */
	public static OptionalLong read(final ItemStack stack) {
		final ItemLore lore = stack.get(DataComponents.LORE);
		if (lore == null) return OptionalLong.empty();

		return PriceTextParser.parse(
				lore.lines().stream()
						.map(Component::getString)
						.toList()
		);
	}
}
