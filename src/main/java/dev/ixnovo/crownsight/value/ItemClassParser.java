/*
 * Finds which player classes a list of lore lines names. Each class matches by its glyph anywhere
 * in a line, or by its enum name as a whole word, case-insensitively.
 */
package dev.ixnovo.crownsight.value;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ItemClassParser {
	private ItemClassParser() {
	}

	public static Set<RavengardClass> parse(final List<String> lines) {
		final EnumSet<RavengardClass> result = EnumSet.noneOf(RavengardClass.class);

		for (final String line : lines) {
			final String upper = line.toUpperCase(Locale.ROOT);

			for (final RavengardClass playerClass : RavengardClass.values()) {
				if (line.contains(playerClass.glyph()) || containsName(upper, playerClass.name())) {
					result.add(playerClass);
				}
			}
		}

		return result;
	}

	private static boolean containsName(final String line, final String name) {
		// Every occurrence is tried, because an early one may sit inside a longer word. In
		// "KNIGHTLY KNIGHT" the first hit fails the after-check and the second one matches.
		for (int start = line.indexOf(name); start >= 0; start = line.indexOf(name, start + 1)) {
			final int end = start + name.length();
			final boolean before = start == 0 || !Character.isLetterOrDigit(line.charAt(start - 1));
			final boolean after = end == line.length() || !Character.isLetterOrDigit(line.charAt(end));

			if (before && after) return true;
		}

		return false;
	}
}
