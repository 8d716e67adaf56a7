/*
 * Holds the user's settings as public fields that Gson reads from and writes to crownsight.json in
 * the Fabric config directory. Enum-like settings are stored as name strings and read back through
 * fromConfig helpers, which fall back to a default for null or unknown names; the cycle methods
 * advance the enum and store the new name. load runs migrate on every file it reads, which
 * upgrades older schema versions and folds the legacy ignored-item fields into key and label
 * entries, and writes the file back only when something changed. None of the mutators save;
 * callers must call save() to persist a change.
 */
package dev.ixnovo.crownsight.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.ixnovo.crownsight.gui.GuiGroup;
import dev.ixnovo.crownsight.item.ItemIdentity;
import dev.ixnovo.crownsight.value.RavengardClass;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.item.ItemStack;

public final class CrownSightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("crownsight.json");

    /**
     * migrate compares the stored version against its version gates and raises it as each gated
     * step runs.
     */
    public int configVersion = 6;
    public boolean enabled = true;
    public boolean priceLabels = true;
    public boolean topLootHighlight = true;
    public boolean lowestHighlight = true;
    public boolean unknownHighlight = true;
    public boolean minimumHighlight;
    public boolean totalValue = true;
    public boolean armorComparison;
    public boolean tagHighlighter = true;
    /**
     * Read through selectedArmorClass, and migrate rewrites it to the normalized enum name.
     */
    public String armorClass = RavengardClass.KNIGHT.name();
    public boolean onlyWhenFull = true;
    public boolean keepUntilClose = true;
    public int minimumCrowns = 3;
    public float labelScale = 0.75F;
    public int highlightOpacity = 40;
    public String labelPosition = LabelPosition.TOP_LEFT.name();
    public String totalPosition = TotalPosition.TOP_LEFT.name();
    public String ignoreEffect = IgnoreEffect.BOTH.name();
    public String tagButtonSide = ButtonSide.RIGHT.name();
    /**
     * Hex colour strings, with or without a leading '#', turned into RGB by color().
     */
    public String labelColor = "#FFD95A";
    public String totalColor = "#FFD95A";
    public String lowColor = "#FF3030";
    public String minimumColor = "#8B1E1E";
    public String unknownColor = "#318CFF";
    public String topLootColor = "#5FEC7B";
    public String tagColor = "#D9A928";
    /**
     * Each visibility list holds the GuiGroup names where its feature is shown; visibilityList and
     * toggleVisible work on these same list objects.
     */
    public List<String> priceLabelGuis = guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY, GuiGroup.ENDER_CHEST, GuiGroup.SELL_SCREENS);
    public List<String> totalValueGuis = guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY, GuiGroup.ENDER_CHEST, GuiGroup.SELL_SCREENS);
    public List<String> lowestHighlightGuis = guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY);
    public List<String> unknownHighlightGuis = guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY, GuiGroup.SELL_SCREENS);
    public List<String> minimumHighlightGuis = guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY, GuiGroup.SELL_SCREENS);
    public List<String> topLootHighlightGuis = guiNames(GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY);
    public List<String> tagHighlighterGuis = guiNames(GuiGroup.values());
    /**
     * The current ignore list; the two deprecated fields are only read by migrate, which converts
     * and then empties them.
     */
    public List<IgnoredItemEntry> ignoredItemEntries = new ArrayList<>();
    @Deprecated
    public List<String> ignoredItemNames = new ArrayList<>();
    /**
     * Player inventory slot indices, kept within 0 to 35 by the slot methods below.
     */
    public List<Integer> ignoredInventorySlots = new ArrayList<>();
    @Deprecated
    public String ignoredItems = "";

    public static CrownSightConfig load() {
        // A missing file gives defaults without writing anything until save() is called.
        if (!Files.isRegularFile(PATH)) return new CrownSightConfig();
        try (Reader reader = Files.newBufferedReader(PATH)) {
            CrownSightConfig loaded = GSON.fromJson(reader, CrownSightConfig.class);
            // Gson yields null for an empty file, which is treated like a missing one.
            if (loaded == null) return new CrownSightConfig();
            if (loaded.migrate()) loaded.save();
            return loaded;
        } catch (Exception exception) {
            // The unreadable file is copied aside, so the next save cannot lose the user's settings.
            System.err.println("CrownSight: could not read " + PATH + ", using defaults: " + exception);
            try {
                // The copy replaces any earlier .broken file; if copying fails the defaults are
                // still returned.
                Files.copy(PATH, PATH.resolveSibling("crownsight.json.broken"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ignored) {
            }
            return new CrownSightConfig();
        }
    }

    /**
     * Write failures are swallowed, so the settings then live only in memory until the next
     * successful save.
     */
    public void save() {
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Matching uses only the identity key, so a renamed label still matches; a stack with no
     * identity is never ignored, and null entries are skipped.
     */
    public boolean ignores(ItemStack stack) {
        return ItemIdentity.identify(stack).map(identity -> {
            for (IgnoredItemEntry entry : this.ignoredItemEntries) {
                if (entry != null && identity.key().equals(entry.key)) return true;
            }
            return false;
        }).orElse(false);
    }

    public boolean addIgnoredItem(ItemStack stack) {
        return ItemIdentity.identify(stack)
            .map(identity -> addIgnoredEntry(identity.key(), identity.label()))
            .orElse(false);
    }

    /**
     * Returns true only when a new entry was appended, so migrate can OR the result into its
     * changed flag; blank keys and keys already present are rejected, and a blank label falls back
     * to the key.
     */
    private boolean addIgnoredEntry(String key, String label) {
        if (key == null || key.isBlank()) return false;
        for (IgnoredItemEntry entry : this.ignoredItemEntries) {
            if (entry != null && key.equals(entry.key)) return false;
        }
        this.ignoredItemEntries.add(new IgnoredItemEntry(key, label == null || label.isBlank() ? key : label));
        return true;
    }

    /**
     * Out-of-range indices are ignored rather than throwing.
     */
    public void removeIgnoredItem(int index) {
        if (index >= 0 && index < this.ignoredItemEntries.size()) {
            this.ignoredItemEntries.remove(index);
        }
    }

    public boolean ignoresInventorySlot(int slotIndex) {
        // Slots outside 0 to 35 are never ignored.
        return slotIndex >= 0 && slotIndex < 36 && this.ignoredInventorySlots.contains(slotIndex);
    }

    public void toggleIgnoredInventorySlot(int slotIndex) {
        if (slotIndex < 0 || slotIndex >= 36) return;
        // Boxing selects remove(Object), which removes by value rather than by position; for
        // example slot 5 already in the list is removed, otherwise it is appended.
        if (!this.ignoredInventorySlots.remove(Integer.valueOf(slotIndex))) {
            this.ignoredInventorySlots.add(slotIndex);
        }
    }

    public LabelPosition selectedLabelPosition() {
        return LabelPosition.fromConfig(this.labelPosition);
    }

    public void cycleLabelPosition() {
        this.labelPosition = selectedLabelPosition().next().name();
    }

    public TotalPosition selectedTotalPosition() {
        return TotalPosition.fromConfig(this.totalPosition);
    }

    public void cycleTotalPosition() {
        this.totalPosition = selectedTotalPosition().next().name();
    }

    public IgnoreEffect selectedIgnoreEffect() {
        return IgnoreEffect.fromConfig(this.ignoreEffect);
    }

    public ButtonSide selectedTagButtonSide() {
        return ButtonSide.fromConfig(this.tagButtonSide);
    }

    public void cycleTagButtonSide() {
        this.tagButtonSide = selectedTagButtonSide().next().name();
    }

    public boolean isVisible(VisibilityFeature feature, GuiGroup group) {
        return visibilityList(feature).contains(group.name());
    }

    public void toggleVisible(VisibilityFeature feature, GuiGroup group) {
        List<String> groups = visibilityList(feature);
        // Same remove-or-add toggle by name: a group present is hidden, an absent one is shown.
        if (!groups.remove(group.name())) groups.add(group.name());
    }

    /**
     * Returns the field's own list, so callers that change it change the config directly.
     */
    public List<String> visibilityList(VisibilityFeature feature) {
        return switch (feature) {
            case PRICE_LABELS -> this.priceLabelGuis;
            case TOTAL_VALUE -> this.totalValueGuis;
            case LOWEST_HIGHLIGHT -> this.lowestHighlightGuis;
            case UNKNOWN_HIGHLIGHT -> this.unknownHighlightGuis;
            case MINIMUM_HIGHLIGHT -> this.minimumHighlightGuis;
            case TOP_LOOT_HIGHLIGHT -> this.topLootHighlightGuis;
            case TAG_HIGHLIGHTER -> this.tagHighlighterGuis;
        };
    }

    public void cycleIgnoreEffect() {
        this.ignoreEffect = selectedIgnoreEffect().next().name();
    }

    public RavengardClass selectedArmorClass() {
        return RavengardClass.fromConfig(this.armorClass);
    }

    public void setSelectedArmorClass(RavengardClass playerClass) {
        this.armorClass = playerClass.name();
    }

    /**
     * The steps run in a fixed order and each is guarded, so a file from any older version passes
     * through every later gate in turn; the result tells load whether to save.
     */
    private boolean migrate() {
        boolean changed = false;
        // Files older than version 2 get the top loot highlight switched on.
        if (this.configVersion < 2) {
            this.topLootHighlight = true;
            changed = true;
        }
        if (this.ignoredInventorySlots == null) {
            this.ignoredInventorySlots = new ArrayList<>();
            changed = true;
        }
        if (this.configVersion < 3) {
            changed = true;
        }
        // Normalizes the stored position and ignore-effect strings to valid enum names, blanks
        // among the two colours getting a value.
        if (this.configVersion < 4) {
            if (this.minimumColor == null || this.minimumColor.isBlank()) this.minimumColor = this.lowColor;
            if (this.topLootColor == null || this.topLootColor.isBlank()) this.topLootColor = "#5FEC7B";
            this.labelPosition = LabelPosition.fromConfig(this.labelPosition).name();
            this.totalPosition = TotalPosition.fromConfig(this.totalPosition).name();
            this.ignoreEffect = IgnoreEffect.fromConfig(this.ignoreEffect).name();
            this.configVersion = 4;
            changed = true;
        }
        // Version 5 resets these settings and every visibility list to defaults, discarding
        // choices made under earlier versions.
        if (this.configVersion < 5) {
            this.minimumHighlight = false;
            this.minimumColor = "#8B1E1E";
            this.highlightOpacity = 40;
            this.armorComparison = false;
            this.tagHighlighter = true;
            this.tagButtonSide = ButtonSide.RIGHT.name();
            this.totalColor = "#FFD95A";
            this.tagColor = "#D9A928";
            this.priceLabelGuis = defaults(VisibilityFeature.PRICE_LABELS);
            this.totalValueGuis = defaults(VisibilityFeature.TOTAL_VALUE);
            this.lowestHighlightGuis = defaults(VisibilityFeature.LOWEST_HIGHLIGHT);
            this.unknownHighlightGuis = defaults(VisibilityFeature.UNKNOWN_HIGHLIGHT);
            this.minimumHighlightGuis = defaults(VisibilityFeature.MINIMUM_HIGHLIGHT);
            this.topLootHighlightGuis = defaults(VisibilityFeature.TOP_LOOT_HIGHLIGHT);
            this.tagHighlighterGuis = defaults(VisibilityFeature.TAG_HIGHLIGHTER);
            this.configVersion = 5;
            changed = true;
        }
        // A JSON null for a list leaves the field null, so each list is rebuilt before later steps
        // iterate it.
        if (this.ignoredItemEntries == null) {
            this.ignoredItemEntries = new ArrayList<>();
            changed = true;
        }
        // Runs after the version gates, so any visibility list still null gets its default.
        changed |= repairVisibilityLists();
        if (this.ignoredItemNames == null) {
            this.ignoredItemNames = new ArrayList<>();
            changed = true;
        }
        if (this.ignoredItems != null && !this.ignoredItems.isBlank()) {
            // Legacy text is split on commas, semicolons and newlines; for example "Rusty Sword;
            // Old Helm" adds two entries keyed "display-name:" plus each normalized name, labelled
            // with the trimmed text.
            for (String entry : this.ignoredItems.split("[,;\\n]")) {
                String trimmed = entry.trim();
                if (!trimmed.isEmpty()) changed |= addIgnoredEntry("display-name:" + ItemIdentity.normalizeName(trimmed), trimmed);
            }
            this.ignoredItems = "";
            changed = true;
        }
        // Names already converted are skipped by addIgnoredEntry, so rerunning this on the same
        // names adds nothing.
        for (String itemName : this.ignoredItemNames) {
            if (itemName != null && !itemName.isBlank()) {
                changed |= addIgnoredEntry("display-name:" + ItemIdentity.normalizeName(itemName), itemName.trim());
            }
        }
        if (!this.ignoredItemNames.isEmpty()) {
            this.ignoredItemNames.clear();
            changed = true;
        }
        // Version 6 shows the tag highlighter in every GUI group.
        if (this.configVersion < 6) {
            this.tagHighlighterGuis = guiNames(GuiGroup.values());
            this.configVersion = 6;
            changed = true;
        }
        // An unknown or badly cased class name is replaced by whatever RavengardClass.fromConfig
        // returns for it.
        RavengardClass normalizedClass = RavengardClass.fromConfig(this.armorClass);
        if (!normalizedClass.name().equals(this.armorClass)) {
            this.armorClass = normalizedClass.name();
            changed = true;
        }
        return changed;
    }

    /**
     * Replaces each null visibility list with its default and reports whether any was replaced.
     */
    private boolean repairVisibilityLists() {
        boolean changed = false;
        for (VisibilityFeature feature : VisibilityFeature.values()) {
            if (visibilityList(feature) == null) {
                setVisibilityList(feature, defaults(feature));
                changed = true;
            }
        }
        return changed;
    }

    private void setVisibilityList(VisibilityFeature feature, List<String> value) {
        switch (feature) {
            case PRICE_LABELS -> this.priceLabelGuis = value;
            case TOTAL_VALUE -> this.totalValueGuis = value;
            case LOWEST_HIGHLIGHT -> this.lowestHighlightGuis = value;
            case UNKNOWN_HIGHLIGHT -> this.unknownHighlightGuis = value;
            case MINIMUM_HIGHLIGHT -> this.minimumHighlightGuis = value;
            case TOP_LOOT_HIGHLIGHT -> this.topLootHighlightGuis = value;
            case TAG_HIGHLIGHTER -> this.tagHighlighterGuis = value;
        }
    }

    /**
     * Mirrors the field initializers so repaired and reset lists match a fresh config.
     */
    private static List<String> defaults(VisibilityFeature feature) {
        return switch (feature) {
            case PRICE_LABELS, TOTAL_VALUE -> guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY, GuiGroup.ENDER_CHEST, GuiGroup.SELL_SCREENS);
            case LOWEST_HIGHLIGHT -> guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY);
            case UNKNOWN_HIGHLIGHT, MINIMUM_HIGHLIGHT -> guiNames(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY, GuiGroup.SELL_SCREENS);
            case TOP_LOOT_HIGHLIGHT -> guiNames(GuiGroup.LOOT_CHESTS, GuiGroup.DEAD_BODY);
            case TAG_HIGHLIGHTER -> guiNames(GuiGroup.values());
        };
    }

    private static List<String> guiNames(GuiGroup... groups) {
        List<String> names = new ArrayList<>();
        for (GuiGroup group : groups) names.add(group.name());
        return names;
    }

    /**
     * Strips whitespace and every '#', requires exactly six characters and parses them as hex; for
     * example "#FFD95A" gives 0xFFD95A, while "FFF", null or "ZZZZZZ" give the fallback.
     */
    public int color(String value, int fallback) {
        try {
            String cleaned = value == null ? "" : value.trim().replace("#", "");
            if (cleaned.length() != 6) return fallback;
            return Integer.parseInt(cleaned, 16) & 0x00FFFFFF;
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    public enum LabelPosition {
        TOP_LEFT("option.crownsight.position.top_left"),
        TOP_RIGHT("option.crownsight.position.top_right"),
        BOTTOM_LEFT("option.crownsight.position.bottom_left"),
        BOTTOM_RIGHT("option.crownsight.position.bottom_right");

        private final String translationKey;

        LabelPosition(final String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return this.translationKey;
        }

        public LabelPosition next() {
            // Wraps around, so BOTTOM_RIGHT advances to TOP_LEFT.
            return values()[(ordinal() + 1) % values().length];
        }

        /**
         * Names are matched case-sensitively; null or unknown values give TOP_LEFT, the field's
         * default.
         */
        private static LabelPosition fromConfig(String value) {
            try {
                return value == null ? TOP_LEFT : valueOf(value);
            } catch (IllegalArgumentException ignored) {
                return TOP_LEFT;
            }
        }
    }

    public enum TotalPosition {
        TOP_LEFT("option.crownsight.position.top_left"),
        TOP_CENTER("option.crownsight.position.top_center"),
        TOP_RIGHT("option.crownsight.position.top_right");

        private final String translationKey;

        TotalPosition(final String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return this.translationKey;
        }

        public TotalPosition next() {
            return values()[(ordinal() + 1) % values().length];
        }

        /**
         * Null or unknown names fall back to TOP_LEFT, matching the totalPosition default.
         */
        private static TotalPosition fromConfig(String value) {
            try {
                return value == null ? TOP_LEFT : valueOf(value);
            } catch (IllegalArgumentException ignored) {
                return TOP_LEFT;
            }
        }
    }

    public enum IgnoreEffect {
        /**
         * Each constant says which of highlights and price labels an ignored item suppresses.
         */
        BOTH("option.crownsight.ignore_effect.both", true, true),
        HIGHLIGHTS("option.crownsight.ignore_effect.highlights", true, false),
        PRICE_LABELS("option.crownsight.ignore_effect.labels", false, true);

        private final String translationKey;
        private final boolean hidesHighlights;
        private final boolean hidesPriceLabels;

        IgnoreEffect(final String translationKey, final boolean hidesHighlights, final boolean hidesPriceLabels) {
            this.translationKey = translationKey;
            this.hidesHighlights = hidesHighlights;
            this.hidesPriceLabels = hidesPriceLabels;
        }

        public String translationKey() {
            return this.translationKey;
        }

        public boolean hidesHighlights() {
            return this.hidesHighlights;
        }

        public boolean hidesPriceLabels() {
            return this.hidesPriceLabels;
        }

        public IgnoreEffect next() {
            return values()[(ordinal() + 1) % values().length];
        }

        /**
         * Null or unknown names fall back to BOTH, matching the ignoreEffect default.
         */
        private static IgnoreEffect fromConfig(String value) {
            try {
                return value == null ? BOTH : valueOf(value);
            } catch (IllegalArgumentException ignored) {
                return BOTH;
            }
        }
    }

    public enum ButtonSide {
        LEFT("option.crownsight.side.left"),
        RIGHT("option.crownsight.side.right");

        private final String translationKey;

        ButtonSide(final String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return this.translationKey;
        }

        public ButtonSide next() {
            return this == LEFT ? RIGHT : LEFT;
        }

        /**
         * Null or unknown names fall back to RIGHT, matching the tagButtonSide default.
         */
        private static ButtonSide fromConfig(String value) {
            try {
                return value == null ? RIGHT : valueOf(value);
            } catch (IllegalArgumentException ignored) {
                return RIGHT;
            }
        }
    }

    /**
     * Each constant maps to one visibility list through visibilityList, setVisibilityList and
     * defaults, so adding one needs a case in all three switches.
     */
    public enum VisibilityFeature {
        PRICE_LABELS("option.crownsight.show_item_values"),
        TOTAL_VALUE("option.crownsight.show_total_crowns"),
        LOWEST_HIGHLIGHT("option.crownsight.highlight_cheapest_inventory"),
        UNKNOWN_HIGHLIGHT("option.crownsight.highlight_unknown_items"),
        MINIMUM_HIGHLIGHT("option.crownsight.highlight_below_minimum"),
        TOP_LOOT_HIGHLIGHT("option.crownsight.highlight_best_loot"),
        TAG_HIGHLIGHTER("screen.crownsight.tag_highlighter");

        private final String translationKey;

        VisibilityFeature(final String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return this.translationKey;
        }
    }

    /**
     * key is what ignores() matches on and label is the text shown for the entry; the no-argument
     * constructor and empty defaults let Gson build entries from JSON.
     */
    public static final class IgnoredItemEntry {
        public String key = "";
        public String label = "";

        public IgnoredItemEntry() {
        }

        public IgnoredItemEntry(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }
}
