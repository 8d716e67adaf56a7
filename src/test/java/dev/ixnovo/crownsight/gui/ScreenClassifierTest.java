/*
 * Checks how ScreenClassifier sorts screens into a GuiGroup. Glyphs in a chest title are tested
 * before the plain title text, and among glyphs a fixed order decides. Plain titles must match the
 * whole name, ignoring case and outer spaces. The player inventory is recognised by its screen
 * type, and a null screen maps to OTHER.
 */
package dev.ixnovo.crownsight.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;

import org.junit.jupiter.api.Test;

class ScreenClassifierTest {
    /**
     * Builds a three-row chest screen for a fresh player, so the title is the only input that
     * varies between cases.
     */
    private static Screen chest(String title) {
        Player player = new Player();
        return new ContainerScreen(new ChestMenu(3, player.getInventory()), player.getInventory(), Component.literal(title));
    }

    @Test
    void titleGlyphsComeFirstInTheirOrder() {
        // This title holds a surrogate pair and also the glyph that alone gives SELL_SCREENS, yet
        // it classifies as LOOT_CHESTS, so the pair is checked first. The "Dead Body" title plus
        // that glyph then goes by the glyph and not by the name.
        assertEquals(GuiGroup.LOOT_CHESTS, ScreenClassifier.classify(chest("\uDAFF\uDFD0\uE23C")));
        assertEquals(GuiGroup.SELL_SCREENS, ScreenClassifier.classify(chest("Dead Body \uE23C")));
        assertEquals(GuiGroup.PROFILES, ScreenClassifier.classify(chest("\uE238")));
        // A lone low half of the pair matches nothing, so the whole pair is needed.
        assertEquals(GuiGroup.OTHER, ScreenClassifier.classify(chest("\uDFD0")));
    }

    @Test
    void plainTitlesMatchWholeIgnoringCaseAndSpaces() {
        assertEquals(GuiGroup.DEAD_BODY, ScreenClassifier.classify(chest("  dead BODY ")));
        assertEquals(GuiGroup.ENDER_CHEST, ScreenClassifier.classify(chest("Ender Chest")));
        // "Ender Chests" is not a whole-title match, so it falls through to OTHER.
        assertEquals(GuiGroup.OTHER, ScreenClassifier.classify(chest("Ender Chests")));
    }

    @Test
    void theInventoryGoesByTypeAndNoScreenIsOther() {
        assertEquals(GuiGroup.PLAYER_INVENTORY, ScreenClassifier.classify(new InventoryScreen(new Player())));
        assertEquals(GuiGroup.OTHER, ScreenClassifier.classify(null));
        assertTrue(ScreenClassifier.isShop(chest("\uE23B")));
        // isShop accepts null and answers false.
        assertFalse(ScreenClassifier.isShop(null));
    }
}
