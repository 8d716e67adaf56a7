// Stand-in for Minecraft's chest-style ContainerScreen (stubs/: the game cannot be had here). A title,
// rows x 9 container slots, then the player's 36.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageHeight = 114 + menu.getRowCount() * 18;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.text(font, title, leftPos + 8, topPos + 6, 0xFF404040, false);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }
}
