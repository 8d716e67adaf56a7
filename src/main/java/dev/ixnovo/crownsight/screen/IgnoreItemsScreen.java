/*
 * Paged list of the ignored item entries from the shared config, five per page, with a remove
 * button beside each entry. A top button opens the inventory picker to add an entry. The page
 * index is the only state kept here, and it is clamped on every rebuild because the list can
 * change while another screen is open or after a removal. Each removal saves and rebuilds at once,
 * and closing saves again before returning to the parent.
 */
package dev.ixnovo.crownsight.screen;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class IgnoreItemsScreen extends Screen {
    private static final int PAGE_SIZE = 5;

    private final Screen parent;
    private final CrownSightConfig config;
    /**
     * Zero-based page index; it survives rebuilds because it is a field rather than a local in
     * init.
     */
    private int page;

    public IgnoreItemsScreen(final Screen parent) {
        super(Component.translatable("screen.crownsight.ignore"));
        this.parent = parent;
        this.config = CrownSightClient.config();
    }

    @Override
    protected void init() {
        final var panelWidth = Math.min(360, width - 30);
        final var left = (width - panelWidth) / 2;
        addRenderableWidget(Button.builder(Component.translatable("option.crownsight.choose_inventory_item"),
                button -> minecraft.gui.setScreen(new InventoryItemPickerScreen(this)))
                .bounds(left, 55, panelWidth, 20)
                .tooltip(Tooltip.create(Component.translatable("option.crownsight.choose_inventory_item.tooltip")))
                .build());

        final var pageCount = pageCount();
        // Clamps into 0..pageCount-1, and since pageCount is at least 1 the result is never
        // negative; e.g. with 6 entries and page 4 it becomes 1.
        page = Math.max(0, Math.min(page, pageCount - 1));
        final var first = page * PAGE_SIZE;
        // first..last is this page's slice of the list; e.g. with 7 entries, page 1 shows indices
        // 5 and 6.
        final var last = Math.min(first + PAGE_SIZE, config.ignoredItemEntries.size());
        for (var index = first; index < last; index++) {
            final var rowY = 82 + (index - first) * 23;
            final var entry = config.ignoredItemEntries.get(index);
            // A null entry or a missing or blank label falls back to a fixed English text rather
            // than a translation.
            final var labelText = entry == null || entry.label == null || entry.label.isBlank()
                    ? "Unknown item"
                    : entry.label;
            // Drawn as a disabled button so it looks like a row but cannot be clicked.
            final var label = Button.builder(Component.literal(labelText), button -> {})
                    .bounds(left, rowY, panelWidth - 28, 20).build();
            label.active = false;
            addRenderableWidget(label);
            // Captures the absolute list index, not the row number, so removeItem gets the right
            // entry on any page.
            final var itemIndex = index;
            addRenderableWidget(Button.builder(Component.literal("×"), button -> removeItem(itemIndex))
                    .bounds(left + panelWidth - 24, rowY, 24, 20).build());
        }

        // Five rows at 23 px steps end at 174, so the arrows at 199 clear the last row.
        final var navigationY = 199;
        // Each arrow is only added when there is a page to move to in that direction.
        if (page > 0) {
            addRenderableWidget(Button.builder(Component.literal("<"), button -> {
                page--;
                // rebuildWidgets clears the widgets and runs init again, which lays out the new
                // page.
                rebuildWidgets();
            }).bounds(left, navigationY, 44, 20).build());
        }
        if (page + 1 < pageCount) {
            addRenderableWidget(Button.builder(Component.literal(">"), button -> {
                page++;
                rebuildWidgets();
            }).bounds(left + panelWidth - 44, navigationY, 44, 20).build());
        }

        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(width / 2 - 75, Math.min(height - 28, navigationY + 28), 150, 20).build());
    }

    private void removeItem(final int index) {
        config.removeIgnoredItem(index);
        // Steps back a page when the removal emptied the last page; e.g. with 6 entries on page 1,
        // removing one leaves 5, pageCount becomes 1 and page becomes 0. This runs before the
        // rebuild so init sees the new page.
        page = Math.min(page, pageCount() - 1);
        config.save();
        rebuildWidgets();
    }

    private int pageCount() {
        // Ceiling division with a floor of 1, so an empty list still shows page 1 of 1: 0 and 5
        // entries give 1 page, 6 give 2 and 11 give 3.
        return Math.max(1, (config.ignoredItemEntries.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
            final float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.centeredText(font, title, width / 2, 14, 0xffffff);
        graphics.centeredText(font, Component.translatable("screen.crownsight.ignore_help"), width / 2, 32, 0xa0a0a0);
        // Drawn at 201, centred between the two arrow buttons on the navigation row.
        graphics.centeredText(font,
                Component.translatable("screen.crownsight.page", page + 1, pageCount()),
                width / 2, 201, 0xa0a0a0);
    }

    @Override
    public void onClose() {
        config.save();
        minecraft.gui.setScreen(parent);
    }
}
