/*
 * Settings page with two buttons that edit the shared client config in place. One button flips
 * armor comparison on or off, and the other steps the selected armor class to its next value. Each
 * click rebuilds its own button label from the current config and saves at once. Closing saves
 * once more before returning to the screen that opened this one.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ArmorSettingsScreen extends Screen {
    private final Screen parent;
    private final CrownSightConfig config;

    public ArmorSettingsScreen(final Screen parent) {
        super(Component.translatable("screen.crownsight.armor"));
        this.parent = parent;
        // Holds the shared config object from CrownSightClient, so changes made here are seen by
        // any other code that reads it.
        this.config = CrownSightClient.config();
    }

    @Override
    protected void init() {
        // Buttons are at most 330 px wide and keep a 15 px margin on each side in narrow windows;
        // e.g. a 300 px window gives 270 px buttons with left at 15.
        final var width = Math.min(330, this.width - 30);
        final var left = (this.width - width) / 2;
        var y = 48;
        addRenderableWidget(Button.builder(enabledText(), button -> {
            config.armorComparison = !config.armorComparison;
            button.setMessage(enabledText());
            config.save();
        }).bounds(left, y, width, 20).build());
        y += 28;
        addRenderableWidget(Button.builder(classText(), button -> {
            // Cycling goes through next(), so repeated clicks walk the classes in the order that
            // method defines.
            config.setSelectedArmorClass(config.selectedArmorClass().next());
            button.setMessage(classText());
            config.save();
        }).bounds(left, y, width, 20).build());

        // y is 76 here, so the done button sits at 160 unless the window is too short, in which
        // case it stays 28 px above the bottom edge.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(this.width / 2 - 75, Math.min(this.height - 28, y + 84), 150, 20).build());
    }

    private Component enabledText() {
        return Component.translatable("option.crownsight.armor_comparison").append(": ")
                .append(Component.translatable(config.armorComparison ? "options.on" : "options.off"));
    }

    private Component classText() {
        return Component.translatable("option.crownsight.player_class").append(": ")
                .append(Component.translatable(config.selectedArmorClass().translationKey()));
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        // Base rendering runs first so the title and help lines drawn after it appear on top.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(font, title, width / 2, 18, 0xffffff);
        graphics.centeredText(font, Component.translatable("screen.crownsight.armor_help_1"), width / 2, 111, 0xa0a0a0);
        graphics.centeredText(font, Component.translatable("screen.crownsight.armor_help_2"), width / 2, 123, 0xa0a0a0);
        graphics.centeredText(font, Component.translatable("screen.crownsight.armor_help_3"), width / 2, 135, 0x808080);
    }

    @Override
    public void onClose() {
        config.save();
        minecraft.gui.setScreen(parent);
    }
}
