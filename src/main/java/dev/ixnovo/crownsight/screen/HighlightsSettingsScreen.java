/*
 * Highlights page with toggles for when the inventory highlight applies and whether it is kept
 * until close. It also has a cycling opacity button and links to the no-value and minimum-value
 * sub-screens, which return here. The two buttons built directly here save the config on each
 * click.
 */
package dev.ixnovo.crownsight.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class HighlightsSettingsScreen extends SettingsCategoryScreen {
    public HighlightsSettingsScreen(final Screen parent) {
        super(Component.translatable("screen.crownsight.highlights"), parent);
    }

    @Override
    protected void init() {
        // Same two-column layout as the other category pages; e.g. at width 400, panelWidth is
        // 316, each column is 154, left is 42 and right is 204.
        final var panelWidth = Math.min(316, width - 24);
        final var columnWidth = (panelWidth - 8) / 2;
        final var left = (width - panelWidth) / 2;
        final var right = left + columnWidth + 8;
        final var firstRowY = 46;
        final var secondRowY = 74;
        // The third row is 34 px below the second, leaving more room than between the first two
        // rows.
        final var thirdRowY = 108;

        // Flips onlyWhenFull; the label then switches between the only-full and always texts to
        // match.
        addRenderableWidget(Button.builder(highlightModeText(), button -> {
            config.onlyWhenFull = !config.onlyWhenFull;
            button.setMessage(highlightModeText());
            config.save();
        }).bounds(left, firstRowY, columnWidth, 20)
                .tooltip(Tooltip.create(Component.translatable("option.crownsight.inventory_highlight_when.tooltip")))
                .build());

        addToggle(right, firstRowY, columnWidth, "option.crownsight.keep_until_close_clear",
                "option.crownsight.keep_until_close_clear.tooltip", () -> config.keepUntilClose,
                value -> config.keepUntilClose = value);

        // Opacity steps by 10 and wraps past 80 back to 20: 20, 30, ..., 80, then 20 again. Any
        // value above 70 wraps to 20 on the next click; e.g. 75 becomes 85 and is reset to 20.
        addRenderableWidget(Button.builder(opacityText(), button -> {
            config.highlightOpacity += 10;
            if (config.highlightOpacity > 80) {
                config.highlightOpacity = 20;
            }
            button.setMessage(opacityText());
            config.save();
        }).bounds(left, secondRowY, panelWidth, 20)
                .tooltip(Tooltip.create(Component.translatable("option.crownsight.highlight_opacity.tooltip")))
                .build());

        // Sub-screens get this screen as parent, so closing them returns here.
        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.no_value"),
                button -> minecraft.gui.setScreen(new NoValueHighlightScreen(this)))
                .bounds(left, thirdRowY, columnWidth, 20)
                .tooltip(Tooltip.create(Component.translatable("screen.crownsight.no_value.tooltip"))).build());

        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.minimum_value"),
                button -> minecraft.gui.setScreen(new MinimumHighlightScreen(this)))
                .bounds(right, thirdRowY, columnWidth, 20)
                .tooltip(Tooltip.create(Component.translatable("screen.crownsight.minimum_value.tooltip"))).build());

        // The third row ends at 128, so the done button at 158 leaves a 30 px gap.
        addDoneButton(158);
    }

    private Component highlightModeText() {
        return Component.translatable("option.crownsight.inventory_highlight_when").append(": ").append(
                Component.translatable(config.onlyWhenFull ? "option.crownsight.only_full" : "option.crownsight.always"));
    }

    /**
     * Shows the stored number followed by a percent sign, appended as a plain string rather than a
     * translation.
     */
    private Component opacityText() {
        return Component.translatable("option.crownsight.highlight_opacity").append(": ")
                .append(config.highlightOpacity + "%");
    }
}
