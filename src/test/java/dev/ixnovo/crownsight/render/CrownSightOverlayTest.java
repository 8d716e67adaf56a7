/*
 * Renders inventory and chest screens through the console and checks the overlay's fill and text
 * commands. These cover price labels, the total, the cheapest-item marker, the best-loot marker,
 * the below-minimum marker, the rarity marker and ignored slots. Each test edits the live config
 * returned by Client.reset, so a change shows on the next render without saving.
 */
package dev.ixnovo.crownsight.render;

import static dev.ixnovo.crownsight.Client.item;
import static dev.ixnovo.crownsight.Client.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ixnovo.crownsight.Client;
import dev.ixnovo.crownsight.config.CrownSightConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Inventory and three-row chest screens at 427 x 240: hotbar slot i at (133 + 18 i, 179), chest
 * slot k at (133 + 18 (k % 9), 54 + 18 (k / 9)).
 */
class CrownSightOverlayTest {
    /**
     * The red cheapest-item fill over hotbar slot 0, a 16 by 16 box from (133, 179) to (149, 195).
     */
    private static final String LOW = "fill 133 179 149 195 #66FF3030";
    /**
     * A three-row chest titled with the glyph pair that ScreenClassifier maps to LOOT_CHESTS.
     */
    private static final String LOOT_CHEST = "chest 3 \\uDAFF\\uDFD0 Loot";

    private CrownSightConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Client.reset();
    }

    /**
     * Fills all 36 slots; slot i is worth 10 + i, so slot 0 is the cheapest.
     */
    private static List<String> fullInventory(int extra) {
        List<String> lines = new ArrayList<>();
        // Slot i is worth 10 + i + extra. With extra 500 every carried item costs 510 to 545,
        // which is above any loot item used here.
        for (int slot = 0; slot < 36; slot++) lines.add("give " + slot + " " + item("Item " + slot, (10 + slot + extra) + " crowns"));
        return lines;
    }

    /**
     * Adds further commands after the setup lines and runs them all in one console run.
     */
    private static String render(List<String> lines, String... more) {
        List<String> all = new ArrayList<>(lines);
        all.addAll(List.of(more));
        return run(all.toArray(String[]::new));
    }

    @Test
    void priceLabelsUseTheChosenCornerAndScaleInTheChosenGroups() {
        config.labelPosition = "BOTTOM_RIGHT";
        config.labelScale = 1.0F;
        String frame = run("give 0 " + item("Gem", "7 crowns"), "inventory", "render");
        // With scale 1.0 no scale suffix is printed, and the label moves to the bottom-right part
        // of the slot.
        assertTrue(frame.contains("text 142 185 #FFFFD95A \"7\"\n"), frame);
        config.labelScale = 2.0F;
        // A scale setting of 2.0 is drawn at 1.50, and the label shifts to (139, 181).
        assertTrue(run("render").contains("text 139 181 #FFFFD95A \"7\" scale 1.50"));
        // In a shop screen the chest's own slot gets no label, while the player's hotbar slot
        // below it still does.
        String shop = run("chest 3 \\uE23B Shop", "put 0 " + item("Gem", "7 crowns"), "render");
        assertFalse(shop.contains("text 139 56"), shop);
        assertTrue(shop.contains("text 139 181 #FFFFD95A \"7\""), shop);
    }

    @Test
    void theTotalLeavesIgnoredItemsOut() {
        config.totalPosition = "TOP_RIGHT";
        config.ignoredItemEntries.add(new CrownSightConfig.IgnoredItemEntry("display-name:junk", "Junk"));
        // The total is 125 + 40 = 165: "Crowns: 40" is read as a price, and "JUNK" matches
        // display-name:junk regardless of case, so its 1000 is left out.
        String frame = run("give 0 " + item("Ruby", "125 crowns"), "give 20 " + item("Gem", "Crowns: 40"),
                "give 35 " + item("JUNK", "1000 crowns"), "inventory", "render");
        // TOP_RIGHT prints the total at x 319, and TOP_CENTER prints it at x 162, both at y 6.
        assertTrue(frame.contains("text 319 6 #FFFFD95A \"Total: 165 crowns\""), frame);
        config.totalPosition = "TOP_CENTER";
        assertTrue(run("render").contains("text 162 6 #FFFFD95A \"Total: 165 crowns\""));
    }

    @Test
    void theCheapestItemIsMarkedOnlyOnceTheInventoryIsFull() {
        // Slot 0 is worth 10, the cheapest, so only it is marked; slot 1 at x 151 is not.
        String full = render(fullInventory(0), "inventory", "render");
        assertTrue(full.contains(LOW), full);
        assertFalse(full.contains("fill 151 179"), full);
        // Taking slot 35 leaves the inventory not full, but the marker stays until the screen is
        // closed, and reopening drops it.
        assertTrue(run("take 35", "render").contains(LOW), "kept until the screen closes");
        assertFalse(run("key 256", "inventory", "render").contains(LOW));
        // Without keepUntilClose the marker goes as soon as a slot empties. Turning off
        // onlyWhenFull brings it back for the not-full inventory.
        config.keepUntilClose = false;
        assertFalse(render(fullInventory(0), "take 35", "render").contains(LOW));
        config.onlyWhenFull = false;
        assertTrue(run("render").contains(LOW));
    }

    @Test
    void theBestLootIsMarkedWhenItIsWorthTaking() {
        // Gold at 500 beats the carried Ruby at 300, so chest slot 0 at (133, 54) is marked green,
        // while Iron at 100 is not.
        String frame = run("give 0 " + item("Ruby", "300 crowns"), LOOT_CHEST, "put 0 " + item("Gold", "500 crowns"),
                "put 1 " + item("Iron", "100 crowns"), "render");
        assertTrue(frame.contains("fill 133 54 149 70 #665FEC7B"), frame);
        assertFalse(frame.contains("fill 151 54"), frame);
        // Against carried items worth 10 to 45, Gold still marks. Once every carried item is worth
        // 510 or more, nothing in the chest is marked.
        assertTrue(render(fullInventory(0), "render").contains("fill 133 54 149 70 #665FEC7B"), "worth more than the cheapest carried item");
        assertFalse(render(fullInventory(500), "render").contains("#665FEC7B"), "every carried item is worth more");
    }

    @Test
    void itemsBelowTheMinimumAreMarked() {
        config.minimumHighlight = true;
        // Pebble at 2 and Shard at 1 are marked, while Ruby at 3 is not, so the default minimum
        // lies above 2 and no higher than 3. "1 crown" in the singular is read as a price as well.
        String frame = run("give 0 " + item("Pebble", "2 crowns"), "give 1 " + item("Ruby", "3 crowns"), LOOT_CHEST,
                "put 0 " + item("Shard", "1 crown"), "render");
        assertTrue(frame.contains("fill 133 179 149 195 #668B1E1E"), frame);
        assertTrue(frame.contains("fill 133 54 149 70 #668B1E1E"), frame);
        assertFalse(frame.contains("fill 151 179"), frame);
    }

    @Test
    void rarityItemsWithoutAPriceAreMarked() {
        config.onlyWhenFull = false;
        // An item with only a rarity glyph and no price is marked blue, in both the hotbar and the
        // chest. The Stick with no lore stays unmarked.
        String frame = run("give 0 " + item("Relic", "\uE218"), "give 1 " + item("Stick"), LOOT_CHEST,
                "put 0 " + item("Idol", "\uE203 common"), "render");
        assertTrue(frame.contains("fill 133 179 149 195 #66318CFF"), frame);
        assertTrue(frame.contains("fill 133 54 149 70 #66318CFF"), frame);
        assertFalse(frame.contains("fill 151 179"), frame);
    }

    @Test
    void ignoredSlotsCountTowardFullAndTheMinimumOnlyWhereTheEffectSparesHighlights() {
        // Slot 35 and Item 0 are both ignored, so the cheapest candidate becomes Item 1 at 11 in
        // slot 1 (151, 179). The emptied slot 35 is ignored, so the inventory still counts as
        // full.
        config.toggleIgnoredInventorySlot(35);
        config.ignoredItemEntries.add(new CrownSightConfig.IgnoredItemEntry("display-name:item 0", "Item 0"));
        List<String> lines = fullInventory(0);
        lines.add("take 35");
        String frame = render(lines, "inventory", "render");
        assertFalse(frame.contains(LOW), "the ignored cheapest item is no longer the minimum");
        assertTrue(frame.contains("fill 151 179 167 195 #66FF3030"), "an ignored empty slot leaves the inventory full");
        // When the effect spares highlights, the ignored empty slot no longer counts toward full.
        // Reopening also drops the kept marker, so nothing is marked red.
        config.ignoreEffect = "PRICE_LABELS";
        String labelsOnly = run("key 256", "inventory", "render");
        assertFalse(labelsOnly.contains("#66FF3030"), labelsOnly);
    }
}
