/*
 * Lists the screen categories that ScreenClassifier returns and that visibility settings are
 * checked against, and gives each category a translation key for its displayed name.
 */
package dev.ixnovo.crownsight.gui;

/**
 * User-selectable visual contexts.
 */
public enum GuiGroup {
    PLAYER_INVENTORY("option.crownsight.gui.player_inventory"),
    LOOT_CHESTS("option.crownsight.gui.loot_chests"),
    DEAD_BODY("option.crownsight.gui.dead_body"),
    ENDER_CHEST("option.crownsight.gui.ender_chest"),
    BUY_SCREENS("option.crownsight.gui.buy_screens"),
    SELL_SCREENS("option.crownsight.gui.sell_screens"),
    ABILITY_SCREENS("option.crownsight.gui.ability_screens"),
    MAIN_MENU("option.crownsight.gui.main_menu"),
    PROFILES("option.crownsight.gui.profiles"),
    OTHER("option.crownsight.gui.other");

    /**
     * Fixed for each constant and resolved through the game's translation system when the group is
     * shown to the user.
     */
    private final String translationKey;

    GuiGroup(final String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }
}
