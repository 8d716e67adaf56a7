/*
 * Maps the open screen to a GuiGroup. Inventory screens are checked first, then a null screen,
 * then the title's code points for marker characters, and last the exact plain titles. The checks
 * run in a fixed order and the first match wins, so a title holding several markers gets the group
 * that is tested earliest. isShop reuses classify to detect buy and sell screens.
 */
package dev.ixnovo.crownsight.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

/**
 * Classifies the active screen by private-use glyphs in its title, falling back to
 * exact plain titles.
 */
public final class ScreenClassifier {
    /**
     * This value lies above the Basic Multilingual Plane, so Java stores it as a surrogate pair.
     * Only a code-point scan, not a char-by-char scan, can find it.
     */
    private static final int LOOT_CHEST_GROUP = 0xCFFD0;
    private static final int BUY_SCREEN = 0xE23B;
    private static final int SELL_SCREEN = 0xE23C;
    private static final int ABILITY_SCREEN = 0xE23D;
    private static final int MAIN_MENU = 0xE237;
    private static final int PROFILES = 0xE238;

    private ScreenClassifier() {
    }

    public static GuiGroup classify(Screen screen) {
        // Tested before the null check. instanceof is false for null, so a null screen falls
        // through to OTHER.
        if (screen instanceof InventoryScreen) {
            return GuiGroup.PLAYER_INVENTORY;
        }

        if (screen == null) {
            return GuiGroup.OTHER;
        }

        String title = screen.getTitle().getString();
        if (containsCodePoint(title, LOOT_CHEST_GROUP)) {
            return GuiGroup.LOOT_CHESTS;
        }
        if (containsCodePoint(title, BUY_SCREEN)) {
            return GuiGroup.BUY_SCREENS;
        }
        if (containsCodePoint(title, SELL_SCREEN)) {
            return GuiGroup.SELL_SCREENS;
        }
        if (containsCodePoint(title, ABILITY_SCREEN)) {
            return GuiGroup.ABILITY_SCREENS;
        }
        if (containsCodePoint(title, MAIN_MENU)) {
            return GuiGroup.MAIN_MENU;
        }
        if (containsCodePoint(title, PROFILES)) {
            return GuiGroup.PROFILES;
        }

        /*
         * Plain titles are matched exactly, ignoring case and surrounding whitespace.
         */
        String plain = title.trim();
        if (plain.equalsIgnoreCase("Dead Body")) {
            return GuiGroup.DEAD_BODY;
        }
        if (plain.equalsIgnoreCase("Ender Chest")) {
            return GuiGroup.ENDER_CHEST;
        }

        return GuiGroup.OTHER;
    }

    /**
     * Returns true for buy and sell screens.
     */
    public static boolean isShop(Screen screen) {
        GuiGroup group = classify(screen);
        return group == GuiGroup.BUY_SCREENS || group == GuiGroup.SELL_SCREENS;
    }

    /**
     * Scans the whole title every time.
     */
    private static boolean containsCodePoint(String value, int expected) {
        return value.codePoints().anyMatch(codePoint -> codePoint == expected);
    }
}
