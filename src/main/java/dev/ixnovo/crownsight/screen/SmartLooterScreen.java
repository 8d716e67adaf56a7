/*
 * Builds the smart looter settings page in two columns. The left column controls the lowest-value
 * highlight and the right column the top-loot highlight, and each column has a toggle, a colour
 * field and a button that opens its own visibility screen. Every value is written to the shared
 * config through the base-class helpers.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class SmartLooterScreen extends SettingsCategoryScreen {
    public SmartLooterScreen(Screen parent) { super(Component.translatable("screen.crownsight.smart_looter"), parent); }

    @Override
    protected void init() {
        // Two equal columns with an 8-pixel gap between them; for example, a 200-wide window gives
        // width 176, column 84, left 12 and right 104.
        int width = Math.min(316, this.width - 24), column = (width - 8) / 2, left = (this.width - width) / 2, right = left + column + 8;
        this.addToggle(left, 48, column, "option.crownsight.highlight_cheapest_inventory", "option.crownsight.highlight_cheapest_inventory.tooltip", () -> this.config.lowestHighlight, value -> this.config.lowestHighlight = value);
        this.addToggle(right, 48, column, "option.crownsight.highlight_best_loot", "option.crownsight.highlight_best_loot.tooltip", () -> this.config.topLootHighlight, value -> this.config.topLootHighlight = value);
        // The fields sit at y 88, so their labels, drawn 10 pixels above, fall below the toggles,
        // which end at 68.
        this.addColorField(left, 88, column, this.config.lowColor, "option.crownsight.cheapest_inventory_color", value -> this.config.lowColor = value);
        this.addColorField(right, 88, column, this.config.topLootColor, "option.crownsight.best_loot_color", value -> this.config.topLootColor = value);
        // Each column's visibility button opens the screen for its own feature: LOWEST_HIGHLIGHT
        // here and TOP_LOOT_HIGHLIGHT on the right.
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.LOWEST_HIGHLIGHT))).bounds(left, 116, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.cheapest_visibility.tooltip"))).build());
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.TOP_LOOT_HIGHLIGHT))).bounds(right, 116, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.loot_visibility.tooltip"))).build());
        // The Done button is asked for at y 154 but is moved up to 28 pixels above the bottom on
        // short windows.
        this.addDoneButton(154);
    }
}
