/*
 * Lets the player pick an item from their current inventory to add to the ignored items. init
 * snapshots all 36 slots into buttons and into a parallel list of stacks with draw positions. The
 * render pass draws the item icons over the buttons from that list. Clicking a filled slot adds
 * its stack through the config, saves only if the add returns true, and returns to the parent
 * either way.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;
import dev.ixnovo.crownsight.item.ItemIdentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class InventoryItemPickerScreen extends Screen {
    private static final int SLOT_SIZE = 22;
    private static final int SLOT_GAP = 2;

    private final Screen parent;
    private final CrownSightConfig config;
    /**
     * Snapshot of stacks and icon positions from the last init, read by extractRenderState.
     */
    private final List<PickerSlot> slots = new ArrayList<>();

    public InventoryItemPickerScreen(final Screen parent) {
        super(Component.translatable("screen.crownsight.pick_item"));
        this.parent = parent;
        this.config = CrownSightClient.config();
    }

    @Override
    protected void init() {
        // init runs again on resize and rebuild, so the old snapshot is dropped to keep exactly
        // one entry per slot.
        slots.clear();
        final var gridWidth = 214;
        final var left = (width - gridWidth) / 2;
        final var top = 58;
        // With no player, every slot is treated as empty, so all slot buttons end up disabled.
        final Inventory inventory = minecraft.player == null ? null : minecraft.player.getInventory();

        for (var displayIndex = 0; displayIndex < 36; displayIndex++) {
            // Display order puts the main inventory first and the hotbar last: display 0 to 26
            // maps to inventory 9 to 35, and 27 to 35 maps to 0 to 8; e.g. display 30 is slot 3.
            final var inventoryIndex = displayIndex < 27 ? displayIndex + 9 : displayIndex - 27;
            // copy() fixes the stack as it was at init, so later inventory changes do not alter
            // what is shown or chosen.
            final var stack = inventory == null ? ItemStack.EMPTY : inventory.getItem(inventoryIndex).copy();
            final var row = displayIndex / 9;
            final var column = displayIndex % 9;
            final var x = left + column * (SLOT_SIZE + SLOT_GAP);
            // Row 3 is the hotbar, pushed 8 px further down to separate it from the main rows.
            final var y = top + row * (SLOT_SIZE + SLOT_GAP) + (row == 3 ? 8 : 0);
            final var builder = Button.builder(Component.empty(), button -> choose(stack))
                    .bounds(x, y, SLOT_SIZE, SLOT_SIZE);
            // A tooltip is added only when the stack can be identified; it shows the label and
            // then the kind on a second line.
            ItemIdentity.identify(stack).ifPresent(identity -> builder.tooltip(Tooltip.create(Component.literal(
                    identity.label()).append("\n").append(Component.translatable(identity.kind().translationKey())))));
            final var button = builder.build();
            // Empty slots are disabled, so choose is only reached with a non-empty stack.
            button.active = !stack.isEmpty();
            addRenderableWidget(button);
            // An offset of 3 centres a 16 px item icon in the 22 px button: (22 - 16) / 2 = 3.
            slots.add(new PickerSlot(stack, x + 3, y + 3));
        }

        // Four 24 px rows end at 58 + 96 = 154, so the back button sits at 177, or higher on short
        // windows.
        final var backY = Math.min(height - 28, top + 4 * (SLOT_SIZE + SLOT_GAP) + 23);
        addRenderableWidget(Button.builder(Component.translatable("gui.back"), button -> onClose())
                .bounds(width / 2 - 75, backY, 150, 20).build());
    }

    private void choose(final ItemStack stack) {
        if (config.addIgnoredItem(stack)) {
            config.save();
        }
        minecraft.gui.setScreen(parent);
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(font, title, width / 2, 14, 0xffffff);
        graphics.centeredText(font, Component.translatable("screen.crownsight.pick_item_help"), width / 2, 32,
                0xa0a0a0);
        // Icons are drawn after the base pass so they appear over the slot buttons.
        for (final var slot : slots) {
            if (!slot.stack().isEmpty()) {
                graphics.item(slot.stack(), slot.x(), slot.y());
                graphics.itemDecorations(font, slot.stack(), slot.x(), slot.y());
            }
        }
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }

    /**
     * One displayed slot: its stack and the top-left position of its icon.
     */
    private record PickerSlot(ItemStack stack, int x, int y) {}
}
