/*
 * Builds the settings page for highlighting items below a minimum crown value: a toggle, a numeric
 * minimum field, a colour field and a visibility button, stacked in one full-width column. The
 * column's left edge is kept in a field during init, so the render pass can draw the minimum
 * field's caption aligned with it.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class MinimumHighlightScreen extends SettingsCategoryScreen {
    /**
     * Set in init and read by extractRenderState, so it holds the left edge from the latest
     * layout.
     */
    private int left;
    public MinimumHighlightScreen(Screen parent) { super(Component.translatable("screen.crownsight.minimum_value"), parent); }

    @Override
    protected void init() {
        var width = Math.min(316, this.width - 24);
        this.left = (this.width - width) / 2;
        this.addToggle(this.left, 46, width, "option.crownsight.highlight_below_minimum", "option.crownsight.highlight_below_minimum.tooltip", () -> this.config.minimumHighlight, value -> this.config.minimumHighlight = value);
        var minimum = new EditBox(this.font, this.left, 84, width, 20, Component.translatable("option.crownsight.minimum_crowns"));
        // Ten characters cover every digit of Integer.MAX_VALUE; a ten-digit number above that
        // limit fails to parse and is ignored.
        minimum.setMaxLength(10);
        minimum.setValue(Integer.toString(this.config.minimumCrowns));
        minimum.setTooltip(Tooltip.create(Component.translatable("option.crownsight.minimum_crowns.tooltip")));
        // Every edit is parsed. A negative number is clamped to 0, so "-5" stores 0, while text
        // that does not parse, such as an empty box or "12a", leaves the previous minimum as it
        // was. Nothing is saved here; the base class saves on close.
        minimum.setResponder(value -> { try { this.config.minimumCrowns = Math.max(0, Integer.parseInt(value)); } catch (NumberFormatException ignored) {} });
        this.addRenderableWidget(minimum);
        this.addColorField(this.left, 122, width, this.config.minimumColor, "option.crownsight.below_minimum_color", value -> this.config.minimumColor = value);
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.MINIMUM_HIGHLIGHT))).bounds(this.left, 150, width, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.minimum_visibility.tooltip"))).build());
        this.addDoneButton(184);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The caption goes at y 74, 10 pixels above the field at 84, which matches the offset the
        // base class uses for colour-field labels.
        graphics.text(this.font, Component.translatable("option.crownsight.minimum_crowns"), this.left, 74, 0xA0A0A0);
    }
}
