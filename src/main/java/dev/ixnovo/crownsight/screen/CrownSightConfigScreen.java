/*
 * Top-level menu that only navigates. Its buttons open the category screens in a two-column grid,
 * and each screen is built with this one as its parent so that closing it comes back here. It
 * edits no settings and saves nothing itself. Done returns to the screen it was given, which may
 * be null.
 */
package dev.ixnovo.crownsight.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public final class CrownSightConfigScreen extends Screen {
    /**
     * Nullable because this menu can be opened without a screen to return to; onClose passes the
     * value to setScreen unchanged.
     */
    private final @Nullable Screen parent;

    public CrownSightConfigScreen(final @Nullable Screen parent) {
        super(Component.translatable("screen.crownsight.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Two columns with an 8 px gutter; e.g. at width 400, panelWidth is 308, each column is
        // 150, left is 46 and right is 204.
        final var panelWidth = Math.min(308, width - 24);
        final var columnWidth = (panelWidth - 8) / 2;
        final var left = (width - panelWidth) / 2;
        final var right = left + columnWidth + 8;
        var y = 48;

        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.mod_settings"),
                button -> minecraft.gui.setScreen(new ModSettingsScreen(this)))
                .bounds(left, y, columnWidth, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.item_values"),
                button -> minecraft.gui.setScreen(new ItemValuesScreen(this)))
                .bounds(right, y, columnWidth, 20).build());
        // Rows are 26 px apart: 20 px buttons plus a 6 px gap.
        y += 26;

        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.highlights"),
                button -> minecraft.gui.setScreen(new HighlightsSettingsScreen(this)))
                .bounds(left, y, columnWidth, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.smart_looter"),
                button -> minecraft.gui.setScreen(new SmartLooterScreen(this)))
                .bounds(right, y, columnWidth, 20).build());
        y += 26;

        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.tag_highlighter"),
                button -> minecraft.gui.setScreen(new TagHighlighterScreen(this)))
                .bounds(left, y, columnWidth, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.ignore_list"),
                button -> minecraft.gui.setScreen(new IgnoreListScreen(this)))
                .bounds(right, y, columnWidth, 20).build());
        y += 26;

        // Shown disabled with an empty action, so it fills its grid cell but clicking it does
        // nothing.
        final var gearButton = Button.builder(Component.translatable("screen.crownsight.gear_disabled"), button -> {})
                .bounds(left, y, columnWidth, 20).build();
        gearButton.active = false;
        addRenderableWidget(gearButton);
        // After three rows y is 126, giving the done button a y of 160 unless height - 28 is
        // smaller on a short window.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 75, Math.min(height - 28, y + 34), 150, 20).build());
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The title, byline and category hint sit at 14, 27 and 39, all above the first button row
        // at 48.
        graphics.centeredText(font, title, width / 2, 14, 0xffffff);
        graphics.centeredText(font, Component.translatable("screen.crownsight.by"), width / 2, 27, 0xa0a0a0);
        graphics.centeredText(font, Component.translatable("screen.crownsight.categories"), width / 2, 39, 0x808080);
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
