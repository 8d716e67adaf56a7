/*
 * Builds the settings page for highlighting items that have no known value, in one full-width
 * column: an on/off toggle, a colour field and a button that opens that feature's visibility
 * screen. Every change is written to the shared config through the inherited helpers.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class NoValueHighlightScreen extends SettingsCategoryScreen {
    public NoValueHighlightScreen(Screen parent) { super(Component.translatable("screen.crownsight.no_value"), parent); }

    @Override
    protected void init() {
        // Uses the same width rule as the other pages: up to 316 pixels wide, centred, with at
        // least 12 pixels of margin on each side.
        int width = Math.min(316, this.width - 24), left = (this.width - width) / 2;
        this.addToggle(left, 50, width, "option.crownsight.highlight_unknown_items", "option.crownsight.highlight_unknown_items.tooltip", () -> this.config.unknownHighlight, value -> this.config.unknownHighlight = value);
        this.addColorField(left, 88, width, this.config.unknownColor, "option.crownsight.unknown_item_color", value -> this.config.unknownColor = value);
        // Opens the visibility screen for UNKNOWN_HIGHLIGHT with this screen as its parent.
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.UNKNOWN_HIGHLIGHT))).bounds(left, 116, width, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.unknown_visibility.tooltip"))).build());
        // The Done button is asked for at y 154 but is moved up to 28 pixels above the bottom on
        // short windows.
        this.addDoneButton(154);
    }
}
