/*
 * Turns lore lines into named numeric stats. The first number on each line is its value and the
 * remaining letters form the label, which is lower-cased to make the key. A later line replaces an
 * earlier one with the same key.
 */
package dev.ixnovo.crownsight.value;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArmorStatParser {
	private static final Pattern NUMBER = Pattern.compile("[-+]?\\d+(?:[.,]\\d+)?");

	// Icons in lore lines are private-use glyphs; they are replaced with spaces.
	private static final Pattern PRIVATE_GLYPHS = Pattern.compile("\\p{Co}+");

	private static final Pattern LABEL_EDGES = Pattern.compile("^[^\\p{L}]+|[^\\p{L}]+$");

	private ArmorStatParser() {
	}

	public static Map<String, Stat> parse(final List<String> lines) {
		final Map<String, Stat> result = new LinkedHashMap<>();

		for (final String line : lines) {
			final String cleaned = PRIVATE_GLYPHS.matcher(line)
					.replaceAll(" ")
					.replace('\u00A0', ' ')
					.trim();

			final Matcher number = NUMBER.matcher(cleaned);
			if (!number.find()) continue;

			// For "Armor: +12.5" the number is "+12.5" and the joined text is "Armor:  ", which
			// the next steps reduce to "Armor".
			String displayName = cleaned.substring(0, number.start())
					+ " "
					+ cleaned.substring(number.end());

			displayName = displayName
					.replaceAll("[:=|%+\\-–—]+", " ")
					.replaceAll("\\s+", " ")
					.trim();

			displayName = LABEL_EDGES.matcher(displayName).replaceAll("").trim();

			if (displayName.isEmpty()) continue;

			final String key = displayName.toLowerCase(Locale.ROOT);

			// Currency labels are skipped, so a price line such as "1,250 crowns" does not become
			// a stat keyed "crowns".
			if (
					key.equals("crown")
							|| key.equals("crowns")
							|| key.equals("כתרים")
			) {
				continue;
			}

			try {
				// A comma decimal separator is turned into a dot, so "1,5" parses as 1.5.
				final double value = Double.parseDouble(number.group().replace(',', '.'));
				result.put(key, new Stat(key, displayName, value));
			} catch (final NumberFormatException ignored) {
			}
		}

		return result;
	}

	public record Stat(String key, String displayName, double value) {
	}
}
