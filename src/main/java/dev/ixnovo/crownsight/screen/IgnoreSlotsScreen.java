/*
 * Grid of toggle buttons laid out like the player inventory, with the main rows on top and the
 * hotbar below. Each button marks one slot index as ignored in the shared config, showing × when
 * the slot is ignored and · otherwise. A click flips the slot, relabels the button and saves, and
 * closing saves once more.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class IgnoreSlotsScreen extends Screen {
    private static final int SLOT_SIZE = 22;
    private static final int SLOT_GAP = 2;

    private final Screen parent;
    private final CrownSightConfig config;

    public IgnoreSlotsScreen(final Screen parent) {
        super(Component.translatable("screen.crownsight.ignore_slots"));
        this.parent = parent;
        this.config = CrownSightClient.config();
    }

    @Override
    protected void init() {
        // Nine 22 px slots with eight 2 px gaps: 9 × 22 + 8 × 2 = 214.
        final var gridWidth = 214;
        final var left = (width - gridWidth) / 2;
        final var inventoryY = 58;

        for (var row = 0; row < 3; row++) {
            for (var column = 0; column < 9; column++) {
                // Main inventory rows take indices 9 to 35, filled row by row from top left; e.g.
                // row 1, column 4 is 9 + 9 + 4 = 22. The hotbar uses 0 to 8.
                final var slotIndex = 9 + row * 9 + column;
                addSlotButton(slotIndex, left + column * (SLOT_SIZE + SLOT_GAP), inventoryY + row * (SLOT_SIZE + SLOT_GAP));
            }
        }

        // Three 24 px rows end at 130, and 14 px more makes room for the hotbar heading, so the
        // hotbar row starts at 144.
        final var hotbarY = inventoryY + 3 * (SLOT_SIZE + SLOT_GAP) + 14;
        for (var column = 0; column < 9; column++) {
            addSlotButton(column, left + column * (SLOT_SIZE + SLOT_GAP), hotbarY);
        }

        // With hotbarY at 144 the done button sits at 180, unless the window is under 208 px tall.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 75, Math.min(height - 28, hotbarY + SLOT_SIZE + 14), 150, 20).build());
    }

    /**
     * The lambda captures slotIndex, so each button reads and flips only its own slot.
     */
    private void addSlotButton(final int slotIndex, final int x, final int y) {
        addRenderableWidget(Button.builder(slotText(slotIndex), button -> {
            config.toggleIgnoredInventorySlot(slotIndex);
            button.setMessage(slotText(slotIndex));
            config.save();
        }).bounds(x, y, SLOT_SIZE, SLOT_SIZE).build());
    }

    private Component slotText(final int slotIndex) {
        return Component.literal(config.ignoresInventorySlot(slotIndex) ? "×" : "·");
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(font, title, width / 2, 12, 0xffffff);
        graphics.centeredText(font, Component.translatable("screen.crownsight.ignore_slots_help"), width / 2, 27, 0xa0a0a0);
        graphics.centeredText(font, Component.translatable("screen.crownsight.inventory_slots"), width / 2, 45, 0xffffff);
        // The hotbar heading sits at 135, in the gap between the grid's bottom at 128 and the
        // hotbar row at 144.
        graphics.centeredText(font, Component.translatable("screen.crownsight.hotbar_slots"), width / 2, 135, 0xffffff);
    }

    @Override
    public void onClose() {
        config.save();
        minecraft.gui.setScreen(parent);
    }
}
