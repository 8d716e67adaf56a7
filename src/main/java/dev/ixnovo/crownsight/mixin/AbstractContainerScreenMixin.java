/*
 * Injects two callbacks into AbstractContainerScreen so that CrownSightOverlay paints after the
 * game's own drawing. One runs at the end of each slot's extraction and the other at the end of
 * the screen contents. Because both run at TAIL, highlights and labels sit above item icons, and
 * the total label is drawn once per contents pass rather than once per slot.
 */
package dev.ixnovo.crownsight.mixin;

import dev.ixnovo.crownsight.render.CrownSightOverlay;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the CrownSight slot overlays and the total label after the container screen has
 * rendered its slots and contents.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {
    /**
     * No slot filtering is done here, because drawSlot returns early for slots without an item.
     */
    @Inject(method = "extractSlot", at = @At("TAIL"))
    private void crownsight$drawSlot(final GuiGraphicsExtractor graphics,
                                     final Slot slot,
                                     final int mouseX,
                                     final int mouseY,
                                     final CallbackInfo callbackInfo) {
        CrownSightOverlay.drawSlot(graphics, slot);
    }

    @Inject(method = "extractContents", at = @At("TAIL"))
    private void crownsight$drawTotal(final GuiGraphicsExtractor graphics,
                                      final int mouseX,
                                      final int mouseY,
                                      final float delta,
                                      final CallbackInfo callbackInfo) {
        CrownSightOverlay.drawTotal(graphics);
    }
}
