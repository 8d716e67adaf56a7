/*
 * Builds the tag highlighter settings page. It has a full-width on/off toggle, then a half-width
 * button that cycles the side on which container screens place the filter buttons, next to a
 * half-width visibility button, then a colour field. The side setting is read when filter buttons
 * are added to a container screen, so a change shows up the next time one is initialised.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TagHighlighterScreen extends SettingsCategoryScreen {
    public TagHighlighterScreen(Screen parent) { super(Component.translatable("screen.crownsight.tag_highlighter"), parent); }

    @Override
    protected void init() {
        // Uses the same two-column split as the other pages, although the toggle and the colour
        // field span the full width.
        int width = Math.min(316, this.width - 24), left = (this.width - width) / 2, column = (width - 8) / 2;
        this.addToggle(left, 48, width, "option.crownsight.tag_enabled", "option.crownsight.tag_enabled.tooltip", () -> this.config.tagHighlighter, value -> this.config.tagHighlighter = value);
        // The side is cycled before relabelling so the label shows the new side, and the change is
        // saved at once.
        this.addRenderableWidget(Button.builder(this.sideText(), button -> { this.config.cycleTagButtonSide(); button.setMessage(this.sideText()); this.config.save(); }).bounds(left, 74, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.button_side.tooltip"))).build());
        // The right half starts after an 8-pixel gap, at left + column + 8.
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.TAG_HIGHLIGHTER))).bounds(left + column + 8, 74, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.tag_visibility.tooltip"))).build());
        // The field sits at y 116, so its label, drawn 10 pixels above, clears the button row,
        // which ends at 94.
        this.addColorField(left, 116, width, this.config.tagColor, "option.crownsight.tag_color", value -> this.config.tagColor = value);
        this.addDoneButton(154);
    }

    private Component sideText() {
        return Component.translatable("option.crownsight.button_side").append(": ").append(Component.translatable(this.config.selectedTagButtonSide().translationKey()));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The help line is drawn at y 31, between the title at 16 and the toggle at 48.
        graphics.centeredText(this.font, Component.translatable("screen.crownsight.tag_help"), this.width / 2, 31, 0xA0A0A0);
    }
}
