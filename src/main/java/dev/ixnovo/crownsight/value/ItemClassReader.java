/*
 * Extracts an item stack's lore as plain strings and passes them to ItemClassParser, and a stack
 * without lore yields an empty set.
 */
package dev.ixnovo.crownsight.value;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class ItemClassReader {
	private ItemClassReader() {
	}

	public static Set<RavengardClass> read(final ItemStack stack) {
		final ItemLore lore = stack.get(DataComponents.LORE);
		if (lore == null) return Set.of();

		return ItemClassParser.parse(
				lore.lines().stream()
						.map(Component::getString)
						.toList()
		);
	}
}
