/*
 * Compares a lore-tagged chest, leg or boot item with what the player wears in that slot, and
 * turns the result into tooltip lines. compare admits the candidate only if its single armor tag
 * from ArmorTypeReader agrees with its equippable slot and its classes include the selected one.
 * It then parses lore stats from both stacks with ArmorStatParser and records a signed difference
 * for each stat. tooltipLines colours those differences, and color and symbol map the overall
 * verdict.
 */
package dev.ixnovo.crownsight.value;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.equipment.Equippable;

public final class ArmorComparison {
	/**
	 * Deltas within this margin count as equal, so floating-point noise such as 0.00001 is neither
	 * better nor worse.
	 */
	private static final double EPSILON = 0.0001D;

	private static final int BETTER_COLOR = 0x5FEC7B;
	private static final int WORSE_COLOR = 0xFF5A5A;
	private static final int NEUTRAL_COLOR = 0xFFD95A;

	/**
	 * Root-locale symbols keep the decimal separator a dot, and the pattern rounds to two places
	 * and drops trailing zeros, so 2.0 prints as 2 and 1.234 as 1.23.
	 */
	private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat(
			"0.##",
			DecimalFormatSymbols.getInstance(Locale.ROOT)
	);

	private ArmorComparison() {
	}

	public static Optional<Result> compare(
			final ItemStack candidate,
			final Player player,
			final RavengardClass selectedClass
	) {
		final Optional<EquipmentSlot> taggedSlot = ArmorTypeReader.read(candidate);
		if (taggedSlot.isEmpty()) return Optional.empty();

		final Equippable equippable = candidate.get(DataComponents.EQUIPPABLE);
		// The lore tag and the equippable component must agree on the slot, so the item is never
		// compared with the piece in some other slot.
		if (
				equippable == null
						|| !isSupportedSlot(equippable.slot())
						|| equippable.slot() != taggedSlot.get()
		) {
			return Optional.empty();
		}

		final Set<RavengardClass> supportedClasses = ItemClassReader.read(candidate);
		if (!supportedClasses.contains(selectedClass)) return Optional.empty();

		final ItemStack equipped = player.getItemBySlot(equippable.slot());

		// Compares references: a stack that is itself in the slot is not compared with itself.
		if (candidate == equipped) return Optional.empty();

		// A worn item without a matching armor tag for this slot is not comparable, so no result
		// is given. An empty slot passes and is compared as all zeros.
		if (!equipped.isEmpty() && ArmorTypeReader.read(equipped).filter(equippable.slot()::equals).isEmpty()) {
			return Optional.empty();
		}

		final Map<String, ArmorStatParser.Stat> candidateStats = readStats(candidate);
		if (candidateStats.isEmpty()) return Optional.empty();

		final Map<String, ArmorStatParser.Stat> equippedStats = equipped.isEmpty()
				? Map.of()
				: readStats(equipped);

		// A worn item with no parsable stats would make every candidate stat look like a pure
		// gain, so no result is given.
		if (!equipped.isEmpty() && equippedStats.isEmpty()) return Optional.empty();

		// The insertion-ordered set lists candidate stats first, then the stats only the worn item
		// has, each in lore order.
		final Set<String> keys = new LinkedHashSet<>(candidateStats.keySet());
		keys.addAll(equippedStats.keySet());

		final List<Difference> differences = new ArrayList<>();
		boolean hasBetter = false;
		boolean hasWorse = false;

		for (final String key : keys) {
			final ArmorStatParser.Stat candidateStat = candidateStats.get(key);
			final ArmorStatParser.Stat equippedStat = equippedStats.get(key);

			// A stat missing on one side counts as zero. A candidate Armor of 12 with nothing worn
			// gives a delta of 12, and a worn-only Speed of 3 gives -3.
			final double candidateValue = candidateStat == null ? 0.0D : candidateStat.value();
			final double equippedValue = equippedStat == null ? 0.0D : equippedStat.value();
			final double delta = candidateValue - equippedValue;
			final String displayName = candidateStat != null
					? candidateStat.displayName()
					: equippedStat.displayName();

			differences.add(new Difference(displayName, candidateValue, equippedValue, delta));

			hasBetter |= delta > EPSILON;
			hasWorse |= delta < -EPSILON;
		}

		final Overall overall;
		// Any gain together with any loss is MIXED, and no change beyond EPSILON in any stat is
		// EQUAL.
		if (hasBetter && hasWorse) overall = Overall.MIXED;
		else if (hasBetter) overall = Overall.BETTER;
		else if (hasWorse) overall = Overall.WORSE;
		else overall = Overall.EQUAL;

		return Optional.of(new Result(equippable.slot(), equipped, List.copyOf(differences), overall));
	}

	public static List<Component> tooltipLines(
			final ItemStack candidate,
			final Player player,
			final RavengardClass selectedClass
	) {
		final Optional<Result> comparison = compare(candidate, player, selectedClass);
		if (comparison.isEmpty()) return List.of();

		final Result result = comparison.get();
		final List<Component> lines = new ArrayList<>();

		lines.add(Component.empty());
		lines.add(Component.translatable("text.crownsight.armor_comparison").withColor(NEUTRAL_COLOR));

		if (result.equipped().isEmpty()) {
			lines.add(Component.translatable("text.crownsight.compared_empty")
					.withColor(0xA0A0A0));
		} else {
			lines.add(Component.translatable("text.crownsight.compared_with", result.equipped().getHoverName())
					.withColor(0xA0A0A0));
		}

		for (final Difference difference : result.differences()) {
			final int color = difference.delta() > EPSILON
					? BETTER_COLOR
					: difference.delta() < -EPSILON ? WORSE_COLOR : NEUTRAL_COLOR;
			// The formatter already puts a minus sign on negative deltas, so only gains get an
			// explicit plus. A delta of 0.00005 prints as 0 with no sign.
			final String prefix = difference.delta() > EPSILON ? "+" : "";

			lines.add(
					Component.literal(
							difference.displayName()
									+ ": "
									+ prefix
									+ NUMBER_FORMAT.format(difference.delta())
					).withColor(color)
			);
		}

		return lines;
	}

	private static Map<String, ArmorStatParser.Stat> readStats(final ItemStack stack) {
		final ItemLore lore = stack.get(DataComponents.LORE);
		if (lore == null) return Map.of();

		return ArmorStatParser.parse(
				lore.lines().stream()
						.map(Component::getString)
						.toList()
		);
	}

	private static boolean isSupportedSlot(final EquipmentSlot slot) {
		return slot == EquipmentSlot.CHEST
				|| slot == EquipmentSlot.LEGS
				|| slot == EquipmentSlot.FEET;
	}

	public static int color(final Overall overall) {
		return switch (overall) {
			case BETTER -> BETTER_COLOR;
			case WORSE -> WORSE_COLOR;
			case EQUAL, MIXED -> NEUTRAL_COLOR;
		};
	}

	public static String symbol(final Overall overall) {
		return switch (overall) {
			case BETTER -> "▲";
			case WORSE -> "▼";
			case EQUAL -> "=";
			case MIXED -> "±";
		};
	}

	public enum Overall {
		BETTER,
		WORSE,
		EQUAL,
		MIXED
	}

	public record Difference(
			String displayName,
			double candidate,
			double equipped,
			double delta
	) {
	}

	public record Result(
			EquipmentSlot slot,
			ItemStack equipped,
			List<Difference> differences,
			Overall overall
	) {
	}
}
