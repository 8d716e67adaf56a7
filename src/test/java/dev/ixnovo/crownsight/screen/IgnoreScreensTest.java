/*
 * Drives the ignore screens by clicking the coordinates given in the class comment, starting from
 * the settings menu. It picks a carried item to ignore, pages and removes list entries, marks an
 * ignored slot and changes the ignore effect. Each case checks the rendered frame, the live
 * config, and the saved file where a change is written.
 */
package dev.ixnovo.crownsight.screen;

import static dev.ixnovo.crownsight.Client.item;
import static dev.ixnovo.crownsight.Client.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ixnovo.crownsight.Client;
import dev.ixnovo.crownsight.config.CrownSightConfig;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Settings menu, then Ignore list at (217, 100): Ignored items at (43, 54), Ignored slots at
 * (43, 82), the ignore effect at (43, 110).
 */
class IgnoreScreensTest {
    private static final String RUBY = "give 0 " + item("Ruby", "125 crowns");
    /**
     * This point lies inside the Ignore list button, which starts at (217, 100).
     */
    private static final String IGNORE_LIST = "click 220 105";

    private CrownSightConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Client.reset();
    }

    @Test
    void aPickedInventoryItemIsIgnoredUntilRemoved() throws Exception {
        // The picker shows carried slots as 22-pixel buttons, 24 pixels apart. Slot 0 at (106,
        // 138) holds the Ruby, drawn three pixels in, and the empty slot 1 at (130, 138) is
        // inactive.
        String picker = run(RUBY, "key 75", IGNORE_LIST, "click 50 60", "click 40 60", "render");
        assertTrue(picker.contains("button 106 138 22 22 \"\"\n") && picker.contains("item 109 141 \"Ruby\""), picker);
        assertTrue(picker.contains("button 130 138 22 22 \"\" inactive"), picker);
        // Clicking the Ruby adds it as an inactive 332-wide row at (33, 82), and the display-name
        // key is written to the file at once.
        String list = run("click 110 140", "render");
        assertTrue(list.contains("button 33 82 332 20 \"Ruby\" inactive"), list);
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("display-name:ruby"));
        // Three Escapes back out to no screen. The ignored Ruby then gets no "125" label.
        assertFalse(run("key 256", "key 256", "key 256", "inventory", "render").contains("\"125\""));
        config = Client.reset();
        config.ignoredItemEntries.add(new CrownSightConfig.IgnoredItemEntry("display-name:ruby", "Ruby"));
        // (375, 85) is just right of the row, which spans x 33 to 365, so it hits that row's
        // remove control. The entry leaves the config held from the second reset.
        String removed = run("key 75", IGNORE_LIST, "click 50 60", "click 375 85", "render");
        assertFalse(removed.contains("\"Ruby\""), removed);
        assertEquals(List.of(), config.ignoredItemEntries);
    }

    @Test
    void entriesArePagedFiveAtATime() {
        // With six entries and five per page, page 1 shows Items 1 to 5. The next-page click shows
        // Item 6 in the first row, at y 82.
        for (int index = 1; index <= 6; index++) {
            config.ignoredItemEntries.add(new CrownSightConfig.IgnoredItemEntry("display-name:item " + index, "Item " + index));
        }
        String first = run("key 75", IGNORE_LIST, "click 50 60", "render");
        assertTrue(first.contains("\"Item 5\"") && !first.contains("\"Item 6\"") && first.contains("\"Page 1 of 2\""), first);
        String second = run("click 355 205", "render");
        assertTrue(second.contains("button 33 82 332 20 \"Item 6\" inactive") && second.contains("\"Page 2 of 2\""), second);
        // Removing Item 6 leaves five entries, which fit one page, so the page count drops to 1
        // and no "<" button is drawn.
        String back = run("click 375 85", "render");
        assertTrue(back.contains("\"Page 1 of 1\"") && !back.contains("\"<\""), back);
    }

    @Test
    void anIgnoredSlotLosesWhatTheEffectHides() {
        // The slot grid button at (106, 144) is slot 0. After one click it shows × and the config
        // ignores that slot.
        String grid = run("key 75", IGNORE_LIST, "click 50 88", "click 110 150", "render");
        assertTrue(grid.contains("button 106 144 22 22 \"×\""), grid);
        assertTrue(config.ignoresInventorySlot(0));
        run("key 256", "click 50 115");
        assertEquals(CrownSightConfig.IgnoreEffect.HIGHLIGHTS, config.selectedIgnoreEffect());
        config.minimumHighlight = true;
        // Under HIGHLIGHTS, Dust in ignored slot 0 keeps its "2" label but gets no fill and is
        // left out of the total, which is just Pebble's 1. Pebble at 1 is marked as below the
        // minimum.
        String frame = run("key 256", "key 256", "give 0 " + item("Dust", "2 crowns"), "give 1 " + item("Pebble", "1 crown"), "inventory", "render");
        assertTrue(frame.contains("text 134 180 #FFFFD95A \"2\"") && frame.contains("Total: 1 crowns"), frame);
        assertFalse(frame.contains("fill 133 179"), frame);
        assertTrue(frame.contains("fill 151 179 167 195 #668B1E1E"), frame);
        // The next effect reverses this: slot 0 loses its label and gets the below-minimum fill
        // back.
        config.cycleIgnoreEffect();
        String labelsHidden = run("render");
        assertFalse(labelsHidden.contains("text 134 180"), labelsHidden);
        assertTrue(labelsHidden.contains("fill 133 179 149 195 #668B1E1E"), labelsHidden);
    }
}
