/*
 * Builds the item-value settings page as two side-by-side columns of controls that read and write
 * fields of the shared config. Toggles and colour fields go through helpers inherited from the
 * base screen. The position and scale buttons each change a config value, relabel themselves from
 * the new value and save at once. The two "where shown" buttons open a per-feature visibility
 * screen with this screen as parent, so closing that screen returns here.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.config.CrownSightConfig;

import java.util.Locale;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ItemValuesScreen extends SettingsCategoryScreen {
    /**
     * Preset label scales in ascending order; nextScale walks this list, and the last entry wraps
     * back to 0.50.
     */
    private static final float[] SCALES = { 0.50F, 0.65F, 0.75F, 0.90F, 1.00F, 1.25F, 1.50F };

    public ItemValuesScreen(Screen parent) {
        super(Component.translatable("screen.crownsight.item_values"), parent);
    }

    @Override
    protected void init() {
        // The panel is at most 316 wide, with at least 12 pixels of margin on each side of a
        // narrow window, and it splits into two columns with an 8-pixel gap. For example, a
        // 400-wide window gives width 316, column 154, left 42 and right 204.
        int width = Math.min(316, this.width - 24), column = (width - 8) / 2, left = (this.width - width) / 2, right = left + column + 8;
        this.addToggle(left, 44, column, "option.crownsight.show_item_values", "option.crownsight.show_item_values.tooltip", () -> this.config.priceLabels, value -> this.config.priceLabels = value);
        this.addToggle(right, 44, column, "option.crownsight.show_total_crowns", "option.crownsight.show_total_crowns.tooltip", () -> this.config.totalValue, value -> this.config.totalValue = value);
        this.addRenderableWidget(Button.builder(this.labelPositionText(), button -> {
            // The config is cycled before relabelling so that the label reads the new position,
            // and each press is saved right away.
            this.config.cycleLabelPosition();
            button.setMessage(this.labelPositionText());
            this.config.save();
        }).bounds(left, 70, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.item_value_position.tooltip"))).build());
        this.addRenderableWidget(Button.builder(this.totalPositionText(), button -> {
            this.config.cycleTotalPosition();
            button.setMessage(this.totalPositionText());
            this.config.save();
        }).bounds(right, 70, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.total_position.tooltip"))).build());
        this.addRenderableWidget(Button.builder(this.scaleText(), button -> {
            // The next preset replaces the stored scale, so 0.75 becomes 0.90 and 1.50 wraps to
            // 0.50.
            this.config.labelScale = this.nextScale(this.config.labelScale);
            button.setMessage(this.scaleText());
            this.config.save();
        }).bounds(left, 96, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.item_value_scale.tooltip"))).build());
        // The colour fields sit at y 138, and the base class draws their labels 10 pixels above,
        // at 128, with a preview swatch to the right of each field.
        this.addColorField(left, 138, column, this.config.labelColor, "option.crownsight.item_value_color", value -> this.config.labelColor = value);
        this.addColorField(right, 138, column, this.config.totalColor, "option.crownsight.total_color", value -> this.config.totalColor = value);
        // Passes this screen as the parent, so the visibility screen returns here when it closes.
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.PRICE_LABELS))).bounds(left, 166, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.price_visibility.tooltip"))).build());
        this.addRenderableWidget(Button.builder(Component.translatable("option.crownsight.where_shown"), button -> this.minecraft.gui.setScreen(new FeatureVisibilityScreen(this, CrownSightConfig.VisibilityFeature.TOTAL_VALUE))).bounds(right, 166, column, 20).tooltip(Tooltip.create(Component.translatable("option.crownsight.total_visibility.tooltip"))).build());
        // The base class asks for y 198 but moves the button up to 28 pixels above the bottom on
        // short windows.
        this.addDoneButton(198);
    }

    // Steps to the next preset scale, wrapping around; unknown values fall back to 0.75.
    private float nextScale(float current) {
        // The match uses a 0.01 tolerance because a stored float may not equal the preset exactly;
        // a value such as 0.80 matches no preset and falls through to the loop's end.
        for (var index = 0; index < SCALES.length; index++) if (Math.abs(SCALES[index] - current) < 0.01F) return SCALES[(index + 1) % SCALES.length];
        return 0.75F;
    }

    private Component scaleText() {
        // Locale.ROOT keeps the digits plain, and %.0f rounds the result, so a scale of 0.65
        // prints as 65% even though 0.65F times 100 is just under 65.
        return Component.translatable("option.crownsight.item_value_scale").append(": ").append(String.format(Locale.ROOT, "%.0f%%", this.config.labelScale * 100.0F));
    }

    private Component labelPositionText() {
        // The suffix comes from the translation key of the config's selected position, so it
        // follows whatever cycleLabelPosition last set.
        return Component.translatable("option.crownsight.item_value_position").append(": ").append(Component.translatable(this.config.selectedLabelPosition().translationKey()));
    }

    private Component totalPositionText() {
        return Component.translatable("option.crownsight.total_position").append(": ").append(Component.translatable(this.config.selectedTotalPosition().translationKey()));
    }
}
