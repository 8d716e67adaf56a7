/*
 * Decides whether an item stack carries a given type and rarity tag. A tag counts if its code
 * point appears in the hover name or a lore line, or if its constant name appears as a whole token
 * in the identity text from ItemIdentity. matches combines the two filters and treats OFF as no
 * constraint, while hasRarity asks whether any real rarity is present.
 */
package dev.ixnovo.crownsight.tag;

import dev.ixnovo.crownsight.item.ItemIdentity;

import java.util.Locale;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class ItemTagReader {
	private ItemTagReader() {
	}

	public static boolean matches(final ItemStack stack, final ItemType type, final ItemRarity rarity) {
		// With both filters off nothing is selected, rather than everything.
		if (type == ItemType.OFF && rarity == ItemRarity.OFF) {
			return false;
		}

		return (type == ItemType.OFF || matchesType(stack, type))
				&& (rarity == ItemRarity.OFF || matchesRarity(stack, rarity));
	}

	public static boolean hasRarity(final ItemStack stack) {
		for (final ItemRarity rarity : ItemRarity.values()) {
			if (rarity != ItemRarity.OFF && matchesRarity(stack, rarity)) {
				return true;
			}
		}

		return false;
	}

	private static boolean matchesType(final ItemStack stack, final ItemType type) {
		return containsGlyph(stack, type.codePoint()) || identityContains(stack, type.name());
	}

	private static boolean matchesRarity(final ItemStack stack, final ItemRarity rarity) {
		return containsGlyph(stack, rarity.codePoint()) || identityContains(stack, rarity.name());
	}

	private static boolean containsGlyph(final ItemStack stack, final int expected) {
		if (contains(stack.getHoverName().getString(), expected)) {
			return true;
		}

		final ItemLore lore = stack.get(DataComponents.LORE);
		if (lore == null) {
			return false;
		}

		for (final Component line : lore.lines()) {
			if (contains(line.getString(), expected)) {
				return true;
			}
		}

		return false;
	}

	private static boolean identityContains(final ItemStack stack, final String expected) {
		final String source = ItemIdentity.ravengardId(stack) + " " + ItemIdentity.itemModel(stack);
		// Wrapping both sides in underscores makes the search match whole tokens only: "_COMMON_"
		// is found in "_SWORD_COMMON_" but not in "_UNCOMMON_".
		final String normalizedSource = "_" + normalizeTokens(source) + "_";
		final String normalizedExpected = "_" + normalizeTokens(expected) + "_";
		return normalizedSource.contains(normalizedExpected);
	}

	private static String normalizeTokens(final String value) {
		// Upper-cases with the root locale, then collapses each run of non-alphanumerics into one
		// underscore, so "great-axe" and "Great Axe" both become GREAT_AXE.
		return value.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]+", "_").replaceAll("_+", "_");
	}

	private static boolean contains(final String text, final int expected) {
		return text.codePoints().anyMatch(codePoint -> codePoint == expected);
	}
}
