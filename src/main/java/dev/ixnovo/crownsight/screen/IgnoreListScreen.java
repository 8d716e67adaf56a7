/*
 * Hub for the ignore settings. Two buttons open the item and slot sub-screens with this screen as
 * parent. A third button cycles the ignore effect in the inherited config, refreshing its label
 * and saving on each click.
 */
package dev.ixnovo.crownsight.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class IgnoreListScreen extends SettingsCategoryScreen {
    public IgnoreListScreen(final Screen parent) {
        super(Component.translatable("screen.crownsight.ignore_list"), parent);
    }

    @Override
    protected void init() {
        // This local shadows the screen's width field, so this.width is the window and width is
        // the button width; e.g. a 300 px window gives 270 px buttons at x 15.
        final var width = Math.min(340, this.width - 30);
        final var left = (this.width - width) / 2;
        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.ignore"),
                button -> minecraft.gui.setScreen(new IgnoreItemsScreen(this)))
                .bounds(left, 54, width, 22).build());
        addRenderableWidget(Button.builder(Component.translatable("screen.crownsight.ignore_slots"),
                button -> minecraft.gui.setScreen(new IgnoreSlotsScreen(this)))
                .bounds(left, 82, width, 22).build());

        addRenderableWidget(Button.builder(ignoreEffectText(), button -> {
            // The config moves to its next effect first, so the label rebuilt from
            // selectedIgnoreEffect shows the new value.
            config.cycleIgnoreEffect();
            button.setMessage(ignoreEffectText());
            config.save();
        }).bounds(left, 110, width, 22)
                .tooltip(Tooltip.create(Component.translatable("option.crownsight.ignore_effect.tooltip"))).build());
        // Leaves room for the note drawn at 140, between the last button (ending at 132) and the
        // done button.
        addDoneButton(158);
    }

    private Component ignoreEffectText() {
        return Component.translatable("option.crownsight.ignore_effect").append(": ")
                .append(Component.translatable(config.selectedIgnoreEffect().translationKey()));
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // Here width is the screen field again, since the shadowing local exists only inside init.
        graphics.centeredText(font, Component.translatable("screen.crownsight.ignore_list_help"), width / 2, 33,
                0xa0a0a0);
        graphics.centeredText(font, Component.translatable("screen.crownsight.ignore_total_help"), width / 2, 140,
                0x808080);
    }

}
