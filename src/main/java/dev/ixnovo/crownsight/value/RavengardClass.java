/*
 * Lists the selectable player classes, each with a glyph matched in lore and a translation key.
 * next cycles forward with wrap-around, and fromConfig turns a stored name into a constant.
 */
package dev.ixnovo.crownsight.value;

import java.util.Locale;

public enum RavengardClass {
	KNIGHT("\uE210", "class.crownsight.knight"),
	HUNTER("\uE221", "class.crownsight.hunter"),
	ASSASSIN("\uE200", "class.crownsight.assassin"),
	WARRIOR("\uE21E", "class.crownsight.warrior");

	private final String glyph;
	private final String translationKey;

	RavengardClass(final String glyph, final String translationKey) {
		this.glyph = glyph;
		this.translationKey = translationKey;
	}

	public String glyph() {
		return this.glyph;
	}

	public String translationKey() {
		return this.translationKey;
	}

	public RavengardClass next() {
		final RavengardClass[] values = values();
		return values[(this.ordinal() + 1) % values.length];
	}

	public static RavengardClass fromConfig(final String value) {
		// Null, blank or unknown names fall back to KNIGHT. Other names are trimmed and matched
		// case-insensitively, so " hunter " gives HUNTER.
		if (value == null) return KNIGHT;

		try {
			return RavengardClass.valueOf(value.trim().toUpperCase(Locale.ROOT));
		} catch (final IllegalArgumentException ignored) {
			return KNIGHT;
		}
	}
}
