/*
 * Holds the current type and rarity filter as static state shared by every caller, starting with
 * both OFF. The step methods cycle each value, and active reports whether either one is set.
 */
package dev.ixnovo.crownsight.tag;

public final class TagFilterState {
	private static ItemType type = ItemType.OFF;
	private static ItemRarity rarity = ItemRarity.OFF;

	private TagFilterState() {
	}

	public static ItemType type() {
		return type;
	}

	public static ItemRarity rarity() {
		return rarity;
	}

	public static void nextType() {
		type = type.next();
	}

	public static void previousType() {
		type = type.previous();
	}

	public static void nextRarity() {
		rarity = rarity.next();
	}

	public static void previousRarity() {
		rarity = rarity.previous();
	}

	public static boolean active() {
		return type != ItemType.OFF || rarity != ItemRarity.OFF;
	}

	public static void reset() {
		type = ItemType.OFF;
		rarity = ItemRarity.OFF;
	}
}
