/*
 * Extracts a whole-number price from lore lines. It first looks on each line for digits directly
 * before or after a currency word. Only if no line has one does it look for a bare number and a
 * bare currency word on adjacent lines, in either order. Separators inside the digits are dropped.
 */
package dev.ixnovo.crownsight.value;

import java.util.List;
import java.util.OptionalLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PriceTextParser {
	private static final String CURRENCY = "(?:crowns?|כתרים)";

	/**
	 * Captures digits with separators before the currency word, e.g. "1,250 crowns". (?U:\b) keeps
	 * the word boundary Unicode-aware beside the Hebrew word; \b alone is ASCII-only from Java 19.
	 */
	private static final Pattern VALUE_BEFORE = Pattern.compile(
			"(?i)(\\d[\\d,._ ]*)\\s*" + CURRENCY + "(?U:\\b)"
	);

	private static final Pattern VALUE_AFTER = Pattern.compile(
			"(?i)(?U:\\b)" + CURRENCY + "\\s*[:=\\-]?\\s*(\\d[\\d,._ ]*)"
	);

	private static final Pattern ONLY_VALUE = Pattern.compile(
			"^\\s*(\\d[\\d,._ ]*)\\s*$"
	);

	private static final Pattern ONLY_CURRENCY = Pattern.compile(
			"(?i)^\\s*" + CURRENCY + "\\s*$"
	);

	private PriceTextParser() {
	}

	public static OptionalLong parse(final List<String> lines) {
		for (final String line : lines) {
			final OptionalLong value = parseLine(line);
			if (value.isPresent()) return value;
		}

		// For the adjacent lines "1 250" and "Crowns", the first check matches and returns 1250.
		// "Crowns" followed by "300" is caught by the reversed check.
		for (int i = 0; i + 1 < lines.size(); i++) {
			Matcher value = ONLY_VALUE.matcher(lines.get(i));
			Matcher currency = ONLY_CURRENCY.matcher(lines.get(i + 1));

			if (value.matches() && currency.matches()) {
				return toLong(value.group(1));
			}

			currency = ONLY_CURRENCY.matcher(lines.get(i));
			value = ONLY_VALUE.matcher(lines.get(i + 1));

			if (currency.matches() && value.matches()) {
				return toLong(value.group(1));
			}
		}

		return OptionalLong.empty();
	}

	private static OptionalLong parseLine(final String line) {
		final Matcher before = VALUE_BEFORE.matcher(line);
		if (before.find()) return toLong(before.group(1));

		final Matcher after = VALUE_AFTER.matcher(line);
		return after.find()
				? toLong(after.group(1))
				: OptionalLong.empty();
	}

	private static OptionalLong toLong(final String raw) {
		// Every non-digit is removed, so "1,250" and "1.250" both become 1250. A number too long
		// for a long fails to parse and gives no price.
		final String digits = raw.replaceAll("\\D", "");
		if (digits.isEmpty()) return OptionalLong.empty();

		try {
			return OptionalLong.of(Long.parseLong(digits));
		} catch (final NumberFormatException ignored) {
			return OptionalLong.empty();
		}
	}
}
