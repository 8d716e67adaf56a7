/*
 * Lists the rarity filter choices, each pairing a code point looked for in item text with a
 * translation key, and cycles through them in declaration order.
 */
package dev.ixnovo.crownsight.tag;

public enum ItemRarity {
	OFF(-1, "option.crownsight.tag.off"),
	COMMON(0xE203, "tag.crownsight.rarity.common"),
	UNCOMMON(0xE21C, "tag.crownsight.rarity.uncommon"),
	RARE(0xE218, "tag.crownsight.rarity.rare");

	private final int codePoint;
	private final String translationKey;

	ItemRarity(final int codePoint, final String translationKey) {
		this.codePoint = codePoint;
		this.translationKey = translationKey;
	}

	public int codePoint() {
		return this.codePoint;
	}

	public String translationKey() {
		return this.translationKey;
	}

	public ItemRarity next() {
		final ItemRarity[] values = values();
		return values[(this.ordinal() + 1) % values.length];
	}

	public ItemRarity previous() {
		final ItemRarity[] values = values();

		// Adding the length before subtracting keeps the index non-negative: from OFF (ordinal 0)
		// this gives (0 + 4 - 1) % 4 = 3, which is RARE.
		return values[(this.ordinal() + values.length - 1) % values.length];
	}
}
