/*
 * Checks the Type and Rarity filter buttons drawn beside a container. A click steps a button, a
 * right click steps it as well, and a shift-click sets it back to Off. Slots whose item matches
 * every set filter get a gold fill. TagFilterState is reset when the container closes. The chosen
 * side for the buttons is kept, and the buttons vanish when tagHighlighter is off.
 */
package dev.ixnovo.crownsight.screen;

import static dev.ixnovo.crownsight.Client.item;
import static dev.ixnovo.crownsight.Client.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ixnovo.crownsight.Client;
import dev.ixnovo.crownsight.config.CrownSightConfig;
import dev.ixnovo.crownsight.tag.ItemType;
import dev.ixnovo.crownsight.tag.TagFilterState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShopFilterControlsTest {
    private CrownSightConfig config;

    @BeforeEach
    void reset() throws Exception {
        config = Client.reset();
    }

    @Test
    void filterButtonsStepAndHighlightMatchingSlots() {
        // Both items carry the same second glyph, and the test treats it as Common. Their first
        // glyphs differ: one the test expects as Bow and the other as a different type.
        String frame = run("chest 3 Crate", "put 0 " + item("Longbow", "\uE201 \uE203"), "put 1 " + item("Blade", "\uE21A \uE203"),
                "click 313 100", "render");
        // One click on the Type button, at (309, 96) right of the chest, selects Bow, so only
        // Longbow in slot 0 is filled.
        assertTrue(frame.contains("button 309 96 110 20 \"Type: Bow\""), frame);
        assertTrue(frame.contains("fill 133 54 149 70 #66D9A928"), frame);
        assertFalse(frame.contains("fill 151 54"), frame);
        // Two right clicks, starting from Bow, land on Ring.
        assertTrue(run("click 313 100 right", "click 313 100 right", "render").contains("\"Type: Ring\""));
        // Rarity goes to Common and Type steps on to Off. Both items are Common, so both chest
        // slots are filled.
        String rarity = run("click 313 124", "click 313 100", "render");
        assertTrue(rarity.contains("\"Type: Off\"") && rarity.contains("\"Rarity: Common\""), rarity);
        assertTrue(rarity.contains("fill 133 54 149 70 #66D9A928") && rarity.contains("fill 151 54 167 70 #66D9A928"), rarity);
        // A shift-click returns Rarity to Off. With no filter set, no slot is filled.
        String cleared = run("click 313 124 shift", "render");
        assertTrue(cleared.contains("\"Rarity: Off\"") && !cleared.contains("#66D9A928"), cleared);
    }

    @Test
    void theFilterResetsWhenTheContainerClosesAndTheSideIsKept() {
        run("chest 3 Crate", "click 313 100", "key 256");
        // The filter lives in static TagFilterState, and closing the chest with Escape puts Type
        // back to OFF.
        assertEquals(ItemType.OFF, TagFilterState.type());
        config.cycleTagButtonSide();
        // After one side cycle, the buttons move to x 8, left of the inventory.
        assertTrue(run("inventory", "render").contains("button 8 96 110 20 \"Type: Off\""));
        config.tagHighlighter = false;
        assertFalse(run("tick", "render").contains("Type: Off"));
    }
}
