/*
 * Paints price labels, slot highlights and an inventory total over container screens, driven by
 * the two mixin hooks and a per-tick call. drawSlot picks at most one highlight per slot: a tag
 * match when the tag filter is active, otherwise the value rules in drawRegularHighlight, which
 * compare against the inventory summary from analyze. onClientTick and conditionalHighlightsActive
 * share activeContainerScreen and fullSession to remember whether the inventory was full during
 * the current screen.
 */
package dev.ixnovo.crownsight.render;

import dev.ixnovo.crownsight.CrownSightClient;
import dev.ixnovo.crownsight.config.CrownSightConfig;
import dev.ixnovo.crownsight.gui.GuiGroup;
import dev.ixnovo.crownsight.gui.ScreenClassifier;
import dev.ixnovo.crownsight.tag.ItemTagReader;
import dev.ixnovo.crownsight.tag.TagFilterState;
import dev.ixnovo.crownsight.value.ItemValueReader;

import java.util.OptionalLong;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Draws a cosmetic overlay over an existing slot after Minecraft has already rendered it.
 */
public final class CrownSightOverlay {
    /**
     * Fallback RGB values passed to config.color. The alpha byte is added separately wherever each
     * color is drawn.
     */
    private static final int DEFAULT_LABEL_COLOR = 0xFFD95A;
    private static final int DEFAULT_TOTAL_COLOR = 0xFFD95A;
    private static final int DEFAULT_LOW_COLOR = 0xFF3030;
    private static final int DEFAULT_UNKNOWN_COLOR = 0x318CFF;
    private static final int DEFAULT_TOP_LOOT_COLOR = 0x5FEC7B;
    private static final int DEFAULT_MINIMUM_COLOR = 0x8B1E1E;
    private static final int DEFAULT_TAG_COLOR = 0xD9A928;

    /**
     * Identity of the container screen that fullSession belongs to. It is compared by reference
     * and never dereferenced.
     */
    private static Object activeContainerScreen;
    /**
     * Set once the player inventory is seen full while activeContainerScreen is open. With
     * keepUntilClose, this lets highlights stay on after a slot frees up.
     */
    private static boolean fullSession;

    private CrownSightOverlay() {
    }

    public static void onClientTick(Minecraft minecraft) {
        // Leaving container screens clears the session, and switching to a different container
        // screen restarts it, so a full state never carries over from one container to the next.
        if (!(minecraft.gui.screen() instanceof AbstractContainerScreen<?>)) {
            activeContainerScreen = null;
            fullSession = false;
        } else if (minecraft.gui.screen() != activeContainerScreen) {
            activeContainerScreen = minecraft.gui.screen();
            fullSession = false;
        }
        // The tag filter is also cleared whenever no container screen is open.
        if (!(minecraft.gui.screen() instanceof AbstractContainerScreen<?>)) {
            TagFilterState.reset();
        }
    }

    public static void drawSlot(GuiGraphicsExtractor graphics, Slot slot) {
        Minecraft minecraft = Minecraft.getInstance();
        CrownSightConfig config = CrownSightClient.config();
        if (!config.enabled || minecraft.player == null || !slot.hasItem()) {
            return;
        }

        Inventory playerInventory = minecraft.player.getInventory();
        GuiGroup gui = ScreenClassifier.classify(minecraft.gui.screen());
        ItemStack stack = slot.getItem();
        // Reference comparison decides whether the slot belongs to the player's own inventory
        // rather than to the opened container.
        boolean playerSlot = slot.container == playerInventory;
        // An item can be ignored by its stack or, for player slots only, by its inventory index.
        // The selected ignore effect then decides whether highlights, labels or both are
        // suppressed.
        boolean ignored = config.ignores(stack)
                || playerSlot && config.ignoresInventorySlot(slot.getContainerSlot());
        boolean hideHighlight = ignored && config.selectedIgnoreEffect().hidesHighlights();
        boolean hidePriceLabel = ignored && config.selectedIgnoreEffect().hidesPriceLabels();
        OptionalLong value = ItemValueReader.read(stack);
        boolean tagMode = config.tagHighlighter
                && config.isVisible(CrownSightConfig.VisibilityFeature.TAG_HIGHLIGHTER, gui)
                && TagFilterState.active();
        // In tag mode only matching items are highlighted. Value-based highlights are skipped
        // entirely, even for slots that do not match.
        if (!hideHighlight && tagMode) {
            if (ItemTagReader.matches(stack, TagFilterState.type(), TagFilterState.rarity())) {
                fillHighlight(graphics, slot, config.color(config.tagColor, DEFAULT_TAG_COLOR), config.highlightOpacity);
            }
        } else if (!tagMode && !hideHighlight) {
            drawRegularHighlight(graphics, minecraft, slot, value, playerInventory, gui, config);
        }

        // Labels on player slots follow the PLAYER_INVENTORY visibility setting even while another
        // container screen is open.
        GuiGroup labelGui = playerSlot ? GuiGroup.PLAYER_INVENTORY : gui;
        if (config.priceLabels
                && config.isVisible(CrownSightConfig.VisibilityFeature.PRICE_LABELS, labelGui)
                && !hidePriceLabel
                && value.isPresent()) {
            drawPrice(graphics, minecraft.font, slot, value.getAsLong(), config);
        }
    }

    private static void drawRegularHighlight(GuiGraphicsExtractor graphics, Minecraft minecraft, Slot slot, OptionalLong value,
                                             Inventory playerInventory, GuiGroup gui, CrownSightConfig config) {
        // In player slots the three highlights exclude each other, with priority lowest value,
        // then below minimum, then unknown.
        if (slot.container == playerInventory) {
            Analysis analysis = analyze(playerInventory, config);
            boolean conditionalActive = conditionalHighlightsActive(minecraft, analysis.full(), config);
            // Several slots can share the minimum, and each of them is marked. With values 5, 5
            // and 9, both 5-crown slots get the low color.
            boolean isLowest = value.isPresent()
                    && config.lowestHighlight
                    && config.isVisible(CrownSightConfig.VisibilityFeature.LOWEST_HIGHLIGHT, gui)
                    && conditionalActive
                    && analysis.minimum().isPresent()
                    && value.getAsLong() == analysis.minimum().getAsLong();
            // Unlike lowest and unknown, this check does not depend on the only-when-full
            // condition.
            boolean belowMinimum = value.isPresent()
                    && config.minimumHighlight
                    && config.isVisible(CrownSightConfig.VisibilityFeature.MINIMUM_HIGHLIGHT, gui)
                    && value.getAsLong() < config.minimumCrowns;
            // Unknown means the item has a rarity tag but no readable value.
            boolean unknown = value.isEmpty()
                    && ItemTagReader.hasRarity(slot.getItem())
                    && config.unknownHighlight
                    && config.isVisible(CrownSightConfig.VisibilityFeature.UNKNOWN_HIGHLIGHT, gui)
                    && conditionalActive;
            if (isLowest) {
                fillHighlight(graphics, slot, config.color(config.lowColor, DEFAULT_LOW_COLOR), config.highlightOpacity);
            } else if (belowMinimum) {
                fillHighlight(graphics, slot, config.color(config.minimumColor, DEFAULT_MINIMUM_COLOR), config.highlightOpacity);
            } else if (unknown) {
                fillHighlight(graphics, slot, config.color(config.unknownColor, DEFAULT_UNKNOWN_COLOR), config.highlightOpacity);
            }
            return;
        }

        // For container slots the priority is unknown, then below minimum, then top loot. An item
        // without a value can only get the unknown highlight.
        if (value.isEmpty()) {
            if (config.unknownHighlight
                    && ItemTagReader.hasRarity(slot.getItem())
                    && config.isVisible(CrownSightConfig.VisibilityFeature.UNKNOWN_HIGHLIGHT, gui)
                    && conditionalHighlightsActive(minecraft, analyze(playerInventory, config).full(), config)) {
                fillHighlight(graphics, slot, config.color(config.unknownColor, DEFAULT_UNKNOWN_COLOR), config.highlightOpacity);
            }
            return;
        }

        if (config.minimumHighlight && config.isVisible(CrownSightConfig.VisibilityFeature.MINIMUM_HIGHLIGHT, gui)
                && value.getAsLong() < config.minimumCrowns) {
            fillHighlight(graphics, slot, config.color(config.minimumColor, DEFAULT_MINIMUM_COLOR), config.highlightOpacity);
            return;
        }

        // Marks container items equal to the container's highest value, but only when the player
        // could take one: either a free eligible slot exists or a cheaper eligible item could be
        // swapped out. For example, with a container maximum of 40 and a full inventory whose
        // minimum is 25, the item is marked; if the minimum is 40 it is not.
        if (config.topLootHighlight
                && config.isVisible(CrownSightConfig.VisibilityFeature.TOP_LOOT_HIGHLIGHT, gui)) {
            OptionalLong maximum = highestContainerValue(playerInventory, config);
            if (!maximum.isEmpty() && value.getAsLong() == maximum.getAsLong()) {
                Analysis playerAnalysis = analyze(playerInventory, config);
                boolean hasSpace = !playerAnalysis.full();
                boolean canReplaceCheaper = playerAnalysis.minimum().isPresent()
                        && value.getAsLong() > playerAnalysis.minimum().getAsLong();
                if (hasSpace || canReplaceCheaper) {
                    fillHighlight(graphics, slot, config.color(config.topLootColor, DEFAULT_TOP_LOOT_COLOR), config.highlightOpacity);
                }
            }
        }
    }

    /**
     * Scans only active, occupied slots outside the player inventory and skips items whose ignore
     * effect hides highlights. The found flag ensures Long.MIN_VALUE is never returned, and the
     * result is empty when no slot had a value.
     */
    private static OptionalLong highestContainerValue(Inventory inventory, CrownSightConfig config) {
        long maximum = Long.MIN_VALUE;
        boolean found = false;
        for (Slot candidate : inventory.player.containerMenu.slots) {
            if (candidate.container != inventory && candidate.isActive() && candidate.hasItem()) {
                ItemStack stack = candidate.getItem();
                if (config.ignores(stack) && config.selectedIgnoreEffect().hidesHighlights()) {
                    continue;
                }
                OptionalLong value = ItemValueReader.read(stack);
                if (value.isPresent()) {
                    maximum = Math.max(maximum, value.getAsLong());
                    found = true;
                }
            }
        }
        return found ? OptionalLong.of(maximum) : OptionalLong.empty();
    }

    /**
     * Returns true unless the only-when-full option is on. Otherwise it updates the session: a new
     * screen resets fullSession and a full inventory sets it. With keepUntilClose, the result then
     * stays true for the rest of that screen even after space appears.
     */
    private static boolean conditionalHighlightsActive(Minecraft minecraft, boolean inventoryFull, CrownSightConfig config) {
        if (!config.onlyWhenFull) {
            return true;
        }
        // Repeats the screen-change check from onClientTick so that a screen opened since the last
        // tick does not inherit the previous session.
        if (minecraft.gui.screen() != activeContainerScreen) {
            activeContainerScreen = minecraft.gui.screen();
            fullSession = false;
        }
        if (inventoryFull) {
            fullSession = true;
        }
        return inventoryFull || config.keepUntilClose && fullSession;
    }

    public static void drawTotal(GuiGraphicsExtractor graphics) {
        Minecraft minecraft = Minecraft.getInstance();
        CrownSightConfig config = CrownSightClient.config();
        GuiGroup gui = ScreenClassifier.classify(minecraft.gui.screen());
        if (!config.enabled || !config.totalValue || minecraft.player == null
                || !config.isVisible(CrownSightConfig.VisibilityFeature.TOTAL_VALUE, gui)) {
            return;
        }

        Analysis analysis = analyze(minecraft.player.getInventory(), config);
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int y = 6;
        Component text = Component.translatable("text.crownsight.total", analysis.total());
        int textWidth = minecraft.font.width(text);
        // The label sits 6 pixels from either edge or is centred. For example, a screen width of
        // 400 and a text width of 80 give 6, 160 or 314.
        int x = switch (config.selectedTotalPosition()) {
            case TOP_LEFT -> 6;
            case TOP_CENTER -> (screenWidth - textWidth) / 2;
            case TOP_RIGHT -> screenWidth - textWidth - 6;
        };
        // Sets the alpha byte to 255 so the RGB color is drawn opaque.
        int color = 0xFF000000 | config.color(config.totalColor, DEFAULT_TOTAL_COLOR);
        graphics.text(minecraft.font, text, x, y, color, true);
    }

    private static void drawPrice(GuiGraphicsExtractor graphics, Font font, Slot slot, long value, CrownSightConfig config) {
        float scale = Math.max(0.5F, Math.min(1.5F, config.labelScale));
        int color = 0xFF000000 | config.color(config.labelColor, DEFAULT_LABEL_COLOR);
        String text = Long.toString(value);
        // Offsets are computed in scaled units, so the 16-pixel slot spans 16/scale of them; at
        // scale 0.5 that is 32.
        float logicalSlotSize = 16.0F / scale;
        int x = switch (config.selectedLabelPosition()) {
            case TOP_LEFT, BOTTOM_LEFT -> 1;
            // Right alignment: at scale 1.0 with a text width of 12, the offset is round(16 - 12 -
            // 1) = 3. Text too wide for the slot is clamped to an offset of 1.
            case TOP_RIGHT, BOTTOM_RIGHT -> Math.max(1, Math.round(logicalSlotSize - font.width(text) - 1.0F));
        };
        int y = switch (config.selectedLabelPosition()) {
            case TOP_LEFT, TOP_RIGHT -> 1;
            // Bottom alignment works the same way, with the font's line height in place of the
            // text width.
            case BOTTOM_LEFT, BOTTOM_RIGHT -> Math.max(1, Math.round(logicalSlotSize - font.lineHeight - 1.0F));
        };

        graphics.pose().pushMatrix();
        graphics.pose().translate(slot.x, slot.y);
        graphics.pose().scale(scale, scale);
        graphics.text(font, text, x, y, color, true);
        graphics.pose().popMatrix();
    }

    /**
     * Fills the 16x16 slot area with the given color at an opacity clamped to 10-85 percent.
     */
    private static void fillHighlight(GuiGraphicsExtractor graphics, Slot slot, int rgb, int opacity) {
        // For example, an opacity of 50 gives round(50 * 255 / 100) = 128, and 100 is treated as
        // 85, giving 217.
        int alpha = Math.round(Math.max(10, Math.min(85, opacity)) * 255.0F / 100.0F);
        // The alpha is shifted into the top byte and ORed with the color, so the RGB value must
        // fit in 24 bits to leave the alpha intact.
        graphics.fill(slot.x, slot.y, slot.x + 16, slot.y + 16, (alpha << 24) | rgb);
    }

    /**
     * Summarises the player inventory: whether every highlight-eligible slot is occupied, the
     * lowest value among eligible items, and the capped sum of values of non-ignored items. It
     * reads the slots exposed by the open menu first and falls back to the inventory list when
     * none of them was eligible.
     */
    private static Analysis analyze(Inventory inventory, CrownSightConfig config) {
        boolean full = true;
        long total = 0L;
        long minimum = Long.MAX_VALUE;
        boolean foundMinimum = false;
        // Covers indices 0 to 35. The seen flags stop an index exposed twice by the menu from
        // being counted twice, and indices outside the range are skipped.
        boolean[] seen = new boolean[36];
        int visibleSlots = 0;

        for (Slot slot : inventory.player.containerMenu.slots) {
            int index = slot.getContainerSlot();
            if (slot.container != inventory || !slot.isActive() || index < 0 || index >= seen.length || seen[index]) {
                continue;
            }
            seen[index] = true;

            ItemStack stack = slot.getItem();
            boolean ignoredSlot = config.ignoresInventorySlot(index);
            boolean ignoredItem = !stack.isEmpty() && config.ignores(stack);
            boolean ignored = ignoredSlot || ignoredItem;
            // Ignored slots still count unless the ignore effect hides highlights. In that case an
            // empty ignored slot does not make the inventory count as not full.
            boolean highlightEligible = !ignored || !config.selectedIgnoreEffect().hidesHighlights();
            if (highlightEligible) {
                visibleSlots++;
            }
            if (stack.isEmpty() && highlightEligible) {
                full = false;
                continue;
            }
            if (stack.isEmpty()) {
                continue;
            }

            OptionalLong value = ItemValueReader.read(stack);
            if (value.isPresent()) {
                long crowns = value.getAsLong();
                // Ignored items never add to the total, but they can still set the minimum when
                // their ignore effect keeps highlights.
                if (!ignored) {
                    total = safeAdd(total, crowns);
                }
                if (highlightEligible) {
                    minimum = Math.min(minimum, crowns);
                    foundMinimum = true;
                }
            }
        }

        /*
         * When the open menu exposes no eligible player slots, fall back to the raw
         * inventory contents.
         */
        if (visibleSlots == 0) {
            // Total and minimum are not reset, because a first pass with no eligible slot added
            // nothing to either.
            full = true;
            int index = 0;
            // The index is the position in this list and is checked against the same ignored-slot
            // settings as menu slot indices.
            for (ItemStack stack : inventory.getNonEquipmentItems()) {
                boolean ignoredSlot = config.ignoresInventorySlot(index);
                boolean ignoredItem = !stack.isEmpty() && config.ignores(stack);
                boolean ignored = ignoredSlot || ignoredItem;
                boolean highlightEligible = !ignored || !config.selectedIgnoreEffect().hidesHighlights();
                if (stack.isEmpty() && highlightEligible) {
                    full = false;
                }
                if (!stack.isEmpty()) {
                    OptionalLong value = ItemValueReader.read(stack);
                    if (value.isPresent()) {
                        long crowns = value.getAsLong();
                        if (!ignored) {
                            total = safeAdd(total, crowns);
                        }
                        if (highlightEligible) {
                            minimum = Math.min(minimum, crowns);
                            foundMinimum = true;
                        }
                    }
                }
                index++;
            }
        }

        return new Analysis(full, foundMinimum ? OptionalLong.of(minimum) : OptionalLong.empty(), total);
    }

    private static long safeAdd(long left, long right) {
        // Caps the sum instead of wrapping: with left equal to Long.MAX_VALUE - 3 and right equal
        // to 5, the check 3 < 5 holds and Long.MAX_VALUE is returned.
        if (Long.MAX_VALUE - left < right) {
            return Long.MAX_VALUE;
        }
        return left + right;
    }

    private record Analysis(boolean full, OptionalLong minimum, long total) {
    }
}
