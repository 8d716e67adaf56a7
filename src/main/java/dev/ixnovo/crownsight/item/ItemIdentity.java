/*
 * Builds a prefixed identity key for an item stack by trying three sources in order: the "id"
 * string in the stack's custom data, then an item model id in the namespace that identify checks
 * for, then the lowercased hover name. The first non-blank source wins and sets the Kind. The
 * trimmed hover name is kept as the label in every case. Null or empty stacks, and stacks where
 * all three sources are blank, yield an empty Optional.
 */
package dev.ixnovo.crownsight.item;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Extracts a canonical item identity from an item stack.
 *
 * <p>A Ravengard id from the custom data is used first, then a Ravengard item model, and
 * only then the normalized display name.</p>
 */
public final class ItemIdentity {
    private ItemIdentity() {
    }

    public static Optional<Identity> identify(ItemStack stack) {
        if (stack == null || stack.isEmpty()) {
            return Optional.empty();
        }

        // Trimmed so that a name made only of spaces counts as blank and cannot produce a
        // display-name key.
        String label = stack.getHoverName().getString().trim();
        String ravengardId = ravengardId(stack);
        if (!ravengardId.isBlank()) {
            return Optional.of(new Identity(
                "ravengard-id:" + normalizeKey(ravengardId),
                label,
                Kind.RAVENGARD_ID
            ));
        }

        String itemModel = itemModel(stack);
        if (itemModel.startsWith("hypixel_ravengard:")) {
            return Optional.of(new Identity(
                "ravengard-model:" + itemModel.toLowerCase(Locale.ROOT),
                label,
                Kind.ITEM_MODEL
            ));
        }

        if (!label.isBlank()) {
            return Optional.of(new Identity(
                "display-name:" + normalizeName(label),
                label,
                Kind.DISPLAY_NAME
            ));
        }

        return Optional.empty();
    }

    public static String ravengardId(ItemStack stack) {
        // Returns an empty string, never null, when custom data is missing or empty, so callers
        // can test the result with isBlank.
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData == null || customData.isEmpty()) {
            return "";
        }

        // Reads from a copy of the tag. A missing id falls back to the empty string, and
        // surrounding spaces are removed so that a whitespace-only id counts as blank.
        return customData.copyTag().getStringOr("id", "").trim();
    }

    public static String itemModel(ItemStack stack) {
        Identifier model = stack.get(DataComponents.ITEM_MODEL);
        return model == null ? "" : model.toString();
    }

    public static String normalizeName(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT).trim();
    }

    /**
     * Ids are uppercased, so "abc" and "ABC" both give the key ravengard-id:ABC.
     */
    private static String normalizeKey(String value) {
        return value.toUpperCase(Locale.ROOT).trim();
    }

    public record Identity(String key, String label, Kind kind) {
    }

    public enum Kind {
        RAVENGARD_ID("screen.crownsight.identity.ravengard_id"),
        ITEM_MODEL("screen.crownsight.identity.item_model"),
        DISPLAY_NAME("screen.crownsight.identity.display_name");

        private final String translationKey;

        Kind(final String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return translationKey;
        }
    }
}
