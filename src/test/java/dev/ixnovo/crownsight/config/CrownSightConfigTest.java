/*
 * Tests how CrownSightConfig loads, migrates, saves and parses colours, using the real file at
 * Client.CONFIG_FILE. Each test deletes that file first, so every load sees only what the test
 * wrote. A missing, empty or broken file yields defaults. A file from an older version is migrated
 * and rewritten at version 6, and a current file with null lists gets those lists filled and is
 * saved again.
 */
package dev.ixnovo.crownsight.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ixnovo.crownsight.Client;
import dev.ixnovo.crownsight.gui.GuiGroup;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CrownSightConfigTest {
    @BeforeEach
    void noFile() throws Exception {
        // These tests skip Client.reset, so the config folder must exist here or Files.writeString
        // in load would fail.
        Files.createDirectories(Client.CONFIG_FILE.getParent());
        Files.deleteIfExists(Client.CONFIG_FILE);
    }

    /**
     * Writes the exact text and then loads it, so every assertion on the result reflects what load
     * made of that text.
     */
    private static CrownSightConfig load(String json) throws Exception {
        Files.writeString(Client.CONFIG_FILE, json);
        return CrownSightConfig.load();
    }

    private static List<String> keys(CrownSightConfig config) {
        return config.ignoredItemEntries.stream().map(entry -> entry.key).toList();
    }

    @Test
    void aMissingEmptyOrBrokenFileGivesDefaults() throws Exception {
        CrownSightConfig missing = CrownSightConfig.load();
        assertTrue(missing.enabled);
        assertEquals(6, missing.configVersion);
        // Loading with no file returns defaults and does not create the file.
        assertFalse(Files.exists(Client.CONFIG_FILE));
        // An empty file and malformed JSON both fall back to defaults: the label colour is #FFD95A
        // and the scale is 0.75.
        assertEquals("#FFD95A", load("").labelColor);
        assertEquals(0.75F, load("{ not json").labelScale);
    }

    @Test
    void anOlderFileWithNullsIsMigratedAndRewritten() throws Exception {
        // After migrating from version 1, topLootHighlight reads true and minimumHighlight false
        // whatever the file held. MIDDLE becomes TOP_LEFT, null fields take their defaults ("BOTH"
        // and empty lists), a price-label list of only OTHER leaves labels hidden in OTHER, "
        // hunter " is trimmed and upper-cased, and minimumCrowns 9 is kept.
        CrownSightConfig config = load("{\"configVersion\": 1, \"topLootHighlight\": false, \"minimumHighlight\": true,"
                + " \"labelPosition\": \"MIDDLE\", \"ignoreEffect\": null, \"ignoredInventorySlots\": null,"
                + " \"priceLabelGuis\": [\"OTHER\"], \"tagHighlighterGuis\": null, \"ignoredItemEntries\": null,"
                + " \"armorClass\": \" hunter \", \"minimumCrowns\": 9}");
        assertTrue(config.topLootHighlight);
        assertFalse(config.minimumHighlight);
        assertEquals(CrownSightConfig.LabelPosition.TOP_LEFT, config.selectedLabelPosition());
        assertEquals("BOTH", config.ignoreEffect);
        assertEquals(List.of(), config.ignoredInventorySlots);
        assertEquals(List.of(), config.ignoredItemEntries);
        assertFalse(config.isVisible(CrownSightConfig.VisibilityFeature.PRICE_LABELS, GuiGroup.OTHER));
        assertTrue(config.isVisible(CrownSightConfig.VisibilityFeature.TAG_HIGHLIGHTER, GuiGroup.OTHER));
        assertEquals("HUNTER", config.armorClass);
        assertEquals(9, config.minimumCrowns);
        // The migrated settings are written back, so the file now holds version 6 and the cleaned
        // armour class.
        String saved = Files.readString(Client.CONFIG_FILE);
        assertTrue(saved.contains("\"configVersion\": 6"), saved);
        assertTrue(saved.contains("\"armorClass\": \"HUNTER\""), saved);
    }

    @Test
    void aCurrentFileWithNullListsGetsTheirDefaults() throws Exception {
        // At version 6 there is no migration, but the null list still gets its default: DEAD_BODY
        // visible, ENDER_CHEST not. The unknown position BOTTOM falls back to TOP_LEFT, and the
        // file is rewritten with the list present.
        CrownSightConfig config = load("{\"configVersion\": 6, \"lowestHighlightGuis\": null, \"totalPosition\": \"BOTTOM\"}");
        assertTrue(config.isVisible(CrownSightConfig.VisibilityFeature.LOWEST_HIGHLIGHT, GuiGroup.DEAD_BODY));
        assertFalse(config.isVisible(CrownSightConfig.VisibilityFeature.LOWEST_HIGHLIGHT, GuiGroup.ENDER_CHEST));
        assertEquals(CrownSightConfig.TotalPosition.TOP_LEFT, config.selectedTotalPosition());
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("\"lowestHighlightGuis\": ["));
    }

    @Test
    void legacyIgnoreStringsBecomeEntriesOnce() throws Exception {
        // The legacy string is split on commas, semicolons and newlines, and blank pieces are
        // dropped. Names are trimmed, lower-cased and prefixed with display-name:. The name list's
        // "SWORD" duplicates "Sword" and is skipped, as are null and " ". The result is sword,
        // shield, bow, ruby, and each label keeps its original case.
        CrownSightConfig config = load("{\"configVersion\": 6, \"ignoredItems\": \"Sword, Shield;\\nBow,,\","
                + " \"ignoredItemNames\": [\"Ruby \", \"SWORD\", null, \" \"]}");
        assertEquals(List.of("display-name:sword", "display-name:shield", "display-name:bow", "display-name:ruby"), keys(config));
        assertEquals("Shield", config.ignoredItemEntries.get(1).label);
        // Both legacy fields are emptied after conversion, so loading the saved file again gives
        // the same four keys rather than doubling them.
        assertEquals("", config.ignoredItems);
        assertEquals(List.of(), config.ignoredItemNames);
        assertEquals(keys(config), keys(CrownSightConfig.load()));
    }

    @Test
    void savedSettingsLoadAgain() throws Exception {
        CrownSightConfig config = new CrownSightConfig();
        config.enabled = false;
        // One cycle from the default TOP_LEFT gives TOP_RIGHT. Toggling TOTAL_VALUE in OTHER turns
        // it visible, so it starts hidden there. The next armour class after the default saves as
        // HUNTER.
        config.cycleLabelPosition();
        config.toggleIgnoredInventorySlot(35);
        config.toggleVisible(CrownSightConfig.VisibilityFeature.TOTAL_VALUE, GuiGroup.OTHER);
        config.setSelectedArmorClass(config.selectedArmorClass().next());
        config.save();
        CrownSightConfig loaded = CrownSightConfig.load();
        assertFalse(loaded.enabled);
        assertEquals(CrownSightConfig.LabelPosition.TOP_RIGHT, loaded.selectedLabelPosition());
        assertTrue(loaded.ignoresInventorySlot(35));
        assertTrue(loaded.isVisible(CrownSightConfig.VisibilityFeature.TOTAL_VALUE, GuiGroup.OTHER));
        assertEquals("HUNTER", loaded.armorClass);
    }

    @Test
    void coloursNeedExactlySixHexDigits() {
        CrownSightConfig config = new CrownSightConfig();
        // Spaces are trimmed and lowercase hex is accepted. "#00#FF00" still yields 0x00FF00, so a
        // '#' is dropped even in the middle. Three digits, non-hex letters or null return the
        // fallback given as the second argument.
        assertEquals(0xFFD95A, config.color(" #ffd95a ", 1));
        assertEquals(0x00FF00, config.color("#00#FF00", 1));
        assertEquals(1, config.color("FFF", 1));
        assertEquals(1, config.color("GGGGGG", 1));
        assertEquals(1, config.color(null, 1));
    }
}
