/*
 * Grid of on/off toggles, one per GUI group, that decide where the single visibility feature given
 * at construction is shown. Each toggle reads and flips that feature's entry for its group in the
 * inherited config.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.config.CrownSightConfig;
import dev.ixnovo.crownsight.gui.GuiGroup;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class FeatureVisibilityScreen extends SettingsCategoryScreen {
    /**
     * List order sets grid position: index i goes to column i % 2 and row i / 2.
     */
    private static final List<GuiGroup> ALL_GROUPS = List.of(GuiGroup.PLAYER_INVENTORY, GuiGroup.LOOT_CHESTS,
            GuiGroup.DEAD_BODY, GuiGroup.ENDER_CHEST, GuiGroup.BUY_SCREENS, GuiGroup.SELL_SCREENS,
            GuiGroup.ABILITY_SCREENS, GuiGroup.MAIN_MENU, GuiGroup.PROFILES, GuiGroup.OTHER);

    private final CrownSightConfig.VisibilityFeature feature;

    public FeatureVisibilityScreen(final Screen parent, final CrownSightConfig.VisibilityFeature feature) {
        super(Component.translatable("screen.crownsight.visibility"), parent);
        this.feature = feature;
    }

    @Override
    protected void init() {
        final var panelWidth = Math.min(316, width - 24);
        final var columnWidth = (panelWidth - 8) / 2;
        final var left = (width - panelWidth) / 2;
        for (var index = 0; index < ALL_GROUPS.size(); index++) {
            final var group = ALL_GROUPS.get(index);
            final var column = index % 2;
            final var row = index / 2;
            final var x = left + column * (columnWidth + 8);
            final var y = 58 + row * 25;
            // The setter ignores the value it receives and calls toggleVisible, so each click
            // flips the stored state for this feature and group.
            addToggle(x, y, columnWidth, group.translationKey(), () -> config.isVisible(feature, group),
                    value -> config.toggleVisible(feature, group));
        }
        // The row count is rounded up so an odd group count still clears the last row: ten groups
        // give five rows, so the done button's y is 58 + 125 + 10 = 193.
        addDoneButton(58 + ((ALL_GROUPS.size() + 1) / 2) * 25 + 10);
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Names the feature being edited just under the title, so the same screen serves any
        // feature passed in.
        graphics.centeredText(font, Component.translatable(feature.translationKey()), width / 2, 33, 0xffd95a);
        graphics.centeredText(font, Component.translatable("screen.crownsight.visibility_help"), width / 2, 44,
                0x808080);
    }
}
