/*
 * Clicks through the settings pages, starting from the menu that setup opens with K. It checks
 * button captions, the live config and the saved JSON. The item-values page toggles and cycles
 * options and takes a hex colour. The highlights page edits a number field, and the where-shown
 * page chooses the groups that get labels.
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

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Settings menu: Item values at (217, 48), Highlights at (59, 74); the pages' left column
 * starts at x 55.
 */
class SettingsScreensTest {
    private static final String ITEM_VALUES = "click 220 52";

    private CrownSightConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Client.reset();
        // K is pressed in setup, so every test begins on the settings menu.
        run("key 75");
    }

    @Test
    void itemValuesPageTogglesCyclesAndTakesAColour() throws Exception {
        // One click each turns the values off, moves the position from the default to Top right,
        // and steps the scale to 90%. The off switch is already saved after these clicks.
        String page = run(ITEM_VALUES, "click 60 50", "click 60 75", "click 60 100", "render");
        assertTrue(page.contains("button 55 44 154 20 \"Show item values: OFF\""), page);
        assertTrue(page.contains("button 55 70 154 20 \"Position: Top right\""), page);
        assertTrue(page.contains("button 55 96 154 20 \"Scale: 90%\""), page);
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("\"priceLabels\": false"));
        // 259 is Backspace. Six presses cut "#FFD95A" down to "#", then typing gives "#00FF00",
        // and the swatch at (191, 140) is filled with it at full alpha. The click at (140, 200)
        // leaves the new colour written to the file.
        String colour = run("click 60 145", "key 259", "key 259", "key 259", "key 259", "key 259", "key 259", "type 00FF00", "render");
        assertEquals("#00FF00", config.labelColor);
        assertTrue(colour.contains("editbox 55 138 130 20 \"#00FF00\"\n"), colour);
        assertTrue(colour.contains("fill 191 140 207 156 #FF00FF00"), colour);
        run("click 140 200");
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("\"labelColor\": \"#00FF00\""));
    }

    @Test
    void theMinimumFieldTakesWholeNumbersOnly() throws Exception {
        // This opens Highlights, then the page with the minimum, turns the highlight on and
        // focuses the field. One Backspace clears the field, and typing 50 sets minimumCrowns to
        // 50.
        run("click 62 78", "click 220 112", "click 60 50", "click 60 90", "key 259", "type 50");
        assertTrue(config.minimumHighlight);
        assertEquals(50, config.minimumCrowns);
        // A letter is refused, so the value stays 50.
        run("type x");
        assertEquals(50, config.minimumCrowns);
        // Three Backspaces clear "50". Typing -5 ends as 0, which is what the file holds after the
        // click at (140, 186).
        run("key 259", "key 259", "key 259", "type -5", "click 140 186");
        assertEquals(0, config.minimumCrowns);
        assertTrue(Files.readString(Client.CONFIG_FILE).contains("\"minimumCrowns\": 0"));
    }

    @Test
    void whereShownDecidesWhereLabelsAreDrawn() {
        // Opens Where shown and turns labels off for the Inventory group only, so Loot chests
        // stays ON. The inventory then draws no "125" label.
        String groups = run(ITEM_VALUES, "click 60 170", "click 60 62", "render");
        assertTrue(groups.contains("button 55 58 154 20 \"Inventory: OFF\""), groups);
        assertTrue(groups.contains("button 217 58 154 20 \"Loot chests: ON\""), groups);
        String frame = run("key 256", "key 256", "key 256", "give 0 " + item("Ruby", "125 crowns"), "inventory", "render");
        assertFalse(frame.contains("\"125\""), frame);
    }
}
