/*
 * Builds the general settings page, which has a single toggle for the enabled flag and a centred
 * help line drawn above it.
 */
package dev.ixnovo.crownsight.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ModSettingsScreen extends SettingsCategoryScreen {
    public ModSettingsScreen(Screen parent) { super(Component.translatable("screen.crownsight.mod_settings"), parent); }

    @Override
    protected void init() {
        // The panel is slightly wider here than on the other pages: at most 320, with at least 15
        // pixels of margin on each side.
        int width = Math.min(320, this.width - 30), left = (this.width - width) / 2;
        this.addToggle(left, 58, width, "option.crownsight.enabled", "option.crownsight.enabled.tooltip", () -> this.config.enabled, value -> this.config.enabled = value);
        this.addDoneButton(104);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The help line is drawn after the base pass, at y 34, between the title at 16 and the
        // toggle at 58.
        graphics.centeredText(this.font, Component.translatable("screen.crownsight.mod_settings_help"), this.width / 2, 34, 0xA0A0A0);
    }
}
