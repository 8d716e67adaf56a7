/*
 * Lists the item-type filter choices, each pairing a code point looked for in item names and lore
 * with a translation key. next and previous step through the constants in declaration order and
 * wrap around, so the filter can be cycled in both directions.
 */
package dev.ixnovo.crownsight.tag;

public enum ItemType {
	/**
	 * String.codePoints never yields -1, so OFF cannot match by glyph, and callers treat it as no
	 * filter.
	 */
	OFF(-1, "option.crownsight.tag.off"),
	BOW(0xE201, "tag.crownsight.type.bow"),
	CHESTPLATE(0xE202, "tag.crownsight.type.chestplate"),
	CONSUMABLE(0xE205, "tag.crownsight.type.consumable"),
	DAGGER(0xE207, "tag.crownsight.type.dagger"),
	BOOTS(0xE209, "tag.crownsight.type.boots"),
	GREAT_AXE(0xE20B, "tag.crownsight.type.great_axe"),
	GREATSWORD(0xE20C, "tag.crownsight.type.greatsword"),
	HALBERD(0xE20D, "tag.crownsight.type.halberd"),
	HAMMER(0xE20E, "tag.crownsight.type.hammer"),
	MACE(0xE213, "tag.crownsight.type.mace"),
	LEGGINGS(0xE212, "tag.crownsight.type.leggings"),
	NECKLACE(0xE216, "tag.crownsight.type.necklace"),
	SWORD(0xE21A, "tag.crownsight.type.sword"),
	TRINKET(0xE21B, "tag.crownsight.type.trinket"),
	KNIFE(0xE222, "tag.crownsight.type.knife"),
	EARRING(0xE22B, "tag.crownsight.type.earring"),
	BELT(0xE22C, "tag.crownsight.type.belt"),
	RING(0xE22D, "tag.crownsight.type.ring");

	private final int codePoint;
	private final String translationKey;

	ItemType(final int codePoint, final String translationKey) {
		this.codePoint = codePoint;
		this.translationKey = translationKey;
	}

	public int codePoint() {
		return this.codePoint;
	}

	public String translationKey() {
		return this.translationKey;
	}

	public ItemType next() {
		final ItemType[] values = values();
		// From RING, the last of the 19 constants, (18 + 1) % 19 wraps back to OFF.
		return values[(this.ordinal() + 1) % values.length];
	}

	public ItemType previous() {
		final ItemType[] values = values();

		return values[(this.ordinal() + values.length - 1) % values.length];
	}
}
